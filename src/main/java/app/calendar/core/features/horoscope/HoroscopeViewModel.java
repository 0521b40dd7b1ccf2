package app.calendar.core.features.horoscope;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.horoscope.sdk.data.HoroscopeCallback;
import app.horoscope.sdk.model.HoroscopeResponse;

/**
 * Holds the latest horoscope response; null after a failed fetch.
 */
public class HoroscopeViewModel extends ViewModel {

    public final MutableLiveData<HoroscopeResponse> liveData = new MutableLiveData<>();

    /**
     * Posts the fetched response from the worker thread to liveData. The period callbacks extend
     * this.
     */
    public static class Callback implements HoroscopeCallback {
        public final HoroscopeViewModel viewModel;

        public Callback(HoroscopeViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(HoroscopeResponse response) {
            viewModel.liveData.postValue(response);
        }
    }
}
