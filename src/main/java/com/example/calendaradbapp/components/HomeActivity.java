/*
 * Runs the main screen. It has a navigation drawer whose header card shows a promoted app fetched
 * by PromotionFetchTask, feature buttons that log an analytics event and start their activity, and
 * labels with today's date and panchang values from PanchangamHelper. Fetch results come back
 * through onSuccessRead and onFailRead, which show or hide the card. When online, onResume either
 * handles the daily promotion or advances adCounter toward an interstitial ad; failed ads arrive
 * in full_Ad_failed. onStart counts launches through RatePromptState and may open the store page.
 * Back closes the drawer or opens ExitPramotionDialog, whose failure falls back to
 * OnExitPramotionFail.
 */
package com.example.calendaradbapp.components;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.AppUtils;

import com.example.calendaradbapp.astrrology.AstrologyListActivity;
import com.example.calendaradbapp.events.EventsActivity;
import com.example.calendaradbapp.mainFeatures.calendar.CalendarActivity;
import com.example.calendaradbapp.mainFeatures.festival.FestivalActivity;
import com.example.calendaradbapp.mainFeatures.holiday.HolidayActivity;
import com.example.calendaradbapp.mainFeatures.shubMuhuruth.ShubActivity;
import com.example.calendaradbapp.panchang.PanchangActivity;
import com.example.calendaradbapp.panchang.PanchangBeen;
import com.example.calendaradbapp.panchang.PanchangamHelper;
import com.example.calendaradbapp.promotion.ExitPramotionDialog;
import com.example.calendaradbapp.promotion.pramotion;
import com.example.calendaradbapp.promotion.promotion_class;
import com.example.calendaradbapp.shop.shopActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.gson.Gson;
import com.marathi.calendars.R;
import com.squareup.picasso.Picasso;

