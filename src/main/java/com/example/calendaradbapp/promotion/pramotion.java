/*
 * Shows a non-cancelable dialog promoting another app and records in shared preferences the day a
 * promotion was handled. The constructor starts a PromotionFetchTask for the promotion URL and key
 * with this dialog as its listener, then shows the dialog. onSuccessRead picks the first listed
 * app that is not installed, and showPramotionDialog displays it. updatePramotionStatus writes
 * today's date under PrefsManager.promotionDateKey when a promotion is shown, when the fetch
 * fails, and when every listed app is installed or the list is empty. Unlike the exit dialog, it
 * reports no outcome to the caller.
 */
package com.example.calendaradbapp.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.marathi.calendars.R;
import com.squareup.picasso.Picasso;

import app.calendar.core.analytics.AnalyticsTracker;
import app.databinding.prefs.PrefsManager;
import app.promotion.task.FetchListener;
import app.promotion.task.PromotionFetchTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pramotion extends Dialog implements FetchListener {
    public Activity activity;

    public AnalyticsTracker analytics;

    public pramotion(Activity activity) {

        super(activity);
        analytics = new AnalyticsTracker(activity);
        this.activity = activity;
        // The reply is matched in onSuccessRead by the promotion key string passed here.
        new PromotionFetchTask(activity, activity.getString(R.string.pramotion_url), activity.getString(R.string.key_pramotion), this).execute();
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pramotion_dialog);
        // With cancel disabled, back presses and outside touches do not close it; only the buttons
        // or close() do.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onDetachedFromWindow() {
        // Dismisses a dialog that is still showing before the window goes away.
        close();
        super.onDetachedFromWindow();
    }

    private void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onFailRead(String key, String message) {
        // A failed fetch still stores today's date, so the stored date marks an attempt rather
        // than only a promotion that was seen.
        close();
        updatePramotionStatus();
    }

    @Override
    public void onSuccessRead(String response, final String key) {
        Log.e("response in pramotion ", response);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (key.equals(activity.getString(R.string.key_pramotion))) {
                if (jsonObject.getBoolean("status")) {
                    promotion_class promotionClass;
                    // A missing "status" or "promotion_array" key throws JSONException and is
                    // handled in the catch block.
                    JSONArray jsonArray = jsonObject.getJSONArray("promotion_array");
                    promotionClass = null;
                    JSONObject object;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        object = jsonArray.getJSONObject(i);
                        if (object != null && jsonObject.length() > 0) {
                            promotionClass = gson.fromJson(object.toString(), promotion_class.class);
                        }
                        if (promotionClass != null) {
                            // show the first promoted app that is not installed yet
                            if (!AppUtils.isAppInstalled(promotionClass.getAppPackage(), activity)) {
                                showPramotionDialog(promotionClass);
                                return;
                            } else if (i != jsonArray.length() - 1) {
                                continue;
                            }
                            updatePramotionStatus();
                        }
                        // Also reached when an entry fails to parse, which closes the dialog
                        // without storing a date while the loop goes on.
                        close();
                    }
                    // An empty list has nothing to show, the same as every app being installed.
                    if (jsonArray.length() == 0) {
                        updatePramotionStatus();
                        close();
                    }

                } else {
                    // A false status closes the dialog without storing a date, so another attempt
                    // is not blocked.
                    close();
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON closes the dialog without storing a date.
            close();
            Log.e("errpr in exit pramotion", "in");
        }
    }

    /**
     * Shows the chosen promotion and wires the buttons: the image and the action button track an
     * event, open the store link when url_app is non-empty, then dismiss; cancel tracks its own
     * event and dismisses.
     */
    private void showPramotionDialog(final promotion_class promotionData) {

        findViewById(R.id.ly_progress).setVisibility(View.GONE);
        findViewById(R.id.ly_content).setVisibility(View.VISIBLE);

        ImageView image = findViewById(R.id.iv_image);
        image.setOnClickListener(v -> {
            analytics.trackEvent(R.id.iv_image, "pramotion_image");
            if (promotionData.getUrl_app().length() > 0) {
                AppUtils.openUrl(AppUtils.getStoreLink(promotionData.getUrl_app()), activity);
            }
            dismiss();
        });
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_desc);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            analytics.trackEvent(R.id.bt_cancel, "pramotion_cancel");
            dismiss();
        });
        findViewById(R.id.bt_action).setOnClickListener(v -> {
            analytics.trackEvent(R.id.bt_action, "pramotion_action");
            if (promotionData.getUrl_app().length() > 0) {
                AppUtils.openUrl(AppUtils.getStoreLink(promotionData.getUrl_app()), activity);
            }
            dismiss();
        });

        if (promotionData.getTitle() != null) {
            tv_title.setText(promotionData.getTitle());
        }
        if (promotionData.getDesc() != null) {
            tv_desc.setText(promotionData.getDesc());
        }
        if (promotionData.getUrl_image().length() > 0) {
            // The image is loaded only when its URL is non-empty.
            Picasso.with(activity).load(promotionData.getUrl_image()).into(image, null);
        }
        // The date is stored as soon as the promotion is displayed, whichever button the user
        // later presses.
        updatePramotionStatus();
    }

    // stores today's date as the last time the promotion was handled
    private void updatePramotionStatus() {
        // Writes a zero-padded year-month-day string in the default locale and time zone; apply()
        // saves it without blocking.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        PrefsManager prefsManager = PrefsManager.getInstance(activity);
        prefsManager.preferences.edit().putString(prefsManager.promotionDateKey, sdf.format(new Date())).apply();
    }


}
