/*
 * Runnable, posted by AdManager.showInterstitialAd, that loads an AdMob interstitial and then
 * handles its callbacks. A load that reports ready shows the ad and closes the loading dialog. A
 * failure closes the dialog and passes the fb_tag string to the AdFailureListener. The other
 * callbacks only close the dialog if it is still showing.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.marathi.calendars.R;

import d.e.b.c.f.a.bc2;

public final class AdmobInterstitialTask implements Runnable {

    public final InterstitialAd interstitial;
    public final ProgressDialog dialog;
    public final AdFailureListener listener;
    public final Activity activity;

    public AdmobInterstitialTask(InterstitialAd interstitialAd, ProgressDialog dialog, AdFailureListener listener, Activity activity) {
        this.interstitial = interstitialAd;
        this.dialog = dialog;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Several callbacks can fire for one ad and each tries to close the same dialog,
                // so isShowing guards every dismissal.
                if (AdmobInterstitialTask.this.dialog.isShowing()) {
                    AdmobInterstitialTask.this.dialog.dismiss();
                }
                // The listener is called without a null check, so callers must pass a non-null
                // one.
                listener.full_Ad_failed(AdmobInterstitialTask.this.activity.getString(R.string.fb_tag));
            }

            @Override
            public void onAdLoaded() {
                // show the ad only when the interstitial reports it is ready
                bc2 adState = AdmobInterstitialTask.this.interstitial.a;
                boolean loaded = false;
                try {
                    // If e is null, or the call throws RemoteException (which is logged), loaded
                    // stays false; the ad is not shown and the dialog stays up until another
                    // callback closes it.
                    if (adState.e != null) {
                        loaded = adState.e.o0();
                    }
                } catch (RemoteException ex) {
                    d.e.b.c.c.q.e_2.J2("#008 Must be called on the main UI thread.", ex);
                }
                if (loaded) {
                    AdmobInterstitialTask.this.interstitial.show();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }

            @Override
            public void onAdLeftApplication() {
                // This callback and the ones after it only close the dialog if it is still up.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAdImpression() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAdOpened() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAdClicked() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
