// Stand-in for the Play billing internal helper: bundle reading and logging.
package d.a.a.b;

import android.os.Bundle;
import android.util.Log;

public class a_2 {

    /** The debug message of a response bundle. */
    public static String e(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    /** The response code of a response bundle. */
    public static int f(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static void g(String tag, String message) {
        Log.i(tag, message);
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
