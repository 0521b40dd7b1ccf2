package d.b.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rate prompt's state, kept in preferences: the date of the first launch since the last
 * prompt, the number of launches since then, and whether the user is past prompting.
 */
public class g_2 {
    public static Date a;
    public static int b;
    public static boolean c;

    /**
     * Records a launch and loads the state.
     */
    public static void b(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        if (!preferences.contains("first_launch")) {
            preferences.edit().putLong("first_launch", new Date().getTime()).apply();
        }
        b = preferences.getInt("launches", 0) + 1;
        preferences.edit().putInt("launches", b).apply();
        a = new Date(preferences.getLong("first_launch", 0));
        c = preferences.getBoolean("done", false);
    }

    /**
     * Starts the count again after a prompt.
     */
    public static void a(Context context) {
        context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", new Date().getTime()).putInt("launches", 0).apply();
    }
}
