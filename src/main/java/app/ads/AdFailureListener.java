package app.ads;

/**
 * Told when an interstitial fails, with the provider to try next.
 */
public interface AdFailureListener {
    void full_Ad_failed(String adProvider);
}
