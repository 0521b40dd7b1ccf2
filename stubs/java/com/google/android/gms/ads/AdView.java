// Stand-in for the Google Mobile Ads banner view: it never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import d.e.b.c.a.b_2;
import d.e.b.c.a.d_2;

public class AdView extends LinearLayout {

    public b_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Reports a no-fill failure later on the main thread, to the listener set by then. */
    public void loadAd(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(d_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
