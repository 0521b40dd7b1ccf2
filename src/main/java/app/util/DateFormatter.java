/*
 * Turns a Calendar's moment into text using a SimpleDateFormat pattern, with names in the given
 * language code's locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date formatting in a given language.
 */
public class DateFormatter {
    public static String format(Calendar calendar, String pattern, String language) {
        return new SimpleDateFormat(pattern, new Locale(language)).format(calendar.getTime());
    }
}
