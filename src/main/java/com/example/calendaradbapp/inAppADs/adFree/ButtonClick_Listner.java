package com.example.calendaradbapp.inAppADs.adFree;

/**
 * Install button of an offered app; value is the app's link.
 */
public interface ButtonClick_Listner {
    void installButton_click(String value);
}
