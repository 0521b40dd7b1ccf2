package app.calendar.core.features.horoscope;

/**
 * Hands the weekly horoscope to the view model.
 */
public class WeeklyCallback extends HoroscopeViewModel.Callback {

    public WeeklyCallback(HoroscopeViewModel viewModel) {
        super(viewModel);
    }
}
