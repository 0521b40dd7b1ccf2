/*
 * Handles taps on the navigation drawer's menu on behalf of whichever activity registered as the
 * NavigationView's item listener. On each selection it reads that listener by reflection and casts
 * it to HomeActivity. It logs an analytics event for most items and then starts the matching
 * screen, share flow, store page, web link or mail chooser. It then resets the activity's ad
 * counter and closes the start drawer.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.AppUtils;

import com.example.calendaradbapp.astrrology.AstrologyListActivity;
import com.example.calendaradbapp.components.HomeActivity;
import com.example.calendaradbapp.components.settingsActivity;
import com.example.calendaradbapp.shop.shopActivity;
import com.google.android.material.navigation.NavigationView;
import com.marathi.calendars.R;

import java.lang.reflect.Field;

public class NavigationMenuListener implements MenuBuilder.Callback {
    /**
     * The view whose registered item listener is looked up on every selection.
     */
    public final NavigationView navigationView;

    public NavigationMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {

        // NavigationView keeps its listener in a package-private field.
        NavigationView.OnNavigationItemSelectedListener listener;
        try {
            // If the field is absent or cannot be read, the listener stays null and the method
            // returns false, so the menu is left to its default handling.
            Field field = NavigationView.class.getDeclaredField("listener");
            field.setAccessible(true);
            listener = (NavigationView.OnNavigationItemSelectedListener) field.get(navigationView);
        } catch (ReflectiveOperationException e) {
            listener = null;
        }
        if (listener == null)
            return false;

        // The listener registered on the view must be a HomeActivity. Any other type makes this
        // cast throw a ClassCastException.
        HomeActivity homeActivity = (HomeActivity) listener;
        int itemId = menuItem.getItemId();

        Intent launchIntent;

        if (itemId == R.id.nav_setting) {
            homeActivity.analytics.trackEvent(itemId, "menu_settings");
            launchIntent = new Intent(homeActivity, settingsActivity.class);
            homeActivity.startActivity(launchIntent);

        } else if (itemId == R.id.nav_share) {
            homeActivity.analytics.trackEvent( itemId,"menu_share");
            homeActivity.shareApp();

        } else if (itemId == R.id.nav_rate) {
            AppUtils.openStorePage(homeActivity);

        } else if (itemId == R.id.nav_more) {
            homeActivity.analytics.trackEvent( itemId,"menu_more");
            // The target URL comes from a string resource and opens in whatever app handles
            // ACTION_VIEW for it.
            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeActivity.getString(R.string.moreApps_link)));
            homeActivity.startActivity(launchIntent);

        } else if (itemId == R.id.nav_contactUs) {
            homeActivity.analytics.trackEvent( itemId,"menu_contactus");
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, homeActivity.getString(R.string.mailSub));
            intent.putExtra(Intent.EXTRA_TEXT, "");
            intent.putExtra(Intent.EXTRA_CC, new String[]{"cc@mail.example"});
            intent.setType("text/html");
            // Setting a package limits the chooser to that single mail app. If that app is not
            // installed, startActivity can fail.
            intent.setPackage("com.google.android.gm");
            launchIntent = Intent.createChooser(intent, "Send mail");
            homeActivity.startActivity(launchIntent);


        }
        else if (itemId == R.id.nav_shop) {
            homeActivity.analytics.trackEvent( itemId,"menu_shop");
            launchIntent = new Intent(homeActivity, shopActivity.class);
            homeActivity.startActivity(launchIntent);

        }
        else if(itemId == R.id.nav_astrology){
            launchIntent = new Intent(homeActivity,AstrologyListActivity.class);
            homeActivity.startActivity(launchIntent);
        }


        // Runs for every selection that got this far, including ids matching no branch, so these
        // return true as well.
        homeActivity.adCounter = 0;
        DrawerLayout drawerLayout = homeActivity.findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Mode changes need no handling here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
