/*
 * One lazily created, process-wide holder of a cached thread pool for background work.
 */
package app.horoscope.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared background threads for network work.
 */
public class AppExecutors {
    private static AppExecutors instance;

    public final Executor executor = Executors.newCachedThreadPool();

    /**
     * Synchronized so two first calls cannot create two instances and two pools.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
