package app.databinding;

/**
 * The language screen's view model, observed by its binding.
 */
public class LanguageViewModel {
}
