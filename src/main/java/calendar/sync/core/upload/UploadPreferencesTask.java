package calendar.sync.core.upload;

import android.content.Context;

/**
 * Hands the saved preferences to the SyncManager, off the main thread.
 */
public class UploadPreferencesTask implements Runnable {
    public final SyncManager syncManager;
    public final Context context;

    public UploadPreferencesTask(SyncManager syncManager, Context context) {
        this.syncManager = syncManager;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        syncManager.uploadPreferences(context);
    }
}
