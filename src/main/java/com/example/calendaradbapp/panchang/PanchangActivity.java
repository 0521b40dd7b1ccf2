/*
 * Shows the panchang details for one day and lets the user move between days, pick a date, return
 * to today or share the values as text. init reads the starting date from intent extras, sets the
 * picker bounds and finds the views. setData then formats the date heading, fetches a PanchangBeen
 * from PanchangamHelper for the calendar field and binds it to the views. Every navigation path
 * changes calendar first and then calls setData, which also advances the interstitial counter and
 * decides whether the back-to-today button is shown. Day stepping accepts only dates in 2020 and
 * 2021, and stepping back also refuses October 2020.
 */
package com.example.calendaradbapp.panchang;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.marathi.calendars.R;

import app.ads.AdFailureListener;
import app.ads.AdManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One onClick handles every button by view id; onDateSet receives the picker's choice, and
 * full_Ad_failed handles a failed interstitial.
 */
public class PanchangActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, AdFailureListener {

    public TextView tv_date,tv_moonrise,tv_sunrise,tv_moonset,tv_sunset,tv_moonsign,tv_sunsign,tv_shaka_samvat,tv_lunarmonth;
    public TextView tv_tithi, tv_nakshatra,tv_paksha,tv_yoga,tv_karna1,tv_karna2,tv_varjyam,tv_abhijith,tv_dur,tv_amruth,tv_rahu,tv_gulika,tv_yamaganda;

