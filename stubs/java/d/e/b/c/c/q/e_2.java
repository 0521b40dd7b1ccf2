// Stand-in for the Google Mobile Ads internal logger.
package d.e.b.c.c.q;

import android.util.Log;

public class e_2 {

    private static final String TAG = "Ads";

    public static void J2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void x2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void n2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
