package com.example.calendaradbapp.panchang;

import android.content.Context;
import android.content.res.Resources;

import com.marathi.calendars.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Computes the panchang of a date for Pune (18.52 N, 73.86 E), times in IST. The Sun and Moon come
 * from the low-precision series of Meeus (Astronomical Algorithms, ch. 25 and 47, good to about an
 * arc-minute), sidereal values use the Lahiri ayanamsa, and the limbs (tithi, nakshatra, yoga,
 * karana, signs, month) are taken at sunrise.
 */
public class PanchangamHelper {

    // Pune: latitude in radians, east longitude in degrees; IST offset in days.
    private static final double LAT = 18.5204 * Math.PI / 180, LON = 73.8567, IST = 5.5 / 24, RAD = Math.PI / 180;
    // Moon longitude terms: coefficient in 1e-6 degree, then multiples of D, M, M', F.
    private static final int[] MOON_LON = {6288774, 0, 0, 1, 0, 1274027, 2, 0, -1, 0, 658314, 2, 0, 0, 0,
            213618, 0, 0, 2, 0, -185116, 0, 1, 0, 0, -114332, 0, 0, 0, 2, 58793, 2, 0, -2, 0,
            57066, 2, -1, -1, 0, 53322, 2, 0, 1, 0, 45758, 2, -1, 0, 0, -40923, 0, 1, -1, 0,
            -34720, 1, 0, 0, 0, -30383, 0, 1, 1, 0, 15327, 2, 0, 0, -2, -12528, 0, 0, 1, 2,
            10980, 0, 0, 1, -2, 10675, 4, 0, -1, 0, 10034, 0, 0, 3, 0, 8548, 4, 0, -2, 0,
            -7888, 2, 1, -1, 0, -6766, 2, 1, 0, 0, -5163, 1, 0, -1, 0, 4987, 1, 1, 0, 0,
            4036, 2, -1, 1, 0, 3994, 2, 0, 2, 0, 3861, 4, 0, 0, 0, 3665, 2, 0, -3, 0};
    // Moon latitude terms, same layout.
    private static final int[] MOON_LAT = {5128122, 0, 0, 0, 1, 280602, 0, 0, 1, 1, 277693, 0, 0, 1, -1,
            173237, 2, 0, 0, -1, 55413, 2, 0, -1, 1, 46271, 2, 0, -1, -1, 32573, 2, 0, 0, 1,
            17198, 0, 0, 2, 1, 9266, 2, 0, 1, -1, 8822, 0, 0, 2, -1};
    // Eighth of the day (0-based) for rahu kalam, gulika kalam and yamaganda, Sunday first.
    private static final int[] RAHU = {7, 1, 6, 4, 5, 3, 2}, GULIKA = {6, 5, 4, 3, 2, 1, 0}, YAMA = {4, 3, 2, 1, 0, 6, 5};
    // Dur muhurtam as (first muhurta, count) pairs, Sunday first; 15 and up are night muhurtas.
    private static final int[][] DUR = {{13, 1}, {8, 1, 11, 1}, {3, 1, 21, 1}, {7, 1}, {5, 1, 11, 1}, {3, 1, 8, 1}, {0, 2}};
    // Start of amrit kalam in ghatis (of 60 in the nakshatra), Ashwini first. It lasts 4 ghatis.
    private static final int[] AMRIT = {42, 48, 54, 52, 38, 35, 54, 44, 56, 54, 44, 42, 45, 44, 38, 38, 34, 38,
            44, 48, 44, 34, 34, 42, 40, 48, 54};

    private final Resources res;

    public PanchangamHelper(Context context) {
        res = context.getResources();
    }

