/*
 * Shows a dialog that promotes another app when the user is about to leave, and tells the caller
 * when nothing can be shown. The constructor starts a PromotionFetchTask with this dialog as its
 * listener and shows the dialog straight away, so the layout is in place before any result
 * arrives. onSuccessRead parses the JSON reply and picks the first listed app that is not
 * installed on the device. showPramotionDialog then swaps the progress section for the content
 * section, fills the text and image, and wires the buttons. Every failure path closes the dialog
 * and calls failBack.OnExitPramotionFail.
 */
package com.example.calendaradbapp.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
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
import app.promotion.task.FetchListener;
import app.promotion.task.PromotionFetchTask;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitPramotionDialog extends Dialog implements FetchListener {
    public Activity activity;
    public failBack callBack;
    public AnalyticsTracker analytics;
    public ExitPramotionDialog(Activity activity, failBack callBack) {
        super(activity);
        analytics = new AnalyticsTracker(activity);
        this.activity = activity;
        this.callBack = callBack;

        // The result comes back through onSuccessRead or onFailRead, tagged with the
        // exit-promotion key string that is passed here.
        new PromotionFetchTask(activity, activity.getString(R.string.exit_pramotion_url), activity.getString(R.string.key_exit_pramotion), this).execute();
        // show() runs onCreate, which inflates the layout whose views showPramotionDialog later
        // looks up by ID.
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_pramotion_dialog_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart, once the window exists, making the dialog full width and as
        // tall as its content.
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onDetachedFromWindow() {
        // A dialog still showing when its window detaches is dismissed, so its showing state is
        // cleared as the view goes away.
        if (isShowing()) {
            dismiss();
        }
        super.onDetachedFromWindow();
    }

    private void close() {
        // The isShowing guard lets the several failure paths call close() without dismissing an
        // already dismissed dialog.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onFailRead(String key, String message) {
        close();
        callBack.OnExitPramotionFail();

    }

    @Override
    public void onSuccessRead(String response, final String key) {
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (key.equals(activity.getString(R.string.key_exit_pramotion))) {
                // getBoolean and getJSONArray throw JSONException when the key is missing, which
                // lands in the catch block as a failure.
                if (jsonObject.getBoolean("status")) {
                    promotion_class promotionClass;
                    JSONArray jsonArray = jsonObject.getJSONArray("exit_promotion");
                    promotionClass = null;
                    JSONObject object;
                    // An empty array skips the loop and ends as a failure after it.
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
                            } else if (i == jsonArray.length() - 1) {
                                close();
                                callBack.OnExitPramotionFail();

                            }
                        } else {
                            // A null parse result reports a failure for that entry.
                            close();
                            callBack.OnExitPramotionFail();

                        }
                    }
                    if (jsonArray.length() == 0) {
                        close();
                        callBack.OnExitPramotionFail();
                    }

                } else {
                    close();
                    callBack.OnExitPramotionFail();

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON also ends as a failure, so the caller is notified just as for a
            // failed fetch.
            close();
            callBack.OnExitPramotionFail();

        }
    }

    /**
     * Fills the content views from the chosen promotion. The image and install buttons open the
     * store link only when url_app is non-empty, and cancel simply dismisses.
     */
    private void showPramotionDialog(final promotion_class promotionData) {

        findViewById(R.id.ly_progress).setVisibility(View.GONE);
        findViewById(R.id.ly_content).setVisibility(View.VISIBLE);


        findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dismiss();
        });
        ImageView image = findViewById(R.id.iv_image);
        image.setOnClickListener(v -> {
            analytics.trackEvent(R.id.iv_image, "pramotion_image");
            // The dialog is dismissed before the store link opens, so it is not left over the
            // activity on return.
            dismiss();
            if (promotionData.getUrl_app().length() > 0) {

                AppUtils.openUrl(AppUtils.getStoreLink(promotionData.getUrl_app()), activity);
            }
        });
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_des);

        findViewById(R.id.bt_install).setOnClickListener(v -> {

            if (promotionData.getUrl_app().length() > 0) {
                AppUtils.openUrl(AppUtils.getStoreLink(promotionData.getUrl_app()), activity);
            }
            dismiss();
        });
        findViewById(R.id.bt_exit).setOnClickListener(v -> {
            // Only the exit button finishes the host activity; every other button just closes the
            // dialog.
            dismiss();
            activity.finish();
        });


        if (promotionData.getTitle() != null) {
            tv_title.setText(promotionData.getTitle());
        }
        if (promotionData.getDesc() != null) {
            tv_desc.setText(promotionData.getDesc());
        }
        if (promotionData.getUrl_image().length() > 0) {
            // The image is loaded only for a non-empty URL, with no callback for the load's
            // outcome.
            Picasso.with(activity).load(promotionData.getUrl_image()).into(image, null);
        }
    }

    /**
     * Implemented by the caller, which is told through it whenever no promotion is shown.
     */
    public interface failBack {

        void OnExitPramotionFail();
    }

}
