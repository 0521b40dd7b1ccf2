package app.calendar.core.features.horoscope;

/**
 * Hands the daily horoscope to the view model.
 */
public class DailyCallback extends HoroscopeViewModel.Callback {

    public DailyCallback(HoroscopeViewModel viewModel) {
        super(viewModel);
    }
}
