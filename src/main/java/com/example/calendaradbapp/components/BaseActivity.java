package com.example.calendaradbapp.components;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

/**
 * The screens' common activity. Screens with a banner call refreshOnResume from onResume.
 */
public class BaseActivity extends AppCompatActivity {

    public void refreshOnResume() {
        new AdManager(this).loadBanner();
    }
}
