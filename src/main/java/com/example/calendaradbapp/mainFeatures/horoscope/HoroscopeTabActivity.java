/*
 * Shows twelve zodiac-sign tiles and, when one is tapped, fetches that sign's horoscope for the
 * period given in the launching intent, then opens the detail screen. A tap records the chosen
 * sign in selectedRasi, shows a blocking progress dialog and queues a fetch task on a background
 * executor. The task's callback is handed horoscopeViewModel, whose liveData this activity
 * observes from onCreate. onHoroscopeResult then dismisses the dialog and reads selectedRasi to
 * pick the text, so the sign must be stored before the task is queued. The static click counter
 * lives across activity instances and is forwarded to the detail screen.
 */
package com.example.calendaradbapp.mainFeatures.horoscope;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.calendar.core.features.horoscope.DailyCallback;
import app.calendar.core.features.horoscope.HoroscopeViewModel;
import app.calendar.core.features.horoscope.MonthlyCallback;
import app.calendar.core.features.horoscope.WeeklyCallback;
import app.calendar.core.features.horoscope.YearlyCallback;
import app.calendar.core.util.CloseClickListener;
import app.calendar.core.util.Zodiac;
import app.horoscope.sdk.AppExecutors;
import app.horoscope.sdk.data.DailyFetchTask;
import app.horoscope.sdk.data.HoroscopeRepository;
import app.horoscope.sdk.data.MonthlyFetchTask;
import app.horoscope.sdk.data.WeeklyFetchTask;
import app.horoscope.sdk.data.YearlyFetchTask;
import app.horoscope.sdk.model.HoroscopeResponse;

import app.util.AppUtils;

import com.example.calendaradbapp.application;
import com.example.calendaradbapp.components.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.marathi.calendars.R;

import app.util.DateFormatter;

import java.util.Calendar;

