/*
 * Drives the horoscope screens from the astrology list through the period grid to one rasi's
 * prediction, with a StandInServer started before each test and stopped after it. The helper open
 * runs the chain in a fixed order. It clicks a period tile on AstrologyListActivity and builds
 * HoroscopeTabActivity from the intent the list started. It then clicks a rasi tile and polls
 * until the grid starts TodayRasi. The tests cover each period's server answer, a language chosen
 * in preferences, an empty answer and no network.
 */
package com.example.calendaradbapp.mainFeatures.horoscope;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.example.calendaradbapp.astrrology.AstrologyListActivity;
import com.marathi.calendars.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.AppUtils;
import app.util.DateFormatter;
import server.StandInServer;

import static com.example.calendaradbapp.AppTestSupport.nextStarted;
import static com.example.calendaradbapp.AppTestSupport.text;
import static com.example.calendaradbapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    /**
     * A fresh server for every test, so answers held by one test are gone in the next.
     */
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
     * Opens the period from the astrology list, taps the rasi tile and opens what the app started.
     */
    private static TodayRasi open(int periodTile, int rasiTile) {
        AstrologyListActivity list = Robolectric.buildActivity(AstrologyListActivity.class).setup().get();
        list.findViewById(periodTile).performClick();
        // Built from the intent the list started, so the period chosen on the list reaches the
        // grid only through that intent's extras.
        HoroscopeTabActivity grid = Robolectric.buildActivity(HoroscopeTabActivity.class, nextStarted(list)).setup().get();
        grid.findViewById(rasiTile).performClick();
        // A one-slot array, because the lambda below may only capture effectively final locals but
        // must hand the found intent back.
        Intent[] started = new Intent[1];
        // Polls because the click alone is not enough here; the assignment inside the condition
        // keeps the first non-null intent the grid started.
        waitUntil(() -> (started[0] = nextStarted(grid)) != null);
        // Checks the target before building it, so a wrong screen fails here with a clear message
        // rather than inside setup.
        assertEquals(TodayRasi.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(TodayRasi.class, started[0]).setup().get();
    }

    @Test
    public void eachPeriodOpensTheRasisPredictionThatTheServerHolds() {
        Calendar now = Calendar.getInstance();
        String[] periods = {"daily", "weekly", "monthly", "yearly"};
        // One key per period, in the same order as periods and tiles: the date as dd-MM-yyyy, the
        // week of the year as a bare number, the month as MMM-yy and the year as yyyy, all taken
        // from the same moment.
        String[] keys = {DateFormatter.format(now, "dd-MM-yyyy", "en"), String.valueOf(now.get(Calendar.WEEK_OF_YEAR)),
                DateFormatter.format(now, "MMM-yy", "en"), DateFormatter.format(now, "yyyy", "en")};
        int[] tiles = {R.id.ly_dailyHoro, R.id.ly_weeklyHoro, R.id.ly_monthlyHoro, R.id.ly_yearlyHoro};
        for (int p = 0; p < periods.length; p++) {
            List<String> predictions = new ArrayList<>();
            // Twelve texts per period whose index is the rasi, so a shown text such as "weekly
            // prediction 11" proves both the period and the rasi were passed through.
            for (int rasi = 0; rasi < 12; rasi++) {
                predictions.add(periods[p] + " prediction " + rasi);
            }
            server.holdHoroscope(periods[p], "en", keys[p], predictions);
        }
        // The assertions pair index 0 of this array with mesh_layout and index 11 with
        // meen_layout.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.rashi);
        for (int p = 0; p < periods.length; p++) {
            TodayRasi mesha = open(tiles[p], R.id.mesh_layout);
            assertEquals(names[0], text(mesha, R.id.rasi_name));
            assertEquals(periods[p] + " prediction 0", text(mesha, R.id.tv_prediction));
            // The date line shows today's date in this format for every period, not the start of
            // the week, month or year.
            assertEquals(AppUtils.formatToday("d MMM, EEEE, yyyy"), text(mesha, R.id.rasi_date));
            TodayRasi meena = open(tiles[p], R.id.meen_layout);
            assertEquals(names[11], text(meena, R.id.rasi_name));
            assertEquals(periods[p] + " prediction 11", text(meena, R.id.tv_prediction));
        }
    }

    @Test
    public void onAnyDayTheRasiOpensTheDataFilesPredictionInTheChosenLanguage() {
        // Written before any screen is built, so the activities read "mr" when they are created.
        RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext()
                .getSharedPreferences("local_helper", Context.MODE_PRIVATE).edit()
                .putString("Locale.Helper.Selected.Language", "mr").commit();
        TodayRasi kark = open(R.id.ly_dailyHoro, R.id.kark_layout);
        // No prediction is held on the server in this test, and the expected Marathi line does not
        // depend on the date.
        assertEquals("आर्थिक लाभ होईल.", text(kark, R.id.tv_prediction));
    }

    @Test
    public void anEmptyAnswerClosesTheProgressDialogAndOpensNothing() {
        server.holdHoroscope("daily", "en", DateFormatter.format(Calendar.getInstance(), "dd-MM-yyyy", "en"), new ArrayList<>());
        HoroscopeTabActivity grid = Robolectric.buildActivity(HoroscopeTabActivity.class).setup().get();
        grid.findViewById(R.id.mesh_layout).performClick();
        // The progress dialog is already showing right after the click, before any answer arrives.
        assertTrue(grid.progressDialog.isShowing());
        waitUntil(() -> !grid.progressDialog.isShowing());
        // Once the dialog has closed after the empty list, no intent was started.
        assertNull(nextStarted(grid));
    }

    @Test
    public void offlineThePeriodTapToastsAndTheRasiTapShowsTheNoNetworkDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AstrologyListActivity list = Robolectric.buildActivity(AstrologyListActivity.class).setup().get();
        list.findViewById(R.id.ly_weeklyHoro).performClick();
        // The period tap on the list shows the no_net toast instead of starting the grid.
        assertEquals(list.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(list));

        HoroscopeTabActivity grid = Robolectric.buildActivity(HoroscopeTabActivity.class).setup().get();
        grid.findViewById(R.id.kark_layout).performClick();
        // The grid, built directly, answers a rasi tap with an AlertDialog rather than a toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(grid));
    }
}
