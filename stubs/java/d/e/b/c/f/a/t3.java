// Stand-in for the Google Mobile Ads wrapper of a native-ad-loaded callback.
package d.e.b.c.f.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class t3 {

    public final NativeAd.OnNativeAdLoadedListener a;

    public t3(NativeAd.OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
