/*
 * Click handler for the exit dialog's No answer. It only dismisses the dialog, so the Home
 * activity keeps running as before.
 */
package calendar.shared.core.home;

import android.content.DialogInterface;

import com.example.calendaradbapp.components.HomeActivity;

/**
 * The exit question's No: stays on Home.
 */
public class ExitNoListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ExitNoListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
