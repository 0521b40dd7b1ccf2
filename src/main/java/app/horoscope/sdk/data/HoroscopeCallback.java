package app.horoscope.sdk.data;

import app.horoscope.sdk.model.HoroscopeResponse;

/**
 * Receives a fetch result on the worker thread; null when the fetch failed.
 */
public interface HoroscopeCallback {
    void onResponse(HoroscopeResponse response);
}
