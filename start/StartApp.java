/*
 * Loads the launcher class named by the package manager's launch intent and builds it from that
 * intent, as the system would start it. It runs the main looper until it is idle, so posted work
 * lands before drawing. It then draws the decor view into a bitmap and saves it as a PNG, and
 * walks the view tree depth first to print each shown, non-empty text. The server is stopped in
 * finally even if the launch throws.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: with the server stand-in running, launches the manifest's launcher activity under
 * Robolectric, the app's host here, as the system would, then writes a picture of the screen to
 * target/start/screen.png and prints the screen's visible texts. It is no test; README says how to
 * run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Class.forName returns a plain Class, so the cast to an Activity class is unchecked,
            // hence the suppression above.
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the work the launch posted, so the drawn screen and the printed texts show its
            // results.
            shadowOf(context.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // The size is the one the layout pass in setup gave the decor view; the class's native
            // graphics mode is what makes draw put real pixels into the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/start/screen.png");
            // Creates target/start first, since FileOutputStream does not create missing folders.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + activity.getClass().getName() + ", screen in " + file.getAbsolutePath());
            printTexts(screen);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with some text are printed, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
