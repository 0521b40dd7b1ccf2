package app.calendar.core.features.horoscope;

/**
 * Hands the monthly horoscope to the view model.
 */
public class MonthlyCallback extends HoroscopeViewModel.Callback {

    public MonthlyCallback(HoroscopeViewModel viewModel) {
        super(viewModel);
    }
}
