/*
 * Offers four horoscope periods and opens HoroscopeTabActivity for the chosen one. A tap maps the
 * row to a tag (daily 1, weekly 2, monthly 3, yearly 4) and stores it in horoscopeTag.
 * openHoroscope then reads that field and passes it as the "tag" extra, but only while the network
 * is available. The cancel icon closes the screen.
 */
package com.example.calendaradbapp.astrrology;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import com.example.calendaradbapp.mainFeatures.horoscope.HoroscopeTabActivity;
import com.marathi.calendars.R;

public class AstrologyListActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout contentLayout;
    /**
     * Holds the most recently chosen period tag, 0 until the first tap. openHoroscope reads this
     * field instead of taking a parameter.
     */
    public int horoscopeTag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astrology_list);
        contentLayout = findViewById(R.id.ly_content);
        findViewById(R.id.ly_dailyHoro).setOnClickListener(this);
        findViewById(R.id.ly_monthlyHoro).setOnClickListener(this);
        findViewById(R.id.ly_weeklyHoro).setOnClickListener(this);
        findViewById(R.id.ly_yearlyHoro).setOnClickListener(this);
        findViewById(R.id.iv_cancle).setOnClickListener(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    public final void openHoroscope() {
        // When AppUtils.isNetworkAvailable returns false, only the no_net toast is shown and
        // nothing is opened.
        if (AppUtils.isNetworkAvailable(this)) {
            // Example: a tap on ly_monthlyHoro stores 3, and HoroscopeTabActivity receives "tag" =
            // 3.
            Intent intent = new Intent(AstrologyListActivity.this, HoroscopeTabActivity.class).putExtra("tag", horoscopeTag);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int tag;
        if (v.getId() == R.id.ly_dailyHoro) {
            tag = 1;
        } else if (v.getId() == R.id.ly_weeklyHoro) {
            tag = 2;
        } else if (v.getId() == R.id.ly_monthlyHoro) {
            tag = 3;
        } else if (v.getId() == R.id.ly_yearlyHoro) {
            tag = 4;
        } else {
            // iv_cancle finishes the screen. Any other unmatched id returns without opening
            // anything.
            if (v.getId() == R.id.iv_cancle) {
                finish();
            }
            return;
        }
        // The field must be set before openHoroscope, because that is where it reads the tag.
        horoscopeTag = tag;
        openHoroscope();
    }
}
