/*
 * Decides whether to show banner and interstitial ads, and from which network, using AdPrefs
 * flags, network availability and in-app purchase state. The static entry points build either a
 * Facebook or an AdMob ad. Interstitials show a non-cancelable progress dialog and then post a
 * task to the main looper after 3000 ms. An AdManager instance is both the billing listener and
 * the banner listener. loadBanner either starts a purchase query, whose result comes back through
 * onQueryPurchases or BillingError and leads to loadBanner again, or shows an AdMob banner whose
 * failure falls back through showBannerForProvider.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.util.AppUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.marathi.calendars.R;

import d.a.a.a.v;

import app.billing.BillingListener;
import app.billing.BillingManager;
import app.billing.PurchaseListener;
import app.billing.QueryPurchasesTask;

import java.util.Iterator;
import java.util.List;

public class AdManager implements BannerAdListener, PurchaseListener, BillingListener {

    public Activity mActivity;

    public AdManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only "Fb" and "Google" act; any other provider returns silently. An interstitial is
     * attempted only when no purchase check is pending, ads are not bought off, and
     * AppUtils.isNetworkAvailable passes.
     */
    public static void showInterstitialAd(Activity activity, String adProvider, AdFailureListener listener) {
        switch (adProvider) {
            case "Fb":
                if (!AdPrefs.getInstance(activity).isPurchaseCheckNeeded() && !AdPrefs.getInstance(activity).isAdFree() && AppUtils.isNetworkAvailable(activity)) {
                    InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_fullAd_id));
                    // The dialog goes to FacebookInterstitialTask, whose ad callbacks are the only
                    // code here that dismisses it; the user cannot cancel it.
                    final ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setIndeterminate(true);
                    dialog.setMessage(activity.getString(R.string.loading));
                    dialog.setCancelable(false);
                    // The load starts only after 3000 ms on the main looper, so the dialog is up
                    // for at least that long before any ad callback can close it.
                    dialog.show();
                    (new Handler(Looper.getMainLooper())).postDelayed(new FacebookInterstitialTask(interstitialAd, dialog, listener, activity), 3000);
                }
                break;
            case "Google":
                if (!AdPrefs.getInstance(activity).isPurchaseCheckNeeded() && !AdPrefs.getInstance(activity).isAdFree() && AppUtils.isNetworkAvailable(activity)) {
                    com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
                    final ProgressDialog dialog = new ProgressDialog(activity);
                    interstitialAd.setAdUnitId(activity.getString(R.string.fullAd_id));
                    dialog.setMessage(activity.getString(R.string.loading));
                    dialog.setCancelable(false);
                    // The checks match the Facebook branch; here the AdMob unit id is set on the
                    // interstitial, and AdmobInterstitialTask, posted after 3000 ms, closes the
                    // dialog.
                    dialog.show();
                    (new Handler(Looper.getMainLooper())).postDelayed(new AdmobInterstitialTask(interstitialAd, dialog, listener, activity), 3000);
                }
                break;
            default:
                break;
        }

    }

    public static void showBannerAd(Activity activity, String adProvider, BannerAdListener bannerAdListener) {
        switch (adProvider) {
            case "Fb":
                // Both views are looked up before the checks. The container receives the Facebook
                // banner, and the AdMob view is passed to the listener so it can be hidden once
                // the Facebook banner loads.
                LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
                AdView bannerAdView = activity.findViewById(R.id.add_view);
                if (AppUtils.isNetworkAvailable(activity) && !AdPrefs.getInstance(activity).isAdFree()) {
                    com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(activity, activity.getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
                    // Clearing old children leaves at most one banner in the container when this
                    // branch runs again.
                    if (bannerContainer.getChildCount() > 0) {
                        bannerContainer.removeAllViews();
                    }
                    bannerContainer.addView(facebookBanner);
                    facebookBanner.loadAd();
                    facebookBanner.setAdListener(new FacebookBannerListener(bannerAdListener, activity, bannerContainer, bannerAdView));
                } else {
                    // With no network or with ads bought off, both banner views are hidden
                    // instead.
                    AdManager.hideAds(activity);
                }
                break;
            case "Google":
                AppUtils.loadAdmobBanner(activity, bannerAdListener);
                break;
            default:
                break;
        }

    }

    /**
     * Each view is null-checked because a layout may lack either id; hiding both clears the banner
     * area whichever provider filled it.
     */
    public static void hideAds(Activity activity) {
        AdView adView = activity.findViewById(R.id.add_view);
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
        LinearLayout linearLayout = activity.findViewById(R.id.banner_container);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBillingServiceDisconnected(String iabType) {
    }

    @Override
    public void onQueryPurchases(String iabType, v.a_2 purchaseResult) {
        // Only results for the "inapp" type are handled; other types change nothing.
        if (iabType.equals("inapp")) {
            String adRemoveKey = mActivity.getString(R.string.key_ads_remove);
            List<v> purchases = purchaseResult.a;
            boolean flagResult = false;
            // A null or empty list counts as no purchase. The scan stops at the first entry whose
            // a() string equals the key_ads_remove resource, so duplicate entries make no
            // difference.
            if (purchases != null && purchases.size() > 0) {
                Iterator<v> iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().a().equals(adRemoveKey)) {
                        flagResult = true;
                        break;
                    }
                }
            }
            if (flagResult) {//purchased the product

                AdPrefs.getInstance(mActivity).setAdsPurchased(true);
                AdPrefs.getInstance(mActivity).setBillingFailed(false);
                AdPrefs.getInstance(mActivity).setPurchaseStatus("buy");

            } else {//No purchase
                AdPrefs.getInstance(mActivity).setBillingFailed(false);
                AdPrefs.getInstance(mActivity).setAdsPurchased(false);
                AdPrefs.getInstance(mActivity).setPurchaseStatus(null);
                // The flags are written before loadBanner runs, so any AdPrefs read it makes sees
                // the new values.
                loadBanner();
            }
        }
    }

    @Override
    public void BillingError(String type, String errorMsg) {
        // A billing error still leads to loadBanner; the failure flag is set only after that call
        // returns.
        loadBanner();
        AdPrefs.getInstance(mActivity).setBillingFailed(true);
    }

    /**
     * With a purchase check pending, purchases are queried with this object as both listeners. The
     * banner decision then happens in onQueryPurchases or BillingError.
     */
    public void loadBanner() {
        Log.e("Ad support", "banner ad");
        if (AdPrefs.getInstance(mActivity).isPurchaseCheckNeeded()) {
            // With no network while a check is pending, nothing is loaded or hidden, and the
            // banner area keeps its current state.
            if (AppUtils.isNetworkAvailable(mActivity)) {
                BillingManager billingHelper = new BillingManager(mActivity);
                billingHelper.billingClient.b(new QueryPurchasesTask(billingHelper, "inapp", this, this));
            }
        } else {
            if (AppUtils.isNetworkAvailable(mActivity) && !AdPrefs.getInstance(mActivity).isAdFree()) {
                // AdMob is tried first, with this instance as the banner listener, so a failed
                // AdMob load can call showBannerForProvider for a fallback.
                AdManager.showBannerAd(mActivity, "Google", this);
            } else {
                AdManager.hideAds(mActivity);
            }
        }
    }

    public void showBannerForProvider(String adServer) {
        // A request for "Google" is refused, so a fallback only reaches other providers; if a tag
        // resource resolves to "Google", that fallback shows nothing. Network and ad-free state
        // are checked again because this runs from ad callbacks after the first check.
        if (AppUtils.isNetworkAvailable(mActivity) && !AdPrefs.getInstance(mActivity).isAdFree() && !"Google".equals(adServer)) {
            showBannerAd(mActivity, adServer, this);
        }
    }

}
