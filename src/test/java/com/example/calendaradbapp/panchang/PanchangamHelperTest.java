/*
 * Checks what PanchangamHelper.getPanchangData computes for given dates against fixed almanac
 * facts. These are the tithi and paksha at a new and a full moon, Chaitra Pratipada and the change
 * of shaka year, sunrise and sunset within ten minutes of set times, and the start of each kalam
 * as an eighth of the daylight.
 */
package com.example.calendaradbapp.panchang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PanchangamHelperTest {

    private static PanchangBeen day(int year, int month, int day) {
        return new PanchangamHelper(RuntimeEnvironment.getApplication()).getPanchangData(new GregorianCalendar(year, month, day));
    }

    private static long minutes(String time) throws Exception {
        // Every time parses onto 1 January 1970, so only differences between results mean
        // anything; for example, 07:10 AM minus 06:00 AM gives 70.
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).parse(time).getTime() / 60000;
    }

    @Test
    public void tithiAndPakshaFollowTheMoon() {
        PanchangBeen newMoon = day(2021, Calendar.JANUARY, 13);
        assertEquals("Amavasya", newMoon.getTithi());
        assertEquals("Krishna Paksha", newMoon.getPaksha());
        PanchangBeen fullMoon = day(2021, Calendar.JANUARY, 28);
        assertEquals("Purnima", fullMoon.getTithi());
        assertEquals("Shukla Paksha", fullMoon.getPaksha());
        // Gudi Padwa: the first day of Chaitra and of the new shaka year
        PanchangBeen padwa = day(2021, Calendar.APRIL, 13);
        assertEquals("Pratipada", padwa.getTithi());
        assertEquals("Chaitra", padwa.getLunarMonth());
        assertEquals("1943", padwa.getShakaSamvat());
        // 13 January falls before Padwa, so it still belongs to the older shaka year.
        assertEquals("1942", newMoon.getShakaSamvat());
    }

    @Test
    public void sunriseAndSunsetFollowTheSeason() throws Exception {
        assertTrue(Math.abs(minutes(day(2021, Calendar.JANUARY, 15).getSunrise()) - minutes("07:10 AM")) <= 10);
        assertTrue(Math.abs(minutes(day(2021, Calendar.JUNE, 21).getSunrise()) - minutes("06:00 AM")) <= 10);
        assertTrue(Math.abs(minutes(day(2021, Calendar.JUNE, 21).getSunset()) - minutes("07:12 PM")) <= 10);
    }

    @Test
    public void kalamsAreTheWeekdaysEighthsOfTheDay() throws Exception {
        // 18 January 2021 was a Monday (rahu 2nd eighth, gulika 6th, yamaganda 4th); 23 January a
        // Saturday (rahu 3rd, gulika 1st, yamaganda 6th)
        int[][] eighths = {{18, 2, 6, 4}, {23, 3, 1, 6}};
        for (int[] expected : eighths) {
            PanchangBeen been = day(2021, Calendar.JANUARY, expected[0]);
            long rise = minutes(been.getSunrise());
            // The daylight is split into eighths; for example, a 660-minute day gives eighths of
            // 82.5 minutes.
            double eighth = (minutes(been.getSunset()) - rise) / 8.0;
            String[] kalams = {been.getRahuKalam()[0], been.getGulikaiKalam()[0], been.getYamaganda()[0]};
            for (int k = 0; k < 3; k++) {
                // Each kalam is read as "start - end", and only the start is compared.
                long start = minutes(kalams[k].split(" - ")[0]);
                // Eighth n starts n-1 eighths after sunrise, so a Monday rahu kalam starts one
                // eighth after sunrise; the 1.5-minute slack covers rounding to whole minutes in
                // the text.
                assertEquals(rise + eighth * (expected[k + 1] - 1), start, 1.5);
            }
        }
    }
}
