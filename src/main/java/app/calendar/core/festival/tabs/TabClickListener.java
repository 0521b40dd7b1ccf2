package app.calendar.core.festival.tabs;

import android.view.View;
import android.widget.RadioButton;

import com.example.calendaradbapp.mainFeatures.holiday.HolidayActivity;

/**
 * A holiday tab's tap: selects that tab's list and reloads the month.
 */
public class TabClickListener implements View.OnClickListener {
    public final HolidayActivity activity;

    public TabClickListener(HolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedTab = ((RadioButton) view).getText().toString();
        activity.loadHolidays();
    }
}
