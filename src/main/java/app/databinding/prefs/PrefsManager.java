package app.databinding.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the language screen's flag, the settings and the promotion caches.
 * The key fields name the entries in preferences.
 */
public class PrefsManager {
    public static PrefsManager instance;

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

    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context.getApplicationContext());
        }
        return instance;
    }
}
