/*
 * Shows one month's calendar as a zoomable image. updateCalendar builds an asset path from the
 * shared calendar's year and month, decodes that asset into the PhotoView and sets the "MMMM yyyy"
 * title. Prev and Next move the calendar within fixed bounds and call updateCalendar again. Every
 * update counts toward an interstitial ad, including the first one in onCreate. The zoom buttons
 * step the scale by 0.5, inside the 0.5 to 4 range set in onCreate.
 */
package com.example.calendaradbapp.mainFeatures.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.AppUtils;

import com.example.calendaradbapp.components.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.marathi.calendars.R;

import app.ads.AdFailureListener;
import app.ads.AdManager;

import java.util.Calendar;

public class CalendarActivity extends BaseActivity implements AdFailureListener {

    public PhotoView photoView;
    public TextView titleView;
    /**
     * Starts at the current date. Only MONTH and YEAR are read, and the navigation handlers change
     * it in place.
     */
    public Calendar calendar = Calendar.getInstance();
    public int clickCount = 0;

    public final void updateCalendar()
    {

        // Calendar.MONTH is zero-based, so March gives 3 and the path "2021/calendar/3.kjs".
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        byte[] imageBytes = AppUtils.readAsset(year + "/calendar/" + month + ".kjs", CalendarActivity.this);
        Bitmap bitmap = null;
        // If the asset cannot be read, or BitmapFactory cannot decode the bytes, bitmap stays null
        // and the drawable below wraps null.
        if(imageBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }

        photoView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        titleView.setText(AppUtils.formatDate(calendar, "MMMM yyyy"));

        //show ads
        clickCount++;
        // The load in onCreate is the first call, so the first ad comes on the fifth navigation.
        if(clickCount == 6)
        {
            AdManager.showInterstitialAd(this,"Google",this);
            clickCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        findViewById(R.id.calendar_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.calendar_btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back from January 2021 lands on December 2020. November stops the step in
                // any year but 2021, so December 2020 reaches November 2020 and a further click
                // does nothing.
                if(calendar.get(Calendar.YEAR) == 2021 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendar.add(Calendar.YEAR, -1);
                }else if(calendar.get(Calendar.MONTH) == Calendar.NOVEMBER && calendar.get(Calendar.YEAR) != 2021) {
                    return;
                }else{
                    calendar.add(Calendar.MONTH, -1);
                }
                updateCalendar();
            }
        });
        findViewById(R.id.calendar_btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going forward from December 2020 lands on January 2021. April stops the step in
                // any year but 2020, so April 2021 does not advance.
                if(calendar.get(Calendar.YEAR) == 2020 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.add(Calendar.YEAR, 1);
                }else if(calendar.get(Calendar.MONTH) == Calendar.APRIL && calendar.get(Calendar.YEAR) != 2020){
                    return;
                }else{
                    calendar.add(Calendar.MONTH, 1);
                }
                updateCalendar();
            }
        });


        findViewById(R.id.calendar_btnZoomIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float matrixScale = photoView.getScale();
                // Adding 0.5 only at or below 3.5 keeps the scale within the maximum of 4. At 3.6
                // nothing happens.
                if (matrixScale <= 3.5f)
                    photoView.e.k(matrixScale + 0.5f, true);
            }
        });
        findViewById(R.id.calendar_btnZoomOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float matrixScale = photoView.getScale();
                // Subtracting 0.5 only at or above 1 keeps the scale at or above the minimum of
                // 0.5. For example, 1.0 becomes 0.5 and 0.8 stays.
                if (matrixScale >= 1f)
                    photoView.e.k(matrixScale - 0.5f, true);
            }
        });

        // The listeners above read this field only when clicked, so assigning it after them is
        // enough.
        photoView = findViewById(R.id.calendar_imgView);
        photoView.setMinimumScale(0.5f);
        photoView.setMaximumScale(4f);

        titleView = findViewById(R.id.calendar_labTitle);

        updateCalendar();


    }

    @Override
    public void attachBaseContext(Context newBase) {
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    /**
     * When a source other than "Google" fails, the ad is requested again from that same source; a
     * "Google" failure is not retried.
     */
    @Override
    public void full_Ad_failed(String source) {
        if( !"Google".equals(source) )
            AdManager.showInterstitialAd(this, source, this);
    }
}
