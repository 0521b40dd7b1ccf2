/*
 * Lets the user earn ad-free status by having every app in a fetched promotion list installed.
 * Each onResume resets the view and starts a PromotionFetchTask. onSuccessRead parses the "apps"
 * JSON array, checks each package with the PackageManager, and counts the installed ones in
 * downloadCont against total. displayApplist then shows the list with progress while some apps are
 * missing, or the redeem button once all are present. Redeeming writes the ad-free flags to
 * AdPrefs and finishes with RESULT_OK.
 */
package com.example.calendaradbapp.inAppADs.adFree;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.marathi.calendars.R;

import app.ads.AdPrefs;
import app.promotion.task.FetchListener;
import app.promotion.task.PromotionFetchTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdFreeWithDownloadsActivity extends AppCompatActivity
    implements FetchListener, ButtonClick_Listner, View.OnClickListener, DownloadsCallBack {
  /**
   * downloadCont counts installed apps and total counts the apps in the last parsed list; both
   * feed the "n/total" label and the progress bar.
   */
  public int downloadCont;
  public int total;
  public TextView tv_count, tv_load;
  public ProgressBar progressBar;
  public Button bt_redem;
  public LinearLayout ly_content;
  public RecyclerView recyclerView;
  public ArrayList<AppDownoladOffer_item> applist = new ArrayList<>();

  @Override
  public void attachBaseContext(Context newBase) {
    // Runs on newBase before super.attachBaseContext, so it takes effect before the base context
    // is attached.
    AppUtils.applySavedLanguage(newBase);
    super.attachBaseContext(newBase);
  }

  private void getDownloadAppList() {
    PromotionFetchTask offerAdFetchTask =
        new PromotionFetchTask(
            this,
            getString(R.string.downloadAppsList_url),
            getString(R.string.key_offer_appList),
            this);
    offerAdFetchTask.execute();
  }

  private void showData() {
    ly_content.setVisibility(View.VISIBLE);
    bt_redem.setVisibility(View.GONE);
    tv_count.setText(downloadCont + "/" + total);
    // Integer step per app, so progress rounds down: with 3 apps and 2 installed, 100/3 = 33 and
    // progress is 66. Reached from displayApplist only when downloadCont < total, so total is at
    // least 1.
    int i = 100 / total;
    progressBar.setProgress(i * downloadCont);
    recyclerView = findViewById(R.id.rv_content);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    // The adapter gets the same applist object and this activity as click listener, so install
    // taps come back to installButton_click.
    appList_adapter appList_adapter = new appList_adapter(applist, this, this);
    recyclerView.setAdapter(appList_adapter);
  }

  @Override
  public void onSuccessRead(String resultSet, String response) {
    Gson mapper = new Gson();
    // applist is cleared before each parse, while downloadCont is reset in onResume instead of
    // here.
    applist.clear();
    try {

      final JSONObject jsonObject = new JSONObject(resultSet);
      final JSONArray jsonArray = jsonObject.getJSONArray("apps");
      total = jsonArray.length();
      for (int i = 0; i < jsonArray.length(); i++) {
        final AppDownoladOffer_item app_item =
            mapper.fromJson(jsonArray.getString(i), AppDownoladOffer_item.class);
        Log.e("app list ", app_item.toString());
        String packagename = app_item.getPackagename();
        PackageManager packageManager = getPackageManager();
        boolean installed = false;
        try {
          // getPackageInfo throws NameNotFoundException for a package that is not installed, so
          // reaching the next line means the package is present.
          packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
          installed = true;
        } catch (PackageManager.NameNotFoundException e) {
          // not installed
        }
        if (!installed) {
          app_item.setInstallStatus(false);
        } else {
          downloadCont++;
          app_item.setInstallStatus(true);
        }
        applist.add(app_item);
      }

      displayApplist();
    } catch (JSONException e) {
      e.printStackTrace();
      // Malformed JSON or a missing "apps" key falls back to the same message as a failed fetch.
      onFailRead(resultSet, response);
    }
  }

  private void displayApplist() {
    // Example: with 2 of 3 installed the list shows at "2/3"; with 3 of 3 the list is hidden and
    // the redeem button appears.
    if (downloadCont < total) {
      downloadsPending();
    } else downloadsCompleted();
    tv_load.setVisibility(View.GONE);
  }

  @Override
  public void onFailRead(String resultSet, String response) {
    tv_load.setText("Something Went Wrong");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ad_free_with_downloads);
    tv_count = findViewById(R.id.tv_count);
    tv_load = findViewById(R.id.tv_loading);
    bt_redem = findViewById(R.id.bt_redem);
    ly_content = findViewById(R.id.ly_content);
    progressBar = findViewById(R.id.progress);
    bt_redem.setOnClickListener(this);
    findViewById(R.id.iv_cancle).setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resets the screen on every resume, so returning from a store page re-fetches the list and
    // recounts installed apps.
    ly_content.setVisibility(View.GONE);
    tv_load.setVisibility(View.VISIBLE);
    tv_count.setText("");
    getDownloadAppList();
    downloadCont = 0;
  }

  @Override
  public void installButton_click(String value) {
    // Receives the item's url from the adapter, not its package name, and opens the store link
    // built from it.
    AppUtils.openUrl(AppUtils.getStoreLink(value), this);
  }

  @Override
  public void downloadsCompleted() {
    tv_count.setText(downloadCont + "/" + total);
    bt_redem.setVisibility(View.VISIBLE);
    ly_content.setVisibility(View.GONE);
  }

  @Override
  public void downloadsPending() {
    showData();
  }

  @Override
  public void onClick(View v) {
    // Redeem sets ad-free, turns ads off and records "downloads" as the source before RESULT_OK;
    // cancel finishes with no result set; any other view returns without finishing.
    if (v.getId() == R.id.bt_redem) {
      AdPrefs.getInstance(this).setAdFree(true);
      AdPrefs.getInstance(this).setShowAds(false);
      AdPrefs.getInstance(this).setAdFreeSource("downloads");
      setResult(RESULT_OK);
    } else if (v.getId() == R.id.iv_cancle) {

    } else {
      return;
    }
    finish();
  }
}
