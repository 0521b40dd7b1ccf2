package app.calendar.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.example.calendaradbapp.events.EventsCreateActivity;

import app.calendar.ui.adapter.EventDatabase;

/**
 * Deletes the edited event. The result is OK without data, so EventsActivity reloads the day and
 * saves nothing.
 */
public class DeleteYesListener implements DialogInterface.OnClickListener {
    public final EventsCreateActivity activity;

    public DeleteYesListener(EventsCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventDatabase.getInstance(activity).removeEvent(activity.event);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
