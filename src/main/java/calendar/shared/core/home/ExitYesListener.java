/*
 * Click handler for the exit dialog's Yes answer. It finishes the Home activity it was built with,
 * which ends that screen.
 */
package calendar.shared.core.home;

import android.content.DialogInterface;

import com.example.calendaradbapp.components.HomeActivity;

/**
 * The exit question's Yes: leaves the app.
 */
public class ExitYesListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ExitYesListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
