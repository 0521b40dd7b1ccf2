/*
 * Fixes the shared fetch task's period to monthly; the month string becomes the key query
 * parameter, URL-encoded by HoroscopeRepository.
 */
package app.horoscope.sdk.data;

import com.example.calendaradbapp.application;

/**
 * Fetches the monthly horoscope; dateOrPeriod is the month "MMM-yy".
 */
public class MonthlyFetchTask extends HoroscopeFetchTask {

    public MonthlyFetchTask(HoroscopeRepository repository, application app, String key,
            String packageName, String language, String dateOrPeriod,
            HoroscopeCallback callback) {
        // Forms the path segment after the base URL.
        super(repository, app, key, packageName, language, dateOrPeriod, callback, "monthly");
    }
}
