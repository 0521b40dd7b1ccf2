/*
 * Drives HomeActivity under Robolectric: today's panchang summary, the buttons and drawer items
 * that start other screens, the drawer's promoted-app card, the daily and exit promotion dialogs,
 * and the rate prompt on a later launch. A StandInServer starts before each test and stops after
 * it. Tests change what it answers with setFeed, where null makes that feed fail, to steer the
 * promotion paths. Started intents are read back with the AppTestSupport helpers, and waitUntil or
 * waitForTasks lets background loads land before the checks. Dates stored through PrefsManager
 * decide whether the daily promotion and the menu fetch run again.
 */
package com.example.calendaradbapp.components;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.calendaradbapp.astrrology.AstrologyListActivity;
import com.example.calendaradbapp.events.EventsActivity;
import com.example.calendaradbapp.mainFeatures.calendar.CalendarActivity;
import com.example.calendaradbapp.mainFeatures.festival.FestivalActivity;
import com.example.calendaradbapp.mainFeatures.holiday.HolidayActivity;
import com.example.calendaradbapp.mainFeatures.shubMuhuruth.ShubActivity;
import com.example.calendaradbapp.panchang.PanchangActivity;
import com.example.calendaradbapp.panchang.PanchangBeen;
import com.example.calendaradbapp.panchang.PanchangamHelper;
import com.example.calendaradbapp.promotion.ExitPramotionDialog;
import com.example.calendaradbapp.promotion.pramotion;
import com.example.calendaradbapp.shop.shopActivity;
import com.marathi.calendars.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import app.databinding.prefs.PrefsManager;
import server.StandInServer;

