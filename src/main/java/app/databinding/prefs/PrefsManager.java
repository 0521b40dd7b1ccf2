package app.databinding.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the language screen's flag, the settings and the promotion caches.
 * The key fields name the entries in preferences.
 */
public class PrefsManager {
    public final SharedPreferences preferences;
    public final String keyLanguageSelectionStatus = "language_selection_status";
    public final String languageKey = "language";
    public final String notificationKey = "notification";
    public final String promotionDateKey = "promotion_date";
    public final String menuValueKey = "menu_promotion";
    public final String menuDateKey = "menu_promotion_date";
    public final String exitValueKey = "exit_promotion";
    public final String exitDateKey = "exit_promotion_date";
    public final String shopValueKey = "shop";
    public final String shopDateKey = "shop_date";
    public final String offerValueKey = "offer_apps";
    public final String offerDateKey = "offer_apps_date";

    public PrefsManager(Context context) {
        preferences = context.getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one preferences object per file, so every instance reads the same values.
     */
    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }
}
