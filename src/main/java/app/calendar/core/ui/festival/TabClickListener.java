package app.calendar.core.ui.festival;

import android.view.View;
import android.widget.RadioButton;

import com.example.calendaradbapp.mainFeatures.shubMuhuruth.ShubActivity;

/**
 * A shub muhurat tab's tap: selects that tab's list and reloads the month.
 */
public class TabClickListener implements View.OnClickListener {
    public final ShubActivity activity;

    public TabClickListener(ShubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedKey = ((RadioButton) view).getText().toString();
        activity.refreshList();
    }
}
