/*
 * Robolectric tests of the language screen. Picking a language opens Home with the date line in
 * that language and makes later launches skip to Home. Arriving from settings, the screen waits
 * for a choice, and closing it saves nothing. Started intents are passed on by hand so the screens
 * run in app order.
 */
package com.example.calendaradbapp;

import android.content.Intent;
import android.widget.TextView;

import com.example.calendaradbapp.components.HomeActivity;
import com.example.calendaradbapp.components.settingsActivity;
import com.marathi.calendars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    @Test
    public void choosingMarathiOpensHomeInMarathiAndLaterLaunchesGoStraightHome() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        activity.findViewById(R.id.tv_mr).performClick();
        // The intent is only recorded, not launched; it is handed to buildActivity below so Home
        // gets what the language screen sent.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        String dateLine = ((TextView) homeActivity.findViewById(R.id.main_labCurDate)).getText().toString();
        // The expected text uses the same pattern with an mr-In locale, so the month and weekday
        // names must come out in Marathi.
        assertEquals(new SimpleDateFormat("d MMMM, EEEE, yyyy", new Locale("mr", "In")).format(new Date()), dateLine);

        // A fresh launch sees the saved choice and forwards to Home at once, with no click.
        LanguageSelectionActivity relaunch = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStartedClass(relaunch));
    }

    @Test
    public void settingsChangeLanguageStaysOnTheScreenAndEnglishSwitchesBack() {
        LanguageSelectionActivity first = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        first.findViewById(R.id.tv_mr).performClick();
        // Takes the Home intent off the record; this test needs only the saved Marathi choice.
        shadowOf(first).getNextStartedActivity();

        settingsActivity settings = Robolectric.buildActivity(settingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_change_language).performClick();
        Intent change = shadowOf(settings).getNextStartedActivity();
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, change).setup().get();
        // Opened from settings, the screen stays up even though a language is saved, so it starts
        // no activity on create.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tv_en).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        String dateLine = ((TextView) homeActivity.findViewById(R.id.main_labCurDate)).getText().toString();
        // The en-In text shows that the new choice replaced Marathi.
        assertEquals(new SimpleDateFormat("d MMMM, EEEE, yyyy", new Locale("en", "In")).format(new Date()), dateLine);
    }

    @Test
    public void closeLeavesWithoutSaving() {
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        LanguageSelectionActivity relaunch = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        // With nothing saved, a new launch shows the screen again instead of forwarding to Home.
        assertNull(AppTestSupport.nextStartedClass(relaunch));
    }
}
