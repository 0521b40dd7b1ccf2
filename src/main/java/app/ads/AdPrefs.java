package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad-free and purchase state, kept in SharedPreferences.
 */
public class AdPrefs {

    private static final String ADS_PURCHASED = "ads_purchased";
    private static final String BILLING_FAILED = "billing_failed";
    private static final String PURCHASE_STATUS = "purchase_status";
    private static final String AD_FREE = "ad_free";
    private static final String SHOW_ADS = "show_ads";
    private static final String AD_FREE_SOURCE = "ad_free_source";

    private final SharedPreferences preferences;

    private AdPrefs(Context context) {
        preferences = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    /** The platform caches the preferences file, so a fresh wrapper per call is cheap. */
    public static AdPrefs getInstance(Context context) {
        return new AdPrefs(context);
    }

    /**
     * True until a purchase check records a result (setAdsPurchased) or billing fails, so the
     * check runs once, plus at most one retry after a billing error.
     */
    public boolean isPurchaseCheckNeeded() {
        return !preferences.contains(ADS_PURCHASED) && !preferences.getBoolean(BILLING_FAILED, false);
    }

    /** Ad-free by downloads or a purchase, or when a purchase check found the product. */
    public boolean isAdFree() {
        return preferences.getBoolean(AD_FREE, false) || preferences.getBoolean(ADS_PURCHASED, false);
    }

    public void setAdsPurchased(boolean purchased) {
        preferences.edit().putBoolean(ADS_PURCHASED, purchased).apply();
    }

    public void setBillingFailed(boolean failed) {
        preferences.edit().putBoolean(BILLING_FAILED, failed).apply();
    }

    /** "buy" once bought; null clears it. */
    public void setPurchaseStatus(String status) {
        preferences.edit().putString(PURCHASE_STATUS, status).apply();
    }

    public void setAdFree(boolean adFree) {
        preferences.edit().putBoolean(AD_FREE, adFree).apply();
    }

    public void setShowAds(boolean showAds) {
        preferences.edit().putBoolean(SHOW_ADS, showAds).apply();
    }

    /** How the app became ad-free, e.g. "downloads". */
    public void setAdFreeSource(String source) {
        preferences.edit().putString(AD_FREE_SOURCE, source).apply();
    }
}
