// Stand-in for the Google Mobile Ads interstitial: it never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.e.b.c.f.a.bc2;

public class InterstitialAd {

    /** Load state; its ad is never set, so it never reports loaded. */
    public final bc2 a = new bc2();
    public String unitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** Reports a no-fill failure later on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad; there is none to show. */
    public void show() {
    }
}
