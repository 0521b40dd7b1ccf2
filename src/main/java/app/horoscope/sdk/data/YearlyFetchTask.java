/*
 * Fixes the shared fetch task's period to yearly; the year string is sent, URL-encoded, as the key
 * parameter.
 */
package app.horoscope.sdk.data;

import com.example.calendaradbapp.application;

/**
 * Fetches the yearly horoscope; dateOrPeriod is the year "yyyy".
 */
public class YearlyFetchTask extends HoroscopeFetchTask {

    public YearlyFetchTask(HoroscopeRepository repository, application app, String key,
            String packageName, String language, String dateOrPeriod,
            HoroscopeCallback callback) {
        // Becomes the path segment, e.g. base URL plus yearly.
        super(repository, app, key, packageName, language, dateOrPeriod, callback, "yearly");
    }
}
