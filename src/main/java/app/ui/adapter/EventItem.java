package app.ui.adapter;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A user's event. It goes to the create screen as a Serializable and comes back, and is stored,
 * as JSON.
 */
public class EventItem implements Serializable {
    /**
     * Set by EventDatabase when the event is first saved; it finds the stored copy again.
     */
    public String id;
    public String name;
    public String notes;
    public Calendar date;
    public String dateLabel;
    public String timeLabel;
    public boolean hasReminder;
    /**
     * 1, 2 or 3: a reminder 10 minutes, 30 minutes or an hour before.
     */
    public int reminderType;
    public String reminderLabel;
    /**
     * The "ddMMyyyy" key of the day the event is stored under; null until it is saved.
     */
    public String dateKey;
}
