/*
 * Checks PanchangActivity, which is opened with year, month and day extras, against
 * PanchangamHelper's data for the same day. The extra month counts from 1, while GregorianCalendar
 * counts from 0: month 11 opens "01 November 2020", which matches GregorianCalendar(2020, 10, 1).
 * The tests step days with the arrows, which stop at 1 November 2020 and 31 December 2021. They
 * also use the date picker and the today card, and they check the shared text and the toast shown
 * when WhatsApp cannot be started.
 */
package com.example.calendaradbapp.panchang;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.marathi.calendars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import static com.example.calendaradbapp.AppTestSupport.nextStarted;
import static com.example.calendaradbapp.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PanchangActivityTest {

    private static PanchangActivity open(int year, int month, int day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PanchangActivity.class)
                .putExtra("year", year).putExtra("month", month).putExtra("day", day);
        return Robolectric.buildActivity(PanchangActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDaysPanchangAndStepsDaysWithinTheEdition() {
        PanchangActivity activity = open(2020, 11, 1);
        assertEquals("01 November 2020", text(activity, R.id.tv_date));
        // The expected values come from the helper for the same day, so the test checks the
        // binding of values to views and not the astronomy.
        PanchangBeen been = new PanchangamHelper(activity).getPanchangData(new GregorianCalendar(2020, 10, 1));
        assertEquals(been.getTithi(), text(activity, R.id.tv_tithi));
        assertEquals(been.getMoonrise(), text(activity, R.id.tv_moonrise));
        assertEquals(String.join("\n", been.getDurMuhurtam()), text(activity, R.id.tv_dur));
        assertEquals(been.getLunarMonth(), text(activity, R.id.tv_lunar_month));

        activity.findViewById(R.id.iv_prev).performClick();
        // At 1 November 2020 the back arrow leaves the date unchanged, so that day is the first
        // the screen steps to.
        assertEquals("01 November 2020", text(activity, R.id.tv_date));
        activity.findViewById(R.id.iv_next).performClick();
        assertEquals("02 November 2020", text(activity, R.id.tv_date));

        PanchangActivity last = open(2021, 12, 31);
        last.findViewById(R.id.iv_next).performClick();
        // At 31 December 2021 the forward arrow leaves the date unchanged, while the back arrow
        // still steps to the 30th.
        assertEquals("31 December 2021", text(last, R.id.tv_date));
        last.findViewById(R.id.iv_prev).performClick();
        assertEquals("30 December 2021", text(last, R.id.tv_date));
    }

    @Test
    public void datePickerKeepsToTheEditionAndTodayReturns() {
        PanchangActivity activity = open(2021, 3, 5);
        activity.findViewById(R.id.iv_chooseDate).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // dayOfYear keeps only the day of the year, so this expects 306 for 1 November 2020 (2020
        // is a leap year) and 365 for 31 December 2021.
        assertEquals(new GregorianCalendar(2020, 10, 1).get(GregorianCalendar.DAY_OF_YEAR),
                dayOfYear(picker.getMinDate()));
        assertEquals(365, dayOfYear(picker.getMaxDate()));
        // The callback takes a month counted from 0 as DatePickerDialog gives it, so 5 here is
        // June.
        activity.onDateSet(picker, 2021, 5, 21);
        assertEquals("21 June 2021", text(activity, R.id.tv_date));

        activity.findViewById(R.id.cv_currentDate).performClick();
        // Pressing the today card shows today's date in the en-IN "dd MMMM yyyy" form and hides
        // the card.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", new Locale("en", "In")).format(new Date()), text(activity, R.id.tv_date));
        assertEquals(View.GONE, activity.findViewById(R.id.cv_currentDate).getVisibility());
    }

    /**
     * Reads the millisecond value in the default time zone and returns only the day of the year,
     * so the year is dropped.
     */
    private static int dayOfYear(long millis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(millis);
        return calendar.get(GregorianCalendar.DAY_OF_YEAR);
    }

    @Test
    public void shareSendsEveryLabelWithItsValueOrSaysWhatsAppIsMissing() {
        PanchangActivity activity = open(2021, 1, 13);
        activity.findViewById(R.id.iv_share).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT.
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        int[][] rows = {{R.string.thithi, R.id.tv_tithi}, {R.string.sunrise, R.id.tv_sunrise},
                {R.string.nakshatra, R.id.tv_nakshatra}, {R.string.second_karana, R.id.tv_karna2},
                {R.string.yamaganada_kala, R.id.tv_yamaganda}};
        for (int[] row : rows) {
            // Each label is followed by a colon, the value the screen shows and a newline; for
            // example, tithi's label, a colon, the tv_tithi text, then a newline.
            assertTrue(text.contains(activity.getString(row[0]) + ":" + text(activity, row[1]) + "\n"));
        }
        assertTrue(text.contains(activity.getString(R.string.panchang) + "( 13-January-2021 )"));

        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, and this is how the test gets the missing-WhatsApp toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_share).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }
}
