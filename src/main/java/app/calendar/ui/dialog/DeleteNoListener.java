/*
 * Answers no to the delete question without touching EventDatabase, unlike DeleteYesListener.
 */
package app.calendar.ui.dialog;

import android.content.DialogInterface;

import com.example.calendaradbapp.events.EventsCreateActivity;

/**
 * Keeps the event: closes the delete question.
 */
public class DeleteNoListener implements DialogInterface.OnClickListener {
    public final EventsCreateActivity activity;

    public DeleteNoListener(EventsCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No result is set and the activity is not finished, so editing continues.
        dialog.dismiss();
    }
}
