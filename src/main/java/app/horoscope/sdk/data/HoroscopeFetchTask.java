package app.horoscope.sdk.data;

import com.example.calendaradbapp.application;
import com.marathi.calendars.R;

/**
 * Fetches the horoscope of one period and hands it (or null) to the callback. The subclasses fix
 * the period.
 */
public class HoroscopeFetchTask implements Runnable {
    public final HoroscopeRepository repository;
    public final application app;
    public final String packageName;
    public final String language;
    public final String dateOrPeriod;
    public final HoroscopeCallback callback;
    public final String period;

    /**
     * key is an API key; the server stand-in needs none, so it is not sent.
     */
    public HoroscopeFetchTask(HoroscopeRepository repository, application app, String key,
                              String packageName, String language, String dateOrPeriod,
                              HoroscopeCallback callback, String period) {
        this.repository = repository;
        this.app = app;
        this.packageName = packageName;
        this.language = language;
        this.dateOrPeriod = dateOrPeriod;
        this.callback = callback;
        this.period = period;
    }

    @Override
    public void run() {
        callback.onResponse(repository.fetch(app.getString(R.string.horoscope_url), period,
                language, dateOrPeriod, packageName));
    }
}