    public PanchangBeen getPanchangData(Calendar cal) {
        int y = cal.get(Calendar.YEAR), m = cal.get(Calendar.MONTH) + 1, weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // Julian day of the local midnight (day count valid 1900-2100).
        double jd = 367 * y - 7 * (y + (m + 9) / 12) / 4 + 275 * m / 9 + cal.get(Calendar.DAY_OF_MONTH) - 730530 + 2451543.5 - IST;
        double rise = cross(jd, false, true), set = cross(jd, false, false), dayLength = set - rise;
        double night = cross(jd + 1, false, true) - set;
        double sun = sidereal(rise, false), moon = sidereal(rise, true), elongation = norm(moon - sun);
        int tithi = (int) (elongation / 12), nakshatra = (int) (moon * 27 / 360), halfTithi = (int) (elongation / 6);

        PanchangBeen panchang = new PanchangBeen();
        panchang.sunrise = time(rise);
        panchang.sunset = time(set);
        panchang.moonrise = time(cross(jd, true, true));
        panchang.moonset = time(cross(jd, true, false));
        String[] rasi = res.getStringArray(R.array.panchang_rasi), karana = res.getStringArray(R.array.panchang_karana);
        panchang.sunsign = rasi[(int) (sun / 30)];
        panchang.moonsign = rasi[(int) (moon / 30)];
        panchang.tithi = res.getStringArray(R.array.panchang_tithi)[tithi == 29 ? 15 : tithi % 15];
        panchang.paksha = res.getStringArray(R.array.panchang_paksha)[tithi / 15];
        panchang.nakshatra = res.getStringArray(R.array.panchang_nakshatra)[nakshatra];
        panchang.yoga = res.getStringArray(R.array.panchang_yoga)[(int) (norm(sun + moon) * 27 / 360)];
        panchang.firstKarana = karana[karana(halfTithi)];
        panchang.secondKarana = karana[karana((halfTithi + 1) % 60)];
        panchang.rahuKalam = new String[]{span(rise + dayLength * RAHU[weekday] / 8, dayLength / 8)};
        panchang.gulikaiKalam = new String[]{span(rise + dayLength * GULIKA[weekday] / 8, dayLength / 8)};
        panchang.yamaganda = new String[]{span(rise + dayLength * YAMA[weekday] / 8, dayLength / 8)};
        panchang.abhijit = new String[]{span(rise + dayLength * 7 / 15, dayLength / 15)};
        int[] dur = DUR[weekday];
        panchang.durMuhurtam = new String[dur.length / 2];
        for (int i = 0; i < dur.length; i += 2) {
            panchang.durMuhurtam[i / 2] = dur[i] < 15 ? span(rise + dayLength * dur[i] / 15, dayLength * dur[i + 1] / 15)
                    : span(set + night * (dur[i] - 15) / 15, night * dur[i + 1] / 15);
        }
        // Amrit kalam of the nakshatras around sunrise that starts before the next sunrise.
        List<String> amrit = new ArrayList<>();
        for (int n = nakshatra - 1; n <= nakshatra + 1; n++) {
            double start = when(rise, n * 360.0 / 27, false), length = when(rise, (n + 1) * 360.0 / 27, false) - start;
            double amritStart = start + length * AMRIT[(n + 27) % 27] / 60;
            if (amritStart >= rise && amritStart < set + night) amrit.add(span(amritStart, length / 15));
        }
        panchang.amritKalam = amrit.toArray(new String[0]);

        // Amanta month: named by the Sun's sign at the new moon that begins it, adhik when the Sun
        // stays in that sign until the next new moon.
        int monthSign = (int) (sidereal(when(rise - elongation / 12.19, 0, true), false) / 30);
        int nextMonthSign = (int) (sidereal(when(rise + (360 - elongation) / 12.19, 0, true), false) / 30);
        String month = res.getStringArray(R.array.panchang_month)[(monthSign + 1) % 12];
        panchang.lunarMonth = monthSign == nextMonthSign ? res.getString(R.string.panchang_adhika) + " " + month : month;
        // The Shaka year begins with Chaitra: January to April before it still count the old year.
        panchang.shakaSamvat = String.valueOf(y - (m <= 4 && (monthSign + 1) % 12 >= 8 ? 79 : 78));
        return panchang;
    }

    /** Karana (index into the names) of a half-tithi, 0-59 from the new moon. */
    private static int karana(int halfTithi) {
        return halfTithi == 0 ? 10 : halfTithi >= 57 ? halfTithi - 50 : (halfTithi - 1) % 7;
    }

    private static double norm(double deg) {
        return (deg % 360 + 360) % 360;
    }

