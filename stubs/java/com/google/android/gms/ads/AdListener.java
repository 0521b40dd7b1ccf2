// Stand-in for the Google Mobile Ads ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Closed. */
    public void onAdClosed() {
    }

    /** Failed to load, with an error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Left the application. */
    public void onAdLeftApplication() {
    }

    /** Opened. */
    public void onAdOpened() {
    }

    /** Loaded. */
    public void onAdLoaded() {
    }

    /** Impression. */
    public void onAdImpression() {
    }

    /** Clicked. */
    public void onAdClicked() {
    }
}
