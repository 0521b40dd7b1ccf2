/*
 * Runnable, posted by AdManager.showInterstitialAd, that loads a Facebook interstitial and shows
 * it as soon as it loads. Every callback closes the loading dialog if it is still showing. An
 * error also logs its message and, when a listener was given, passes the google_tag string to the
 * AdFailureListener.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.marathi.calendars.R;

public final class FacebookInterstitialTask implements Runnable {
    public final InterstitialAd ad;
    public final ProgressDialog dialog;
    public final AdFailureListener listener;
    public final Activity activity;

    public FacebookInterstitialTask(InterstitialAd interstitialAd, ProgressDialog dialog, AdFailureListener listener, Activity activity) {
        this.ad = interstitialAd;
        this.dialog = dialog;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        ad.loadAd();
        ad.setAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The isShowing check makes repeated callbacks for one ad harmless, because the
                // first one to run closes the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                Log.e("errrrrrrAddddd", adError.getErrorMessage());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    // A null listener is allowed here, unlike in the AdMob task; the failure is
                    // then only logged.
                    listener.full_Ad_failed(activity.getString(R.string.google_tag));
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // The dialog is closed first, and the loaded ad is then shown at once with no
                // further readiness check.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                FacebookInterstitialTask.this.ad.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }
}
