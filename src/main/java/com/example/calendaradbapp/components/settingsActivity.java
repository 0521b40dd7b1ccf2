/*
 * Shows a notification switch and a link to change the language. The switch state is kept under
 * PrefsManager.notificationKey, and every toggle writes the key and logs an analytics event. The
 * language link reopens LanguageSelectionActivity with "status" false, so the picker stays on
 * screen even after a language has been chosen. attachBaseContext applies the saved language, as
 * the other screens do.
 */
package com.example.calendaradbapp.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.util.AppUtils;

import com.example.calendaradbapp.LanguageSelectionActivity;
import com.marathi.calendars.R;

import app.calendar.core.analytics.AnalyticsTracker;
import app.databinding.prefs.PrefsManager;

public class settingsActivity extends BaseActivity {

    public AnalyticsTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        analytics = new AnalyticsTracker(this);
        Switch switchNoti = findViewById(R.id.sw_notification);
        PrefsManager prefs = PrefsManager.getInstance(getApplicationContext());
        // The default of true means a missing key shows the switch on. When the stored value is
        // false the switch is not touched, so it keeps its state from the layout.
        if(prefs.preferences.getBoolean(prefs.notificationKey, true))
            switchNoti.setChecked(true);

        findViewById(R.id.holo_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The listener is attached after the initial state is set, so opening the screen neither
        // logs an event nor rewrites the preference.
        switchNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    analytics.trackEvent(0,"Notification_on");
                    PrefsManager prefs = PrefsManager.getInstance(getApplicationContext());
                    prefs.preferences.edit().putBoolean(prefs.notificationKey, true).apply();
                }
                else{
                    analytics.trackEvent(0,"Notification_off");
                    PrefsManager prefs = PrefsManager.getInstance(getApplicationContext());
                    prefs.preferences.edit().putBoolean(prefs.notificationKey, false).apply();
                }

            }
        });

        findViewById(R.id.tv_change_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "status" false bypasses the skip check in LanguageSelectionActivity.onCreate.
                // Choosing a language there still goes on to a new HomeActivity.
                settingsActivity.this.startActivity(new Intent(settingsActivity.this, LanguageSelectionActivity.class).putExtra("status", false));
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The saved language is applied before super, so this screen's strings match the chosen
        // language.
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

}
