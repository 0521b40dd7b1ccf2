/*
 * Fixes the period of the shared fetch task to daily; everything else, including the callback,
 * passes through unchanged.
 */
package app.horoscope.sdk.data;

import com.example.calendaradbapp.application;

/**
 * Fetches the daily horoscope; dateOrPeriod is the date "dd-MM-yyyy".
 */
public class DailyFetchTask extends HoroscopeFetchTask {

    public DailyFetchTask(HoroscopeRepository repository, application app, String key,
            String packageName, String language, String dateOrPeriod,
            HoroscopeCallback callback) {
        // Appended to the base URL as the request path.
        super(repository, app, key, packageName, language, dateOrPeriod, callback, "daily");
    }
}
