// Stand-in for the Google Mobile Ads native ad and its loaded callback (no ad is ever made).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