public class HoroscopeTabActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this activity in the process.
     * loadHoroscope keeps it between 1 and 4: after a tap that left it at 4, the next tap resets
     * it to 0 and then increments it to 1.
     */
    public static int clickCount;

    public LinearLayout mithunLayout;
    public LinearLayout meshLayout;
    public LinearLayout rishabhLayout;
    public LinearLayout karkLayout;
    public LinearLayout singhLayout;
    public LinearLayout kanyaLayout;
    public LinearLayout tulaLayout;
    public LinearLayout viruchikLayout;
    public LinearLayout dhanuLayout;
    public LinearLayout makarLayout;
    public LinearLayout kumbhLayout;
    public LinearLayout meenLayout;
    /**
     * Captured once in onCreate, so every request made from this screen uses the date the activity
     * was created, not the moment of the tap.
     */
    public Calendar calendar;
    /**
     * Chooses which fetch branch loadHoroscope runs; a value outside 1 to 4 matches no branch and
     * queues no task.
     */
    public int period;
    public ProgressDialog progressDialog;
    /**
     * Holds Mesha until a tile is tapped; loadHoroscope overwrites it before queuing a fetch, so
     * onHoroscopeResult indexes the response with the sign that was requested.
     */
    public Zodiac.Rasi selectedRasi = Zodiac.Rasi.Mesha;
    public HoroscopeViewModel horoscopeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_tab);
        if (progressDialog != null)
            progressDialog.dismiss();

        // Created directly for each activity instance; the fetch callbacks built in loadHoroscope
        // are given this instance, and its liveData is observed below.
        horoscopeViewModel = new HoroscopeViewModel();

        calendar = Calendar.getInstance();

        // 1 = daily, 2 = weekly, 3 = monthly, 4 = yearly
        period = getIntent().getIntExtra("tag", 1);

        FirebaseAnalytics.getInstance(this);
        mithunLayout = findViewById(R.id.mithun_layout);
        meshLayout = findViewById(R.id.mesh_layout);
        rishabhLayout = findViewById(R.id.rishabh_layout);
        karkLayout = findViewById(R.id.kark_layout);
        singhLayout = findViewById(R.id.singh_layout);
        kanyaLayout = findViewById(R.id.kanya_layout);
        tulaLayout = findViewById(R.id.tula_layout);
        viruchikLayout = findViewById(R.id.viruchik_layout);
        dhanuLayout = findViewById(R.id.dhanu_layout);
        makarLayout = findViewById(R.id.makar_layout);
        kumbhLayout = findViewById(R.id.kumbh_layout);
        meenLayout = findViewById(R.id.meen_layout);
        mithunLayout.setOnClickListener(this);
        meshLayout.setOnClickListener(this);
        rishabhLayout.setOnClickListener(this);
        karkLayout.setOnClickListener(this);
        singhLayout.setOnClickListener(this);
        kanyaLayout.setOnClickListener(this);
        tulaLayout.setOnClickListener(this);
        viruchikLayout.setOnClickListener(this);
        dhanuLayout.setOnClickListener(this);
        makarLayout.setOnClickListener(this);
        kumbhLayout.setOnClickListener(this);
        meenLayout.setOnClickListener(this);

        findViewById(R.id.holo_btnBack).setOnClickListener(v -> onBackPressed());

        // The activity is the lifecycle owner, so results arrive on the main thread and only while
        // the activity is at least started; that matters because the handler dismisses a dialog
        // and starts an activity.
        horoscopeViewModel.liveData.observe(this, this::onHoroscopeResult);
    }

    /**
     * Opens the detail screen only for a non-null response with at least one item. The item is
     * picked by selectedRasi.index, so the list is expected in rasi order with an entry at that
     * index. The progress dialog is dismissed on every result.
     */
    public void onHoroscopeResult(final HoroscopeResponse horoscopeResponse) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (horoscopeResponse != null) {
            if (horoscopeResponse.items.size() > 0) {

                Intent intent = new Intent(getApplicationContext(), TodayRasi.class);
                intent.putExtra("Rasi", selectedRasi);
                intent.putExtra("count", clickCount);
                intent.putExtra("content", horoscopeResponse.items.get(selectedRasi.index).rashiDescription);
                startActivity(intent);
            }
        }
    }

    /**
     * Advances the shared counter on every call, even offline, then either queues the fetch for
     * the current period or shows a no-network alert and leaves selectedRasi unchanged.
     */
    public final void loadHoroscope(Zodiac.Rasi rasi) {
        // The counter cycles from 1 to 4 and is handed to the detail screen
        if (clickCount >= 4) {
            clickCount = 0;
        }
        clickCount++;
        if (AppUtils.isNetworkAvailable(this)) {

            // A new dialog is built for each request. Because it cannot be cancelled, it blocks
            // further taps until onHoroscopeResult dismisses it.
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setIndeterminate(false);
            progressDialog.setMessage(this.getString(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Must be set before the task is queued, because the result handler reads it to pick
            // the list item and the sign passed on.
            selectedRasi = rasi;

            if (period == 1) {
                Log.e("DAILY", "daily");
                application app = application.instance;
                String language = AppUtils.getHoroscopeLanguage(1);
                // The daily key is a two-digit day, two-digit month and four-digit year joined by
                // dashes. The English locale keeps the digits and separators the same whatever
                // language the app is set to.
                String date = DateFormatter.format(calendar, "dd-MM-yyyy", "en");
                Log.e("horoscope_viewmodel", "daily date : " + date);
                HoroscopeRepository repository = HoroscopeRepository.getInstance();
                DailyCallback callback = new DailyCallback(horoscopeViewModel);
                AppExecutors.getInstance().executor.execute(
                        new DailyFetchTask(repository, app, "", "com.marathi.calendars", language, date, callback));
            }
            // This is a separate if rather than an else-if, but period holds only one value, so at
            // most one branch queues a task.
            if (period == 2) {
                Log.e("DAILY", "daily");
                application app = application.instance;
                String language = AppUtils.getHoroscopeLanguage(1);
                // The week is sent as a plain unpadded number string, such as "9", and its value
                // follows the Calendar's locale rules for the first day of the week.
                String week = String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
                Log.e("horoscope_viewmodel", "Weekly : " + week + " : " + language);
                HoroscopeRepository repository = HoroscopeRepository.getInstance();
                WeeklyCallback callback = new WeeklyCallback(horoscopeViewModel);
                AppExecutors.getInstance().executor.execute(
                        new WeeklyFetchTask(repository, app, "", "com.marathi.calendars", language, week, callback));
            } else if (period == 3) {
                Log.e("month", "month");
                application app = application.instance;
                String language = AppUtils.getHoroscopeLanguage(1);
                // The month key is the English short month name, a dash and a two-digit year. The
                // English locale keeps the month name the same regardless of the app language.
                String month = DateFormatter.format(calendar, "MMM-yy", "en");
                Log.e("horoscope_viewmodel", "monthly date : " + month);
                HoroscopeRepository repository = HoroscopeRepository.getInstance();
                MonthlyCallback callback = new MonthlyCallback(horoscopeViewModel);
                AppExecutors.getInstance().executor.execute(
                        new MonthlyFetchTask(repository, app, "", "com.marathi.calendars", language, month, callback));
            } else if (period == 4) {
                Log.e("Year", "year");
                application app = application.instance;
                String language = AppUtils.getHoroscopeLanguage(1);
                // The yearly key is just the four-digit year of the captured calendar.
                String year = DateFormatter.format(calendar, "yyyy", "en");
                Log.e("horoscope_viewmodel", "yearly date : " + year);
                HoroscopeRepository repository = HoroscopeRepository.getInstance();
                YearlyCallback callback = new YearlyCallback(horoscopeViewModel);
                AppExecutors.getInstance().executor.execute(
                        new YearlyFetchTask(repository, app, "", "com.marathi.calendars", language, year, callback));
            }

        } else {
            // Offline path: no dialog, no task and no change to selectedRasi, but clickCount has
            // already advanced above.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.no_net_title));
            builder.setMessage(getResources().getString(R.string.no_net_des));
            builder.setNegativeButton("close", new CloseClickListener());

            AlertDialog dialog = builder.create();
            dialog.show();

        }

    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The saved language is applied to the incoming context before super attaches it, so any
        // change it makes to that context is in place before the activity starts resolving
        // resources.
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Zodiac.Rasi rasi;
        // Maps the tapped tile's id to its sign. An id not listed here returns without calling
        // loadHoroscope, so the counter and selection stay as they were.
        switch (v.getId()) {
            case R.id.mithun_layout:
                rasi = Zodiac.Rasi.Mithuna;
                break;
            case R.id.mesh_layout:
                rasi = Zodiac.Rasi.Mesha;
                break;
            case R.id.rishabh_layout:
                rasi = Zodiac.Rasi.Vrishabha;
                break;
            case R.id.kark_layout:
                rasi = Zodiac.Rasi.Karkataka;
                break;
            case R.id.singh_layout:
                rasi = Zodiac.Rasi.Simha;
                break;
            case R.id.kanya_layout:
                rasi = Zodiac.Rasi.Kanya;
                break;
            case R.id.tula_layout:
                rasi = Zodiac.Rasi.Thula;
                break;
            case R.id.viruchik_layout:
                rasi = Zodiac.Rasi.Vrishchika;
                break;
            case R.id.dhanu_layout:
                rasi = Zodiac.Rasi.Dhanu;
                break;
            case R.id.makar_layout:
                rasi = Zodiac.Rasi.Makara;
                break;
            case R.id.kumbh_layout:
                rasi = Zodiac.Rasi.Kumba;
                break;
            case R.id.meen_layout:
                rasi = Zodiac.Rasi.Meena;
                break;
            default:
                return;
        }
        loadHoroscope(rasi);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }
}
