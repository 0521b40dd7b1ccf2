package com.example.calendaradbapp.inAppADs.adFree;

/**
 * Whether all offered apps are installed.
 */
public interface DownloadsCallBack {
    void downloadsCompleted();

    void downloadsPending();
}
