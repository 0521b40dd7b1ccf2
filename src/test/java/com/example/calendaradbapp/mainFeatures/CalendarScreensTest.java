/*
 * Checks four screens that page by month: festivals, holidays, shub muhurat and the calendar
 * picture. Each screen holds a Calendar field that the test sets before calling the screen's load
 * method or pressing prev or next, so every check starts from a known month. Lists are read row by
 * row through RecyclerView view holders after the main looper idles. The paging checks pin where
 * prev and next stop moving at the ends of the range each screen covers.
 */
package com.example.calendaradbapp.mainFeatures;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.calendaradbapp.mainFeatures.calendar.CalendarActivity;
import com.example.calendaradbapp.mainFeatures.festival.FestivalActivity;
import com.example.calendaradbapp.mainFeatures.holiday.HolidayActivity;
import com.example.calendaradbapp.mainFeatures.shubMuhuruth.ShubActivity;
import com.marathi.calendars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ads.AdPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {

    /**
     * The texts of a row of the list: the given views of the row at the position.
     */
    private static String row(RecyclerView list, int position, int... ids) {
        // Runs pending main-looper work so the list has laid out its rows; before that, the holder
        // lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Each text is followed by a bar, so two views give a string such as 13|Wednesday|,
            // and every expected value ends with a bar.
            texts.append(((TextView) item.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    private static String title(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void festivalsListTheMonthWithAnAdRowAndPageWithinTheEdition() {
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        activity.calendar.set(2021, Calendar.JANUARY, 1);
        // Loads the month just set directly, without going through the buttons.
        activity.loadFestivals();
        assertEquals("January 2021", title(activity, R.id.festival_labTitle));
        int[] views = {R.id.tv_day, R.id.tv_week, R.id.tv_festival, R.id.tv_date};
        assertEquals("13|Wednesday|Bhogi|January 13, 2021|", row(activity.recyclerView, 0, views));
        assertEquals("14|Thursday|Makar Sankranti|January 14, 2021|", row(activity.recyclerView, 1, views));
        // Four items, of which the last has view type 1, the ad row, after the festival rows.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(1, activity.recyclerView.getAdapter().getItemViewType(3));

        // Prev steps back one month and retitles the screen.
        activity.findViewById(R.id.festival_btnPrev).performClick();
        assertEquals("December 2020", title(activity, R.id.festival_labTitle));
        // From the first month of the earliest year, prev must leave the year unchanged, so paging
        // stops there; next from the last month stops the same way.
        activity.calendar.set(2020, Calendar.JANUARY, 1);
        activity.findViewById(R.id.festival_btnPrev).performClick();
        assertEquals(2020, activity.calendar.get(Calendar.YEAR));
        activity.calendar.set(2021, Calendar.DECEMBER, 1);
        activity.findViewById(R.id.festival_btnNext).performClick();
        assertEquals(Calendar.DECEMBER, activity.calendar.get(Calendar.MONTH));
        assertEquals(2021, activity.calendar.get(Calendar.YEAR));

        // The list's first row reads day 20 for the month the screen stayed on.
        assertEquals("20|", row(activity.recyclerView, 0, R.id.tv_day));
        // From the month after the range, prev reaches a month that has a title but no rows.
        activity.calendar.set(2022, Calendar.FEBRUARY, 1);
        activity.findViewById(R.id.festival_btnPrev).performClick();
        // Layout runs on the looper, so the test idles it before counting children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("January 2022", title(activity, R.id.festival_labTitle));
        assertEquals(0, activity.recyclerView.getChildCount());
    }

    @Test
    public void holidaysListTheCheckedTabsMonthOrTheEmptyView() {
        // Set before the screen is built, so the screen reads the ad-free setting from the start.
        AdPrefs.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setAdFree(true);
        HolidayActivity activity = Robolectric.buildActivity(HolidayActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.holiday_layTab);
        assertEquals("Public", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals("Bank", ((RadioButton) tabs.getChildAt(1)).getText().toString());

        activity.calendar.set(2021, Calendar.APRIL, 1);
        activity.loadHolidays();
        assertEquals("2|Friday|Good Friday|April 02, 2021|",
                row(activity.recyclerView, 0, R.id.tv_day, R.id.tv_week, R.id.tv_festival, R.id.tv_date));

        activity.calendar.set(2021, Calendar.AUGUST, 1);
        activity.loadHolidays();
        // Three items for the Public tab in this month.
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("15|Sunday|Independence Day|", row(activity.recyclerView, 0, R.id.tv_day, R.id.tv_week, R.id.tv_festival));

        tabs.getChildAt(1).performClick();
        // The click stores the tab's label as selectedTab and reloads the same month for that tab.
        assertEquals("Bank", activity.selectedTab);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("16|Monday|Parsi New Year (Shahenshahi)|", row(activity.recyclerView, 0, R.id.tv_day, R.id.tv_week, R.id.tv_festival));

        // Two presses of prev from the month set earlier reach a month with no holidays, so the
        // empty view shows and the list hides.
        activity.findViewById(R.id.holiday_btnPrev).performClick();
        activity.findViewById(R.id.holiday_btnPrev).performClick();
        assertEquals("June 2021", title(activity, R.id.holiday_labTitle));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void shubMuhuratListsDateWeekdayTimeTithiAndNakshatraPerTab() {
        ShubActivity activity = Robolectric.buildActivity(ShubActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.shub_layTab);
        assertEquals("Vivah", ((RadioButton) tabs.getChildAt(0)).getText().toString());

        activity.calendar.set(2021, Calendar.MAY, 1);
        // refreshList loads the month just set for the checked tab.
        activity.refreshList();
        assertEquals("1|Saturday|06:08 AM - 10:18 AM|Panchami|Mula|May 01, 2021|", row(activity.festivalList, 0,
                R.id.tv_day, R.id.tv_week, R.id.tv_time, R.id.tv_thithi, R.id.tv_nakshatra, R.id.tv_date));
        assertEquals(4, activity.festivalList.getAdapter().getItemCount());

        // The second tab lists two entries for the same month.
        tabs.getChildAt(1).performClick();
        assertEquals(2, activity.festivalList.getAdapter().getItemCount());
        assertEquals("13|Thursday|", row(activity.festivalList, 0, R.id.tv_day, R.id.tv_week));

        activity.calendar.set(2021, Calendar.JANUARY, 1);
        // Next moves one month; with no entries in it for this tab, emptyLayout shows.
        activity.findViewById(R.id.shub_btnNext).performClick();
        assertEquals("February 2021", title(activity, R.id.shub_labTitle));
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }

    @Test
    public void calendarShowsTheMonthsPictureZoomsAndStopsAtTheEditionsEnds() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        activity.calendar.set(2020, Calendar.DECEMBER, 1);
        // Stepping one month forward loads that month's picture as a bitmap.
        activity.findViewById(R.id.calendar_btnNext).performClick();
        assertEquals("January 2021", title(activity, R.id.calendar_labTitle));
        assertNotNull(((BitmapDrawable) activity.photoView.getDrawable()).getBitmap());

        activity.findViewById(R.id.calendar_btnZoomIn).performClick();
        // The first zoom-in gives 1.5. Eight more presses reach the ceiling of 4, and ten
        // zoom-outs reach the floor of 0.5, so the scale stays clamped to that range.
        assertEquals(1.5f, activity.photoView.getScale(), 0.001f);
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.calendar_btnZoomIn).performClick();
        }
        assertEquals(4f, activity.photoView.getScale(), 0.001f);
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.calendar_btnZoomOut).performClick();
        }
        assertEquals(0.5f, activity.photoView.getScale(), 0.001f);

        // Next from the last month and prev from the first both leave the month unchanged.
        activity.calendar.set(2021, Calendar.APRIL, 1);
        activity.findViewById(R.id.calendar_btnNext).performClick();
        assertEquals(Calendar.APRIL, activity.calendar.get(Calendar.MONTH));
        activity.calendar.set(2020, Calendar.NOVEMBER, 1);
        activity.findViewById(R.id.calendar_btnPrev).performClick();
        assertEquals(Calendar.NOVEMBER, activity.calendar.get(Calendar.MONTH));
        activity.calendar.set(2022, Calendar.MARCH, 1);
        // Loading a month outside the range leaves a drawable with no bitmap.
        activity.updateCalendar();
        assertNull(((BitmapDrawable) activity.photoView.getDrawable()).getBitmap());
    }
}
