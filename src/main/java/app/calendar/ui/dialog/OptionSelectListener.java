package app.calendar.ui.dialog;

/**
 * Implemented by the event create screen; nothing calls it.
 */
public interface OptionSelectListener {
}
