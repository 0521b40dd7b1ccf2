package app.calendar.core.util;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog.
 */
public class CloseClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
