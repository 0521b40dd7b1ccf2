// Stand-in for the Google Mobile Ads interstitial: it never fills.
package d.e.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.c.f.a.bc2;

public class i_2 {

    /** Load state; its ad is never set, so it never reports loaded. */
    public final bc2 a = new bc2();
    public String unitId;
    public b_2 listener;

    public i_2(Context context) {
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    /** Reports a no-fill failure later on the main thread, to the listener set by then. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(d_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad; there is none to show. */
    public void e() {
    }
}
