/*
 * Reacts to AdMob banner results. A successful load hides the Facebook banner container, and a
 * failed one hides the AdMob view and asks the owning AdManager to show the provider named by the
 * fb_tag resource.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.marathi.calendars.R;

public final class AdmobBannerListener extends AdListener {

    public final LinearLayout bannerContainer;
    public final AdView adView;
    public final BannerAdListener listener;
    public final Activity activity;

    public AdmobBannerListener(LinearLayout bannerContainer, AdView adView, BannerAdListener listener, Activity activity) {
        this.bannerContainer = bannerContainer;
        this.adView = adView;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        this.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(int error) {
        this.adView.setVisibility(View.GONE);
        Log.e("log google banner", "innnnnnn");
        // The listener is cast to AdManager, so it must be one; any other BannerAdListener throws
        // ClassCastException here.
        if (this.listener != null) {
            String adNetwork = this.activity.getString(R.string.fb_tag);
            ((AdManager) this.listener).showBannerForProvider(adNetwork);
        }

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
