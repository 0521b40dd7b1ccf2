package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rate prompt's state, kept in preferences: the date of the first launch since the last
 * prompt, the number of launches since then, and whether the user is past prompting.
 */
public class RatePromptState {
    public static Date firstLaunch;
    public static int launchCount;
    public static boolean done;

    /**
     * Records a launch and loads the state.
     */
    public static void recordLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        if (!preferences.contains("first_launch")) {
            preferences.edit().putLong("first_launch", new Date().getTime()).apply();
        }
        launchCount = preferences.getInt("launches", 0) + 1;
        preferences.edit().putInt("launches", launchCount).apply();
        firstLaunch = new Date(preferences.getLong("first_launch", 0));
        done = preferences.getBoolean("done", false);
    }

    /**
     * Starts the count again after a prompt.
     */
    public static void reset(Context context) {
        context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", new Date().getTime()).putInt("launches", 0).apply();
    }
}
