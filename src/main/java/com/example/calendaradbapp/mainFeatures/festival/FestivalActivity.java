/*
 * Lists the festivals of one month. loadFestivals asks FestivalRepository for the shared
 * calendar's month and year, sets the "MMMM yyyy" title and binds the result to the RecyclerView
 * through a new FestivalAdapter. Prev and Next move the calendar between January 2020 and December
 * 2021 and then reload. Every load, including the first in onCreate, counts toward an interstitial
 * ad on the sixth.
 */
package com.example.calendaradbapp.mainFeatures.festival;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.example.calendaradbapp.components.BaseActivity;
import com.marathi.calendars.R;

import app.ads.AdFailureListener;
import app.ads.AdManager;
import app.calendar.core.data.FestivalRepository;
import app.festival.ui.FestivalAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class FestivalActivity extends BaseActivity implements AdFailureListener {

    public RecyclerView recyclerView;
    public TextView titleView;
    public FestivalRepository repository;
    public Calendar calendar = Calendar.getInstance();
    /**
     * Replaced on each load by the repository's result, which may be null.
     */
    public ArrayList<HashMap<String, String>> festivals = new ArrayList<HashMap<String, String>>();
    public int clickCount = 0;

    public final void loadFestivals() {
        // Empties the list the current adapter was built on before the field is pointed at the new
        // result.
        festivals.clear();
        // Calendar.MONTH is zero-based, so the repository receives 1 to 12.
        festivals = repository.getFestivals(calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR), this);

        titleView.setText(AppUtils.formatDate(calendar, "MMMM yyyy"));
        clickCount++;
        // The load in onCreate counts as the first. The interstitial therefore appears on the
        // fifth navigation after it, and then on every sixth load.
        if(clickCount == 6)
        {
            AdManager.showInterstitialAd(this,"Google",this);
            clickCount = 0;
        }
        // On a null result the adapter is not replaced; an empty month gets an empty adapter.
        if (festivals != null) {
            FestivalAdapter adapter = new FestivalAdapter(festivals, false, this);
            recyclerView.setHasFixedSize(true);
            // A new layout manager and adapter are attached on every load; the existing adapter is
            // not updated.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        repository = new FestivalRepository();
        recyclerView = findViewById(R.id.rv_festival);

        findViewById(R.id.festival_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.festival_btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Within a year the month steps back by one. January wraps to December of the
                // previous year, except January 2020, where the click is ignored.
                if(calendar.get(Calendar.MONTH) != Calendar.JANUARY) {
                    calendar.add(Calendar.MONTH, -1);
                }else{
                    if(calendar.get(Calendar.YEAR) == 2020)
                        return;
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendar.add(Calendar.YEAR, -1);
                }
                loadFestivals();
            }
        });
        findViewById(R.id.festival_btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // December wraps to January of the next year, except December 2021, where the
                // click is ignored.
                if(calendar.get(Calendar.MONTH) != Calendar.DECEMBER) {
                    calendar.add(Calendar.MONTH, 1);
                }else{
                    if(calendar.get(Calendar.YEAR) == 2021)
                        return;
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.add(Calendar.YEAR, 1);
                }
                loadFestivals();
            }
        });

        // Found before the first loadFestivals, which sets its text.
        titleView = findViewById(R.id.festival_labTitle);


        loadFestivals();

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
     * A failed source other than "Google" is asked again for an interstitial; a "Google" failure
     * is left alone.
     */
    @Override
    public void full_Ad_failed(String source) {
        if( !"Google".equals(source) )
            AdManager.showInterstitialAd(this, source, this);
    }
}