    /** Tropical longitude of the Sun (apparent) or the Moon, or the Moon's latitude, in degrees. */
    static double longitude(double jd, boolean moon, boolean latitude) {
        double t = (jd - 2451545) / 36525;
        if (!moon) {
            double ms = (357.52911 + 35999.05029 * t) * RAD;
            return norm(280.46646 + 36000.76983 * t + (1.914602 - 0.004817 * t) * Math.sin(ms)
                    + 0.019993 * Math.sin(2 * ms) + 0.000289 * Math.sin(3 * ms) - 0.00569);
        }
        double d = 297.8501921 + 445267.1114034 * t, ms = 357.5291092 + 35999.0502909 * t;
        double mm = 134.9633964 + 477198.8675055 * t, f = 93.2720950 + 483202.0175233 * t, sum = 0;
        int[] terms = latitude ? MOON_LAT : MOON_LON;
        for (int i = 0; i < terms.length; i += 5) {
            sum += terms[i] * Math.sin((terms[i + 1] * d + terms[i + 2] * ms + terms[i + 3] * mm + terms[i + 4] * f) * RAD);
        }
        return latitude ? sum / 1e6 : norm(218.3164477 + 481267.88123421 * t + sum / 1e6);
    }

    /** Sidereal longitude with the Lahiri ayanamsa. */
    static double sidereal(double jd, boolean moon) {
        return norm(longitude(jd, moon, false) - 23.8571 - 1.39698 * (jd - 2451545) / 36525);
    }

    /** Time near jd when the Moon's sidereal longitude (or the elongation) reaches target. */
    static double when(double jd, double target, boolean elongation) {
        for (int i = 0; i < 8; i++) {
            double a = elongation ? longitude(jd, true, false) - longitude(jd, false, false) : sidereal(jd, true);
            jd += (norm(target - a + 180) - 180) / (elongation ? 12.19 : 13.18);
        }
        return jd;
    }

    /** Altitude of the body above its rising altitude (-0.833 for the Sun, +0.125 for the Moon). */
    static double altitude(double jd, boolean moon) {
        double lon = longitude(jd, moon, false) * RAD, lat = moon ? longitude(jd, true, true) * RAD : 0;
        double e = (23.4393 - 0.013 * (jd - 2451545) / 36525) * RAD;
        double ra = Math.atan2(Math.sin(lon) * Math.cos(e) - Math.tan(lat) * Math.sin(e), Math.cos(lon));
        double dec = Math.asin(Math.sin(lat) * Math.cos(e) + Math.cos(lat) * Math.sin(e) * Math.sin(lon));
        double h = (280.46061837 + 360.98564736629 * (jd - 2451545) + LON) * RAD - ra;
        double alt = Math.asin(Math.sin(LAT) * Math.sin(dec) + Math.cos(LAT) * Math.cos(dec) * Math.cos(h)) / RAD;
        return alt - (moon ? 0.125 : -0.833);
    }

    /** Rising (or setting) time within the day from jd, searched hourly then halved; NaN if none. */
    static double cross(double jd, boolean moon, boolean rising) {
        for (int hour = 0; hour < 24; hour++) {
            double a = jd + hour / 24.0, b = jd + (hour + 1) / 24.0;
            if ((altitude(a, moon) < 0) == rising && (altitude(b, moon) < 0) != rising) {
                for (int i = 0; i < 16; i++) {
                    double c = (a + b) / 2;
                    if ((altitude(c, moon) < 0) == rising) a = c; else b = c;
                }
                return a;
            }
        }
        return Double.NaN;
    }

    /** IST clock time such as "07:10 AM", or "--" when there is none. */
    static String time(double jd) {
        if (Double.isNaN(jd)) return "--";
        double f = jd + 0.5 + IST;
        int min = (int) Math.round((f - Math.floor(f)) * 1440) % 1440, h = min / 60 % 12;
        return String.format(Locale.US, "%02d:%02d %s", h == 0 ? 12 : h, min % 60, min < 720 ? "AM" : "PM");
    }

    private static String span(double start, double length) {
        return time(start) + " - " + time(start + length);
    }
}
