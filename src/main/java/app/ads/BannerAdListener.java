package app.ads;

/**
 * Marks the object that banner callbacks report back to (AdManager).
 */
public interface BannerAdListener {
}