import app.ads.AdFailureListener;
import app.ads.AdManager;
import app.calendar.core.analytics.AnalyticsTracker;
import app.databinding.prefs.PrefsManager;
import app.navigation.NavigationMenuListener;
import app.promotion.task.FetchListener;
import calendar.shared.core.home.ExitNoListener;
import calendar.shared.core.home.ExitYesListener;
import calendar.shared.core.home.InstallClickListener;
import app.promotion.task.PromotionFetchTask;
import app.util.RatePromptState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements AdFailureListener, NavigationView.OnNavigationItemSelectedListener, FetchListener, ExitPramotionDialog.failBack {

    /**
     * False until the first online onResume that finds no promotion date for today. That resume
     * only sets the flag, and later such resumes create a pramotion.
     */
    public boolean promotionShown = false;


    public AppUpdateManager appUpdateManager;

    /**
     * Counts online resumes on which the promotion was already handled today; at 6 an ad is shown
     * and the count resets to 0. Starting from 1, the sixth such resume shows the ad. After shop,
     * rate, share or install reset it to 0, it takes seven.
     */
    public int adCounter = 1;
    public TextView promotionName, promotionDesc;
    public Button installButton;
    public ImageView promotionImage;
    public NavigationView navigationView;
    public View promotionView;
    public DrawerLayout drawerLayout;

    /**
     * DOWNLOADED shows a toast. INSTALLED unregisters this listener from appUpdateManager when
     * that field is non-null. Every other status is only logged.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_SHORT).show();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            } else {
                Log.i("inn app update", "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };
    public AnalyticsTracker analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated layout uses it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Header 0 is the promotion card. It stays hidden until showPromotion makes it visible.
        promotionView = navigationView.getHeaderView(0);
        promotionView.setVisibility(View.GONE);
        promotionName = promotionView.findViewById(R.id.tv_name);
        promotionDesc = promotionView.findViewById(R.id.tv_des);
        installButton = promotionView.findViewById(R.id.bt_install);
        // This listener serves until showPromotion replaces it with one that opens the promoted
        // app.
        installButton.setOnClickListener(new InstallClickListener(this));
        promotionImage = promotionView.findViewById(R.id.iv_image);
        navigationView.setNavigationItemSelectedListener(this);
        // The promotion is only fetched when AppUtils.isNetworkAvailable returns true; otherwise
        // the card stays hidden.
        if (AppUtils.isNetworkAvailable(this))
            new PromotionFetchTask(this,
                    getString(R.string.menu_pramotion_url),
                    getString(R.string.key_menu_promotion),
                    this).execute();
        analytics = new AnalyticsTracker(this);
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // GravityCompat.START is the drawer edge used throughout this class. Opening throws
                // if the layout has no drawer on that edge.
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        findViewById(R.id.iv_events).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, EventsActivity.class));
            }
        });

        findViewById(R.id.main_panchang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each feature button logs its own view id and a label before starting its
                // activity.
                analytics.trackEvent(R.id.main_panchang, "panchang");
                Intent i = new Intent(HomeActivity.this, PanchangActivity.class);
                startActivity(i);
            }
        });
        findViewById(R.id.main_btnCalendar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackEvent(R.id.main_btnCalendar, "Calendar");
                Intent i = new Intent(HomeActivity.this, CalendarActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.main_btnFestival).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackEvent(R.id.main_btnFestival, "Festival");
                Intent i = new Intent(HomeActivity.this, FestivalActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.main_btnHoliday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackEvent(R.id.main_btnHoliday, "Holiday");
                Intent i = new Intent(HomeActivity.this, HolidayActivity.class);
                startActivity(i);
            }
        });
        findViewById(R.id.main_btnShub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackEvent(R.id.main_btnShub, "Muhurath");
                Intent i = new Intent(HomeActivity.this, ShubActivity.class);
                startActivity(i);
            }
        });


        findViewById(R.id.main_btnAstrology).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackEvent(R.id.main_btnAstrology, "astrology");
                Intent i = new Intent(HomeActivity.this, AstrologyListActivity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.bt_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shop, Rate, Share and the promotion install button reset adCounter to 0, which
                // delays the next interstitial.
                adCounter = 0;
                analytics.trackEvent(R.id.bt_shop, "Shop");
                Intent i = new Intent(HomeActivity.this, shopActivity.class);
                startActivity(i);
            }
        });


        findViewById(R.id.main_btnRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adCounter = 0;
                analytics.trackEvent(R.id.main_btnRate, "Rate");
                AppUtils.openStorePage(HomeActivity.this);
            }
        });

        findViewById(R.id.main_btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.trackEvent(R.id.main_btnShare, "Share");
                adCounter = 0;
                shareApp();
            }
        });


        // Today's panchang values are computed once, in onCreate, and fill the six labels below.
        // The date label uses a separate Calendar instance.
        PanchangBeen current = new PanchangamHelper(this).getPanchangData(Calendar.getInstance());


        TextView mainCurDate = findViewById(R.id.main_labCurDate);
        Calendar cd = Calendar.getInstance();

        String language = AppUtils.getLanguage();

        Date d = cd.getTime();

        // The label shows day, full month name, weekday and four-digit year, in the language from
        // AppUtils.getLanguage with country "In".
        mainCurDate.setText(new SimpleDateFormat("d MMMM, EEEE, yyyy", new Locale(language, "In")).format(d));
        TextView mainNakshatra = findViewById(R.id.tv_nakshatra);
        mainNakshatra.setText(current.getNakshatra());

        TextView mainPaksha = findViewById(R.id.tv_paksha);
        mainPaksha.setText(current.getPaksha());

        TextView mainYoga = findViewById(R.id.tv_yoga);
        mainYoga.setText(current.getYoga());

        TextView mainThithi = findViewById(R.id.tv_thithi);
        mainThithi.setText(current.getTithi());

        TextView mainSunrise = findViewById(R.id.tv_sunrise);
        mainSunrise.setText(current.getSunrise());

        TextView mainSunset = findViewById(R.id.tv_sunset);
        mainSunset.setText(current.getSunset());
    }

    @Override
    public void onBackPressed() {
        // The open drawer takes the back press first. Only when it is closed is
        // ExitPramotionDialog created, with this activity as both context and failure callback.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            new ExitPramotionDialog(this, this);
        }
    }

    /**
     * The drawer's taps run NavigationMenuListener, which finds this activity as the listener.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A new NavigationMenuListener is built for each tap, and its result is returned to
        // NavigationView. true marks the item as selected.
        return new NavigationMenuListener(navigationView).onMenuItemSelected(null, item);
    }

    @Override
    public void OnExitPramotionFail() {
        // This is the fallback when the exit promotion fails. It cannot be cancelled, so it closes
        // only through the Yes or No listener, each of which holds this activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setMessage(getString(R.string.exit_msg));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.lbl_yes), new ExitYesListener(this));
        alertDialogBuilder.setNegativeButton(getString(R.string.lbl_no), new ExitNoListener(this));
        alertDialogBuilder.create().show();
    }

    @Override
    public void onResume() {
        refreshOnResume();
        if (AppUtils.isNetworkAvailable(this)) {
            PrefsManager prefs = PrefsManager.getInstance(this);
            // the promotion was already handled today when the stored date equals today's date
            boolean shownToday = false;
            // With no stored date, shownToday stays false and the promotion branch below runs.
            if (prefs.preferences.getString(prefs.promotionDateKey, null) == null) {
                Log.e("pramotion validation", "null pramotion date");
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Log.e("pramotion validation", " pramotion date");
                    // Today is formatted and parsed back to drop the time of day, so the equals
                    // check compares calendar days only. An unparseable stored value is caught and
                    // leaves shownToday false.
                    Date today = format.parse(format.format(new Date()));
                    Date promotionDate = format.parse(prefs.preferences.getString(prefs.promotionDateKey, new Date().toString()));
                    Log.e("pramotion validation", " pramotion date  : " + promotionDate);
                    Log.e("pramotion validation", " today date  :" + today);
                    shownToday = today.equals(promotionDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Log.e("pramotion validation", "catche pramotion date");
                }
            }
            // When the promotion has not been handled today, the ad counter is left untouched.
            // super.onResume still runs before the early return.
            if (!shownToday) {
                if (promotionShown) {
                    new pramotion(this);
                } else {
                    promotionShown = true;
                }
                super.onResume();
                return;
            }
        }
        // When AppUtils.isNetworkAvailable returns false, neither promotions nor ads run and the
        // counter does not move.
        if (AppUtils.isNetworkAvailable(this))
            if (adCounter == 6) {
                adCounter = 0;
                // "Google" is tried first. A failure comes back through full_Ad_failed with a
                // provider name.
                AdManager.showInterstitialAd(this, "Google", this);
            } else {
                adCounter++;
            }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The launch is recorded before the static RatePromptState fields are read, so this launch
        // is counted.
        RatePromptState.recordLaunch(this);
        boolean showRatePrompt = false;
        // AppUtils.openStorePage, also used by the Rate button, is called when RatePromptState.done
        // is false and either RatePromptState.launchCount is at least 3 or at least 259200 * 1000 ms
        // (3 days) have passed since RatePromptState.firstLaunch. In that case
        // RatePromptState.reset(this) runs first.
        if (RatePromptState.done) {
            showRatePrompt = false;
        } else if (RatePromptState.launchCount >= 3 || new Date().getTime() - RatePromptState.firstLaunch.getTime() >=
                259200 * 1000L) {
            showRatePrompt = true;
            RatePromptState.reset(this);
        }
        if (showRatePrompt) {
            AppUtils.openStorePage(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        AppUtils.applySavedLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    //from clicking share button
    public final void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The package name is appended to share_content with no separator.
        String shareBody = getString(R.string.share_content) + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    @Override
    public void full_Ad_failed(String adProvider) {
        // A failure from any provider other than "Google" requests an interstitial from that same
        // provider again. A "Google" failure ends the attempt here.
        if (!"Google".equals(adProvider)) {
            AdManager.showInterstitialAd(this, adProvider, this);
        }
    }

    @Override
    public void onSuccessRead(String response, String key) {
        Log.e("response in pramotion ", response);
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(response);
            // Only the menu promotion key is handled, and a false "status" hides the card. Entries
            // are tried in order: the first whose package is not installed is shown and the loop
            // stops. If the last entry's app is installed, the card is hidden. Example: with three
            // entries where only the third is missing from the device, the third is shown; if all
            // three are installed, the card is hidden at i = 2. An empty array leaves the card as
            // it was.
            if (key.equals(getString(R.string.key_menu_promotion))) {
                if (object.getBoolean("status")) {
                    JSONArray jsonArray = object.getJSONArray("menuPromotion_array");
                    promotion_class pr_object = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        if (json != null && object.length() > 0) {
                            pr_object = gson.fromJson(json.toString(), promotion_class.class);
                        }
                        if (pr_object != null && !appInstalledOrNot(pr_object.getAppPackage())) {
                            showPromotion(pr_object);
                            break;
                        } else if (pr_object != null && i == jsonArray.length() - 1) {
                            promotionView.setVisibility(View.GONE);
                        } else if (pr_object == null) {
                            promotionView.setVisibility(View.GONE);
                        }
                    }

                } else {
                    promotionView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("errpr in exit pramotion", "in");

        }
    }

    @Override
    public void onFailRead(String key, String message) {
        // A failed fetch hides the card only for the menu promotion key; other keys are ignored.
        if (key.equals(getString(R.string.key_menu_promotion))) {
            promotionView.setVisibility(View.GONE);
        }
    }

    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is the false result.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public final void showPromotion(final promotion_class pr_object) {

        if (pr_object != null) {
            promotionView.setVisibility(View.VISIBLE);
            promotionName.setText(pr_object.getTitle());
            promotionDesc.setText(pr_object.getDesc());
            installButton.setText(pr_object.getAction());
            // Picasso loads the image asynchronously into promotionImage, with no callback on
            // success or failure.
            Picasso.with(getApplicationContext()).load(pr_object.getUrl_image()).into(promotionImage, null);
            // Replaces the InstallClickListener set in onCreate. A tap also resets the ad counter
            // and closes the drawer before AppUtils.openUrl receives the promoted app's URL.
            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analytics.trackEvent(1, "menu_install");
                    adCounter = 0;
                    drawerLayout.closeDrawer(GravityCompat.START);
                    AppUtils.openUrl(pr_object.getUrl_app(), HomeActivity.this);
                }
            });
        } else {
            // A null promotion hides the card instead of leaving old content visible.
            promotionView.setVisibility(View.GONE);
        }
    }


}
