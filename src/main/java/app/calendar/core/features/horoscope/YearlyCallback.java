package app.calendar.core.features.horoscope;

/**
 * Hands the yearly horoscope to the view model.
 */
public class YearlyCallback extends HoroscopeViewModel.Callback {

    public YearlyCallback(HoroscopeViewModel viewModel) {
        super(viewModel);
    }
}
