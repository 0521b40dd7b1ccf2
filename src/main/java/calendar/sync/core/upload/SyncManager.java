/*
 * Copies the language saved by the language screen's helper preferences into the app's
 * PrefsManager preferences, through one lazily created shared instance.
 */
package calendar.sync.core.upload;

import android.content.Context;
import android.os.Build;

import app.databinding.prefs.PrefsManager;

/**
 * Keeps the user's settings together: the language chosen on the language screen is copied into
 * the app's preferences.
 */
public class SyncManager {
    public static SyncManager instance;

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void uploadPreferences(Context context) {
        Context storage = context;
        // From Android N on, the value is read from device-protected storage, which can be read
        // before the user unlocks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            storage = context.createDeviceProtectedStorageContext();
        }
        String language = storage.getSharedPreferences("local_helper", Context.MODE_PRIVATE)
                .getString("Locale.Helper.Selected.Language", null);
        PrefsManager prefs = PrefsManager.getInstance(context);
        prefs.preferences.edit().putString(prefs.languageKey, language).apply();
    }
}
