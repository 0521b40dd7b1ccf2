package app.horoscope.sdk.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.horoscope.sdk.model.HoroscopeResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches horoscopes from the horoscope server.
 */
public class HoroscopeRepository {
    private static HoroscopeRepository instance;

    public final Gson gson = new Gson();

    public static synchronized HoroscopeRepository getInstance() {
        if (instance == null) {
            instance = new HoroscopeRepository();
        }
        return instance;
    }

    /**
     * GET {baseUrl}{period}?lang=..&key=..&package=.. where key is the date or period. Returns null
     * on an HTTP error, a connection failure or a body that is not a horoscope response.
     */
    public HoroscopeResponse fetch(String baseUrl, String period, String language, String key,
                                   String packageName) {
        try {
            URL url = new URL(baseUrl + period + "?lang=" + URLEncoder.encode(language, "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8")
                    + "&package=" + URLEncoder.encode(packageName, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return gson.fromJson(reader, HoroscopeResponse.class);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