import static com.example.calendaradbapp.AppTestSupport.install;
import static com.example.calendaradbapp.AppTestSupport.nextStarted;
import static com.example.calendaradbapp.AppTestSupport.nextStartedClass;
import static com.example.calendaradbapp.AppTestSupport.text;
import static com.example.calendaradbapp.AppTestSupport.waitForTasks;
import static com.example.calendaradbapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Prefix of the store details page; appending a package id gives the address that the rate and
     * install actions open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each call builds, creates and resumes a new HomeActivity; tests that need later lifecycle
     * steps keep the controller instead.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * The drawer slides while frames are drawn; here the test moves it on.
     */
    private static void settle(DrawerLayout drawer) {
        // Five rounds of 200 ms give the drawer one second of main-looper time. Each round runs
        // pending messages and then computeScroll advances the slide, so isDrawerOpen sees the
        // drawer fully open or fully closed.
        for (int i = 0; i < 5; i++) {
            shadowOf(drawer.getContext().getMainLooper()).idleFor(Duration.ofMillis(200));
            drawer.computeScroll();
        }
    }

    @Test
    public void showsTodaysPanchangAndEachButtonOpensItsScreen() {
        HomeActivity home = home();
        // Expected values come from the same helper for the current day, so the checks hold on any
        // day without fixed text.
        PanchangBeen today = new PanchangamHelper(home).getPanchangData(Calendar.getInstance());
        assertEquals(today.getTithi(), text(home, R.id.tv_thithi));
        assertEquals(today.getPaksha(), text(home, R.id.tv_paksha));
        assertEquals(today.getNakshatra(), text(home, R.id.tv_nakshatra));
        assertEquals(today.getYoga(), text(home, R.id.tv_yoga));
        assertEquals(today.getSunrise(), text(home, R.id.tv_sunrise));
        assertEquals(today.getSunset(), text(home, R.id.tv_sunset));

        // buttons[i] must start screens[i]; the two arrays are matched by index and must keep the
        // same length and order.
        int[] buttons = {R.id.main_panchang, R.id.main_btnCalendar, R.id.main_btnFestival, R.id.main_btnHoliday,
                R.id.main_btnShub, R.id.main_btnAstrology, R.id.iv_events, R.id.bt_shop};
        Class<?>[] screens = {PanchangActivity.class, CalendarActivity.class, FestivalActivity.class, HolidayActivity.class,
                ShubActivity.class, AstrologyListActivity.class, EventsActivity.class, shopActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStartedClass(home));
        }

        home.findViewById(R.id.main_btnRate).performClick();
        // Rate opens the store page for the app's own package id.
        assertEquals(STORE + "com.marathi.calendars", nextStarted(home).getDataString());
        home.findViewById(R.id.main_btnShare).performClick();
        // Share starts an intent whose EXTRA_INTENT holds the actual send intent, as a chooser
        // carries it; that intent's text must end with the package id.
        Intent share = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.marathi.calendars"));
    }

    @Test
    public void drawerItemsOpenTheirScreensResetTheAdCounterAndCloseTheDrawer() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        int[] items = {R.id.nav_setting, R.id.nav_shop, R.id.nav_astrology, R.id.nav_rate, R.id.nav_more,
                R.id.nav_share, R.id.nav_contactUs};
        // Each expected value matches items by index and is read differently for each intent
        // shape, as the branches below show.
        String[] opened = {settingsActivity.class.getName(), shopActivity.class.getName(),
                AstrologyListActivity.class.getName(), STORE + "com.marathi.calendars",
                home.getString(R.string.moreApps_link), Intent.ACTION_SEND, Intent.ACTION_SEND};
        for (int i = 0; i < items.length; i++) {
            // Each round reopens the drawer, because every item is expected to close it.
            home.findViewById(R.id.iv_menu).performClick();
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(8388611));
            // A non-zero counter makes the reset to 0 checked below visible.
            home.adCounter = 4;

            // Fires the navigation menu's handler for the item as a tap would.
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            settle(drawer);
            Intent intent = nextStarted(home);
            // Explicit intents are checked by class name and view intents by their data address.
            // Anything else is checked by the action of its wrapped intent, which is how share and
            // contact-us arrive.
            if (intent.getComponent() != null) {
                assertEquals(opened[i], intent.getComponent().getClassName());
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                assertEquals(opened[i], intent.getDataString());
            } else {
                assertEquals(opened[i], ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            }
            assertEquals(0, home.adCounter);
            assertFalse(drawer.isDrawerOpen(8388611));
        }
    }

    @Test
    public void drawerCardShowsTheFirstPromotedAppNotInstalledAndItsButtonOpensIt() {
        // Marks the planner app as installed, so the card must pass over it and show the recipes
        // app.
        install("com.example.promo.planner");
        HomeActivity home = home();
        // The card fills after an asynchronous feed load, so the test waits for it to become
        // visible.
        waitUntil(() -> home.promotionView.getVisibility() == View.VISIBLE);
        assertEquals("Recipe Book", home.promotionName.getText().toString());

        home.installButton.performClick();
        assertEquals(STORE + "com.example.promo.recipes", nextStarted(home).getDataString());
    }

    @Test
    public void drawerCardHidesWhenEveryPromotedAppIsInstalledOrTheFeedFails() {
        install("com.example.promo.planner");
        install("com.example.promo.recipes");
        HomeActivity home = home();
        PrefsManager prefs = PrefsManager.getInstance(home);
        // A stored menu date marks a finished fetch, so waiting for it makes the GONE check below
        // come after the load.
        waitUntil(() -> prefs.preferences.contains(prefs.menuDateKey));
        assertEquals(View.GONE, home.promotionView.getVisibility());

        // Clearing preferences drops the menu date so the next launch fetches again; commit writes
        // at once, before the new activity reads it.
        prefs.preferences.edit().clear().commit();
        // With the menu feed failing, the card must stay hidden.
        server.setFeed("menu", null);
        HomeActivity offline = home();
        // There is no visible change to wait for here, so all pending tasks are drained instead.
        waitForTasks();
        assertEquals(View.GONE, offline.promotionView.getVisibility());
    }

    @Test
    public void secondResumeOfTheDayShowsTheDailyPromotionThenResumesPaceTheAds() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The first resume of the day shows no dialog; only the second one does.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof pramotion);
        waitUntil(() -> dialog.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        assertEquals("Word Puzzle", ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        PrefsManager prefs = PrefsManager.getInstance(controller.get());
        // Showing the daily promotion stores today's date in yyyy-MM-dd form, and the later resume
        // below brings no new dialog.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                prefs.preferences.getString(prefs.promotionDateKey, null));

        // After the daily promotion, each resume adds one to the counter, so 1 becomes 2. The
        // identity check shows that no new dialog appears.
        controller.get().adCounter = 1;
        controller.pause().resume();
        assertEquals(2, controller.get().adCounter);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void backShowsTheExitPromotionWhoseExitButtonLeaves() {
        HomeActivity home = home();
        // Back shows the exit promotion instead of leaving at once.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitPramotionDialog);
        waitUntil(() -> dialog.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        assertEquals("Recipe Book", ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.bt_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backWithNothingToPromoteAsksBeforeLeaving() throws Exception {
        // With the exit feed failing, back falls back to a yes/no question.
        server.setFeed("exit", null);
        HomeActivity home = home();
        home.onBackPressed();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog question = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer closes the question and keeps the activity.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !question.isShowing());
        assertFalse(home.isFinishing());

        // A new server brings back the default feeds; the field is reassigned, so the @After step
        // stops the new server.
        server.stop();
        server = StandInServer.start();
        home.onBackPressed();
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertTrue(promotion instanceof ExitPramotionDialog);
        waitUntil(() -> promotion.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
        // Shows the earlier question again and answers yes, which must finish the activity;
        // finishing can come later, hence the wait.
        question.show();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(home::isFinishing);
    }

    @Test
    public void emptyPromotionListsCloseTheirDialogs() {
        // Both promotion feeds answer with a true status but with empty lists.
        server.setFeed("daily", "{\"status\": true, \"promotion_array\": []}");
        server.setFeed("exit", "{\"status\": true, \"exit_promotion\": []}");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.pause().resume();
        Dialog daily = ShadowDialog.getLatestDialog();
        assertTrue(daily instanceof pramotion);
        // An empty daily list closes its dialog on its own, yet the date is still stored.
        waitUntil(() -> !daily.isShowing());
        PrefsManager prefs = PrefsManager.getInstance(controller.get());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                prefs.preferences.getString(prefs.promotionDateKey, null));

        controller.get().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitPramotionDialog);
        // An empty exit list closes its dialog and falls back to the yes/no question.
        waitUntil(() -> !exit.isShowing() && ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
    }

    @Test
    public void theThirdLaunchOpensTheStorePageToRate() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // setup counts as the first launch and each restart as one more, so the second launch
        // starts nothing and the third opens the store page.
        controller.pause().stop().restart().resume();
        // nextStarted gives null when the activity has started nothing.
        assertNull(nextStarted(controller.get()));
        controller.pause().stop().restart().resume();
        assertEquals(STORE + "com.marathi.calendars", nextStarted(controller.get()).getDataString());
    }
}
