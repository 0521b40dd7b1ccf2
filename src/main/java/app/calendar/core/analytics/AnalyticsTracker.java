package app.calendar.core.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the app's taps to Firebase Analytics, with the view id and a name.
 */
public class AnalyticsTracker {
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackEvent(int id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        analytics.logEvent(name, bundle);
    }
}
