/*
 * Reacts to Facebook banner results. A load hides the AdMob view so only the Facebook banner
 * shows. An error asks the AdManager to show the provider named by the google_tag resource, then
 * hides the Facebook container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.marathi.calendars.R;

public final class FacebookBannerListener implements AdListener{

    public final BannerAdListener listener;
    public final Activity activity;
    public final LinearLayout layout;
    public final AdView adView;

    public FacebookBannerListener(BannerAdListener listener, Activity activity, LinearLayout layout, AdView adView) {
        this.listener = listener;
        this.activity = activity;
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (this.listener != null) {
            // showBannerForProvider refuses "Google", so this fallback shows nothing when
            // google_tag resolves to that string; the listener must also be an AdManager or the
            // cast throws.
            String adNetwork = this.activity.getString(R.string.google_tag);
            ((AdManager) this.listener).showBannerForProvider(adNetwork);
        }
        this.layout.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
