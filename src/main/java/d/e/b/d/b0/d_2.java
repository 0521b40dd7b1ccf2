package d.e.b.d.b0;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date formatting in a given language.
 */
public class d_2 {
    public static String M(Calendar calendar, String pattern, String language) {
        return new SimpleDateFormat(pattern, new Locale(language)).format(calendar.getTime());
    }
}
