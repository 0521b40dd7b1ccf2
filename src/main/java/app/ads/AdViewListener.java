package app.ads;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded native ad into its row's template view.
 */
public class AdViewListener implements NativeAd.OnNativeAdLoadedListener {

    public final TemplateView templateView;

    public AdViewListener(TemplateView templateView) {
        this.templateView = templateView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        templateView.setNativeAd(ad);
    }
}
