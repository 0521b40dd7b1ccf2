// Stand-in for the Play billing client implementation: it connects, owns no purchase unless a
// test records one, serves the product details asked for, and never grants a buy intent.
package d.a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class l extends d_2 {

    /** Purchases recorded by tests (recordPurchase); the app never records any. */
    static final List<v> PURCHASES = Collections.synchronizedList(new ArrayList<v>());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });

    /** Feature support: subscriptions, subscription update, extra buy params, acknowledge. */
    public boolean j = true, k = true, l_3 = true, n = true;
    /** Pending purchases enabled. */
    public boolean p = true;
    /** Library version sent with buy intents. */
    public String b = "2.1.0";
    /** Child-directed and under-age-of-consent flags. */
    public int f, g;
    /** Receiver for the buy flow; unused, as no buy intent is granted. */
    public ResultReceiver r;
    public final w listener;
    final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public l(w listener) {
        this.listener = listener;
    }

    /** Test hook: makes the purchases query report this in-app product as owned. */
    public static void recordPurchase(String sku) {
        PURCHASES.add(new v(new org.json.JSONObject(Map.of("productId", sku, "purchaseToken", "token." + sku))));
    }

    /** Test hook: forgets the recorded purchases. */
    public static void clearPurchases() {
        PURCHASES.clear();
    }

    @Override
    public boolean a() {
        return ready;
    }

    @Override
    public void b(final r listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a(u.l);
            }
        });
    }

    /** Reports a result (without purchases) to the purchases-updated listener. */
    public void d(t result) {
        listener.a(result, null);
    }

    /**
     * Runs the callable in the background. If it is not done after timeout ms, it is cancelled
     * and onTimeout runs on the main thread.
     */
    public <T> Future<T> e(Callable<T> callable, long timeout, final Runnable onTimeout) {
        final Future<T> future = EXECUTOR.submit(callable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, timeout);
        return future;
    }

    /** The current connection result. */
    public t f() {
        return ready ? u.l : u.m;
    }
}
