package app.horoscope.sdk.data;

import com.example.calendaradbapp.application;

/**
 * Fetches the weekly horoscope; dateOrPeriod is the week of the year.
 */
public class WeeklyFetchTask extends HoroscopeFetchTask {

    public WeeklyFetchTask(HoroscopeRepository repository, application app, String key,
            String packageName, String language, String dateOrPeriod,
            HoroscopeCallback callback) {
        super(repository, app, key, packageName, language, dateOrPeriod, callback, "weekly");
    }
}
