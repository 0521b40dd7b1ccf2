/*
 * Shows one sign's horoscope passed in the intent extras by the list screen. The sign enum's index
 * picks both its localized name and its icon. The prediction text has escaped newlines and quotes
 * removed, and today's date is shown beside it. A share button sends the name and prediction as
 * plain text to one target package. An interstitial ad is requested on create when the count extra
 * matches, and this activity is the failure listener that may retry it through another mediation.
 */
package com.example.calendaradbapp.mainFeatures.horoscope;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import com.example.calendaradbapp.components.BaseActivity;
import com.marathi.calendars.R;

import app.ads.AdFailureListener;
import app.ads.AdManager;
import app.calendar.core.analytics.AnalyticsTracker;
import app.calendar.core.util.Zodiac;

import java.util.Objects;

public class TodayRasi extends BaseActivity implements AdFailureListener {

    public TextView rasiDate;
    public TextView predictionText;
    public TextView rasiName;
    public ImageView rasiIcon;
    public AnalyticsTracker analytics;

    /**
     * Indexed by Zodiac.Rasi.index in the same way as the R.array.rashi names, so it needs twelve
     * entries in sign order; an index above 11 would throw.
     */
    public final int[] rasiIcons = {
            R.drawable.sign_one, R.drawable.sign_two, R.drawable.sign_three,
            R.drawable.sign_four, R.drawable.sign_five, R.drawable.sign_six,
            R.drawable.sign_seven, R.drawable.sign_eight, R.drawable.sign_nine,
            R.drawable.sign_ten, R.drawable.sign_eleven, R.drawable.sign_twelve,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today_rasi);
        // FLAG_SECURE prevents screenshots and screen recording of this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Window window = getWindow();
        // A custom status bar color takes effect only with system bar backgrounds drawn by the
        // window and the translucent status flag cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), R.color.clrBackground));

        analytics = new AnalyticsTracker(this);

        rasiName = findViewById(R.id.rasi_name);
        rasiIcon = findViewById(R.id.rasi_icon);
        rasiDate = findViewById(R.id.rasi_date);
        predictionText = findViewById(R.id.tv_prediction);

        findViewById(R.id.holo_btnBack)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // Shares the prediction through WhatsApp; a toast is shown only on failure
        findViewById(R.id.ly_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                analytics.trackEvent(0, "rasi_share");

                // This default message is kept when ActivityNotFoundException is thrown; any other
                // exception replaces it with its own localized message, and a successful start
                // returns before the toast.
                String msg = "WhatsApp not Installed";
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = getResources().getString(R.string.rasi_share_content)
                            + getPackageName() + "\n\nRasi : "
                            + rasiName.getText() + "\n\nPrediction : "
                            + predictionText.getText();

                    // The intent is limited to one package, so the chooser can only offer that
                    // app's share targets.
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(intent, "Share with"));
                    return;
                } catch (ActivityNotFoundException e) {
                    // keeps the default message
                } catch (Exception e) {
                    msg = e.getLocalizedMessage();
                }
                Toast.makeText(TodayRasi.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

        int count = getIntent().getIntExtra("count", 0);

        // The interstitial is requested only when the forwarded count is exactly 6, and this
        // activity is passed as its failure listener.
        if (count == 6) {
            AdManager.showInterstitialAd(this, "Google", this);
        }

        // The sign is null if the extra is missing; the name and icon then keep their layout
        // defaults.
        Zodiac.Rasi rasi = (Zodiac.Rasi) getIntent().getSerializableExtra("Rasi");

        // requireNonNull throws if the intent carries no extras at all, and a missing "content"
        // key yields null, which the replace calls below would dereference.
        String prediction_content = Objects.requireNonNull(
                getIntent().getExtras()).getString("content");

        String[] rasiNames = getResources().getStringArray(R.array.rashi);

        if (rasi != null) {
            rasiName.setText(rasiNames[rasi.index]);
        }

        if (rasi != null) {
            rasiIcon.setImageDrawable(getResources().getDrawable(rasiIcons[rasi.index]));
        }

        // Each two-character backslash-n sequence becomes a space and double quotes are removed,
        // so the text He said "go"\nnow is shown as He said go now.
        predictionText.setText(prediction_content.replace("\\n", " ")
                .replace("\"", ""));

        rasiDate.setText(AppUtils.formatToday("d MMM, EEEE, yyyy"));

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

    @Override
    public void full_Ad_failed(String mediation) {
        // A failure reported for the first mediation string is not retried; any other mediation
        // name is requested again, with this activity once more as the listener.
        if (!"Google".equals(mediation)) {
            AdManager.showInterstitialAd(this, mediation, this);
        }
    }
}