    public PanchangamHelper panchangamHelper;
    /**
     * calendar is the displayed date, and min and max bound the date picker.
     */
    public Calendar calendar,max,min;
    public ExtendedFloatingActionButton cv_currentDate;
    /**
     * year, month and date hold the starting values from the intent, with month 1-based; adcount
     * counts setData calls for ads.
     */
    public int year, month, date,adcount = 0;
    public PanchangBeen been;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panchang);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        init();
        setData();
    }

    private void init() {
        panchangamHelper = new PanchangamHelper(this);
        calendar = Calendar.getInstance();
        // Missing extras fall back to the year 2021 and to today's month and day.
        year = getIntent().getIntExtra("year",2021);
        // "MM" yields 01 to 12, so month is 1-based here and is reduced by one when set on the
        // calendar.
        month = getIntent().getIntExtra("month",Integer.parseInt(new SimpleDateFormat("MM").format(new Date())));
        date = getIntent().getIntExtra("day",Integer.parseInt(AppUtils.formatDate(Calendar.getInstance(), "dd")));
        // Only the date fields change, so calendar keeps the current time of day; Calendar is
        // lenient by default, so an out-of-range day rolls into the next month.
        calendar.set(year,month-1,date);
        max = Calendar.getInstance();
        // Picker upper bound is 31 December 2021 and the lower bound is 1 November 2020. Both keep
        // the current time of day.
        max.set(2021,Calendar.DECEMBER,31);
        min=Calendar.getInstance();
        min.set(2020,Calendar.NOVEMBER,1);
        tv_date = findViewById(R.id.tv_date);
        cv_currentDate = findViewById(R.id.cv_currentDate);
        // The button shows today's day of month with two digits, such as "07".
        cv_currentDate.setText(AppUtils.formatDate(Calendar.getInstance(), "dd"));
        tv_moonrise = findViewById(R.id.tv_moonrise);
        tv_sunrise = findViewById(R.id.tv_sunrise);
        tv_moonset = findViewById(R.id.tv_moonset);
        tv_sunset = findViewById(R.id.tv_sunset);
        tv_moonsign = findViewById(R.id.tv_moonsign);
        tv_sunsign = findViewById(R.id.tv_sunsign);
        tv_tithi = findViewById(R.id.tv_tithi);
        tv_nakshatra = findViewById(R.id.tv_nakshatra);
        tv_paksha= findViewById(R.id.tv_paksha);
        tv_yoga= findViewById(R.id.tv_yoga);
        tv_karna1= findViewById(R.id.tv_karna1);
        tv_karna2 = findViewById(R.id.tv_karna2);
        tv_varjyam = findViewById(R.id.tv_Varjyam);
        tv_abhijith = findViewById(R.id.tv_abhijith);
        tv_dur = findViewById(R.id.tv_dur);
        tv_amruth = findViewById(R.id.tv_amruth);
        tv_rahu = findViewById(R.id.tv_rahu);
        tv_gulika = findViewById(R.id.tv_gulika);
        tv_yamaganda = findViewById(R.id.tv_yamaganda);
        tv_shaka_samvat=findViewById(R.id.tv_shaka_samvat);
        tv_lunarmonth = findViewById(R.id.tv_lunar_month);
        findViewById(R.id.iv_chooseDate).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        findViewById(R.id.cv_currentDate).setOnClickListener(this);
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_prev).setOnClickListener(this);



    }


    private void setData(){

        // The locale pairs the saved language code with country "In", so month names follow the
        // chosen language.
        tv_date.setText(new SimpleDateFormat("dd MMMM yyyy", new Locale(AppUtils.getLanguage(), "In")).format(calendar.getTime()));
        been = panchangamHelper.getPanchangData(calendar);
        bindData();
        // Counts one step toward the interstitial on every call, including the first call from
        // onCreate.
        showadd();
        hideCurrentDate();


    }


    private void bindData() {
        // When no data comes back for the date, the views keep what they showed before.
        if(been != null){
            tv_sunrise.setText(been.getSunrise());
            tv_sunset.setText(been.getSunset());
            tv_moonrise.setText(been.getMoonrise());
            tv_moonset.setText(been.getMoonset());
            tv_moonsign.setText(been.getMoonsign());
            tv_sunsign.setText(been.getSunsign());
            tv_tithi.setText(been.getTithi());
            tv_nakshatra.setText(been.getNakshatra());
            tv_paksha.setText(been.getPaksha());
            tv_yoga.setText(been.getYoga());
            tv_karna1.setText(been.getFirstKarana());
            tv_karna2.setText(been.getSecondKarana());
            setKala(tv_abhijith,been.getAbhijit());
            setKala(tv_dur,been.getDurMuhurtam());
            setKala(tv_amruth,been.getAmritKalam());
            setKala(tv_rahu,been.getRahuKalam());
            setKala(tv_gulika,been.getGulikaiKalam());
            setKala(tv_yamaganda,been.getYamaganda());
            tv_shaka_samvat.setText(been.getShakaSamvat());
            tv_lunarmonth.setText(been.getLunarMonth());
        }

    }

    private void hideCurrentDate() {
        Calendar today = Calendar.getInstance();
        // Only year, month and day are compared, so the button is hidden exactly when today is
        // displayed, whatever the time of day.
        if(calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)){
            findViewById(R.id.cv_currentDate).setVisibility(View.GONE);
        }else{
            findViewById(R.id.cv_currentDate).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_chooseDate) {
            showDatePicker();
        }
        else if(v.getId() == R.id.iv_share){
            // Labels and values alternate in this array, and prepareData relies on that pairing to
            // build one line per field.
            String text = prepareData(new String[]{
                    getString(R.string.sunsign),tv_sunsign.getText().toString(),
                    getString(R.string.moonsign),tv_moonsign.getText().toString(),
                    getString(R.string.sunrise),tv_sunrise.getText().toString(),
                    getString(R.string.moonrise),tv_moonrise.getText().toString(),
                    getString(R.string.sunset), tv_sunset.getText().toString(),
                    getString(R.string.moonset),tv_moonset.getText().toString(),
                    getString(R.string.thithi), tv_tithi.getText().toString(),
                    getString(R.string.nakshatra),tv_nakshatra.getText().toString(),
                    getString(R.string.paksha),tv_paksha.getText().toString(),
                    getString(R.string.yoga), tv_yoga.getText().toString(),
                    getString(R.string.firstkarna),tv_karna1.getText().toString(),
                    getString(R.string.second_karana),tv_karna2.getText().toString(),
                    getString(R.string.abhijith),tv_abhijith.getText().toString(),
                    getString(R.string.dur_muhurath),tv_dur.getText().toString(),
                    getString(R.string.amrutha_kala),tv_amruth.getText().toString(),
                    getString(R.string.rahu_kala), tv_rahu.getText().toString(),
                    getString(R.string.gulika_kala),tv_gulika.getText().toString(),
                    getString(R.string.yamaganada_kala), tv_yamaganda.getText().toString()});
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = getResources().getString(R.string.rasi_share_content) + getPackageName() + "\n\n" + text;
                // setPackage limits the share to a single app; if that app is not installed,
                // startActivity throws ActivityNotFoundException and the toast below is shown.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent,"Share with"));
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(this,"WhatsApp not Installed",Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                // Any other failure shows its localized message.
                Toast.makeText(this,e.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        else if(v.getId() == R.id.iv_close){
            finish();
        }else if(v.getId() == R.id.cv_currentDate){
            // Resets the date to now, time of day included, then redraws.
            calendar = Calendar.getInstance();
            setData();
        }else if(v.getId() == R.id.iv_prev){
            // A step back into October 2020, or into any year other than 2020 and 2021,
            // is undone by adding the day back.
            calendar.add(Calendar.DATE,-1);
            // The accepted range matches the picker's lower bound of 1 November 2020.
            if(calendar.get(Calendar.YEAR) == 2021)
                setData();
            else if(calendar.get(Calendar.YEAR) == 2020 && calendar.get(Calendar.MONTH) != Calendar.OCTOBER)
                setData();
            else
                calendar.add(Calendar.DATE,1);
        }else if(v.getId() == R.id.iv_next){
            calendar.add(Calendar.DATE,1);
            // A step past 31 December 2021 lands in 2022 and is undone by subtracting the day
            // again.
            if(calendar.get(Calendar.YEAR) == 2020 || calendar.get(Calendar.YEAR) == 2021)
                setData();
            else
                calendar.add(Calendar.DATE,-1);
        }
    }

    /**
     * Builds a header of the panchang title and the date in parentheses, then one "label:value"
     * line per pair. Even indexes append the label and a colon, and odd indexes append the value
     * and a newline, so {"Tithi","X"} gives "Tithi:X\n".
     */
    private String prepareData(String[] pair) {
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.panchang));
        builder.append("( ").append(AppUtils.formatDate(calendar,"dd-MMMM-yyyy")).append(" )").append("\n\n");
        for (int i = 0; i < pair.length; i++){
            if (i==0){
                builder.append(pair[i]);
                builder.append(":");
                continue;
            }
            if (i%2 != 0){
                builder.append(pair[i]);
                builder.append("\n");
                continue;
            }
            else {
                builder.append(pair[i]);
                builder.append(":");
                continue;
            }
        }
        return builder.toString();
    }

    /**
     * Clears the view, then appends each string with a newline before every one but the first, so
     * {"a","b"} gives "a\nb"; a null array leaves the view empty.
     */
    private void setKala(TextView view, String[] arrays) {
        view.setText("");
        if (arrays != null) {
            for (String txt :
                    arrays) {
                if (view.length() > 0)
                    view.append("\n");
                view.append(txt);
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is already 0-based, matching Calendar.set, and the time of day is
        // kept.
        calendar.set(year,month,day);
        setData();
    }

    private void showDatePicker() {
        // This local calendar shadows the field, so the picker always opens on today rather than
        // on the displayed date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, PanchangActivity.this, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // The bounds are the min and max set in init, both carrying the time of day at which they
        // were created.
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private void showFullAd() {

        AdManager.showInterstitialAd(

           PanchangActivity.this, "Google", PanchangActivity.this);
    }

    private void showadd() {

        adcount++;
        // Every fourth setData call requests an interstitial and resets the counter.
        if (adcount == 4){
            adcount=0;
            showFullAd();
        }

    }
    @Override
    public void attachBaseContext(Context context) {
        // The saved language is applied to the incoming context before super.attachBaseContext, so
        // the activity is built on that context.
        AppUtils.applySavedLanguage(context);
        super.attachBaseContext(context);
    }
    @Override
    public void full_Ad_failed(String networkName) {
        // When a network other than "Google" fails, the interstitial is requested again from that
        // same network; a "Google" failure is not retried here.
        if (!"Google".equals(networkName)) {
            AdManager.showInterstitialAd(PanchangActivity.this, networkName, PanchangActivity.this);
        }
    }
}
