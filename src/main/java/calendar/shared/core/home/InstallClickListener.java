/*
 * Drawer-card button handler. It resets the Home activity's ad counter, closes the start-side
 * drawer, and opens the more-apps link taken from the string resources.
 */
package calendar.shared.core.home;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.util.AppUtils;

import com.example.calendaradbapp.components.HomeActivity;
import com.marathi.calendars.R;

/**
 * The drawer card's button until a promotion replaces it: opens the more-apps page.
 */
public class InstallClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public InstallClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adCounter = 0;
        // The drawer is shut before leaving, so it is closed when the user comes back.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        AppUtils.openUrl(activity.getString(R.string.moreApps_link), activity);
    }
}
