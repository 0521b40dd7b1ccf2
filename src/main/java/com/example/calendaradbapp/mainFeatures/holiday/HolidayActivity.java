/*
 * Lists one month's holidays for a chosen tab, read from a DOM node list. onCreate builds one
 * radio-button tab per "key" node in the repository's nodes, checks the first tab and calls
 * loadHolidays. loadHolidays reloads the nodes for the calendar's year and finds the selected
 * tab's value. It then takes the month-th "array" inside that value and turns each "dict" into a
 * name/date row, mixing in ad rows when ads are allowed. Prev and Next move the shared calendar
 * between January 2020 and December 2021, and every sixth load shows an interstitial.
 */
package com.example.calendaradbapp.mainFeatures.holiday;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.example.calendaradbapp.components.BaseActivity;
import com.marathi.calendars.R;

import app.ads.AdFailureListener;
import app.ads.AdManager;
import app.ads.AdPrefs;
import app.calendar.core.data.HolidayRepository;
import app.festival.ui.FestivalAdapter;
import app.calendar.core.festival.tabs.TabClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HolidayActivity extends BaseActivity implements AdFailureListener {

    /**
     * Pixels per dp on this display; tab margins and padding are multiples of it.
     */
    public float density;
    public RecyclerView recyclerView;
    public RadioGroup tabGroup;
    public TextView titleView;
    public HolidayRepository repository;
    public Calendar calendar = Calendar.getInstance();
    /**
     * After a load this is null if no matching tab or month node was found; otherwise it holds the
     * rows handed to the adapter.
     */
    public ArrayList<HashMap<String, String>> holidays = new ArrayList<HashMap<String, String>>();
    /**
     * Text of a "key" node; loadHolidays looks for the key whose text equals it.
     */
    public String selectedTab;
    public int clickCount = 0;
    public LinearLayout emptyView;

    public final void loadHolidays() {
        // A previous load can leave the field null, hence the check.
        if(holidays != null){
            holidays.clear();
        }

        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        ArrayList<HashMap<String, String>> list = null;
        // Replaces the nodes for the calendar's year on every load. The tabs built in onCreate are
        // not rebuilt from them.
        repository.nodes = AppUtils.getHolidays(this, year);

        // the selected tab's "key" node is followed by its value two siblings later
        NodeList tabNodes = null;
        for(int i = 0; i < repository.nodes.getLength(); i++) {
            Node node = repository.nodes.item(i);
            if(node.getNodeName().equals("key") && node.getFirstChild().getNodeValue().equals(selectedTab)) {
                tabNodes = node.getNextSibling().getNextSibling().getChildNodes();
                break;
            }
        }

        if(tabNodes != null) {
            // the month-th "array" node holds that month's holidays
            Node monthNode = null;
            // Counts down once per "array" node, so month 3 stops on the third one. If there are
            // fewer arrays than the month number, the loop ends on the last child node instead.
            int remaining = month;
            for(int i = 0; i < tabNodes.getLength(); i++) {
                monthNode = tabNodes.item(i);
                if((monthNode == null || monthNode.getNodeName().equals("array")) && --remaining == 0) {
                    break;
                }
            }
            NodeList dayNodes = monthNode != null ? monthNode.getChildNodes() : null;
            if(dayNodes != null) {
                list = new ArrayList<HashMap<String, String>>();
                // Both checks are made once per load. If the user is ad-free or no network is
                // available, no ad rows are added.
                boolean adFree = AdPrefs.getInstance(this).isAdFree();
                int adPosition = 3;
                boolean adsEnabled = AppUtils.isNetworkAvailable(this);
                for(int i = 0; i < dayNodes.getLength(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    Node dayNode = dayNodes.item(i);
                    if(dayNode.getNodeName().equals("dict")) {
                        // Name and date are read at fixed child positions inside each dict, so
                        // every dict must keep the same child layout.
                        map.put("name", dayNode.getFirstChild().getNextSibling().getNextSibling().getNextSibling()
                                .getFirstChild().getNodeValue());
                        map.put("date", dayNode.getLastChild().getPreviousSibling().getFirstChild().getNodeValue());
                        // "no" marks a holiday row; the "ok" row below marks an ad row that has no
                        // name or date.
                        map.put("isAdds", "no");
                        list.add(map);
                        // insert an ad row after the third holiday and then after every fourth one
                        if(!adFree && adsEnabled && adPosition == list.size()) {
                            HashMap<String, String> adRow = new HashMap<String, String>();
                            adRow.put("isAdds", "ok");
                            list.add(adRow);
                            adPosition += 4;
                        }
                    }
                }
            }
        }
        holidays = list;

        // Only a non-null empty list shows the empty view; null takes the else branch and goes to
        // a new adapter.
        if(holidays != null && holidays.size() == 0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            FestivalAdapter adapter = new FestivalAdapter(holidays, true, this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

        titleView.setText(AppUtils.formatDate(calendar, "MMMM yyyy"));
        // The load in onCreate counts as the first, so the interstitial appears on the sixth load
        // and the counter restarts.
        clickCount++;
        if(clickCount == 6)
        {
            AdManager.showInterstitialAd(this,"Google",this);
            clickCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The tab loop below reads repository.nodes as it stands right after this construction,
        // before loadHolidays first replaces it.
        repository = new HolidayRepository(this);


        // Converts 1 dp to pixels, for example 3.0 on a display with density 3.
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        recyclerView = findViewById(R.id.rv_festival);
        emptyView = findViewById(R.id.lyholiday);

        findViewById(R.id.holiday_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.holiday_btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // January wraps to December of the previous year, except January 2020, where the
                // click is ignored.
                if(calendar.get(Calendar.MONTH) != Calendar.JANUARY) {
                    calendar.add(Calendar.MONTH, -1);
                }else{
                    if(calendar.get(Calendar.YEAR) == 2020)
                        return;
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendar.add(Calendar.YEAR, -1);
                }
                loadHolidays();
            }
        });
        findViewById(R.id.holiday_btnNext).setOnClickListener(new View.OnClickListener() {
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
                loadHolidays();
            }
        });

        tabGroup = findViewById(R.id.holiday_layTab);
        // every "key" node names one tab
        ArrayList<String> list = new ArrayList<String>();
        for(int i = 0; i < repository.nodes.getLength(); i++) {
            Node node = repository.nodes.item(i);
            if(node.getNodeName().equals("key")) {
                list.add(node.getFirstChild().getNodeValue());
            }
        }
        for(int i = 0; i < list.size(); i++) {
            String title = list.get(i);
            RadioButton btnTag = new RadioButton(tabGroup.getContext());
            RadioGroup.LayoutParams btnTagLp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            // 5 dp side margins and 10 dp padding, truncated to whole pixels. With density 2.75
            // that gives 13 and 27 px.
            int spacingInPixels = (int) (density * 5);
            btnTagLp.setMargins(spacingInPixels, 0, spacingInPixels, 0);
            btnTag.setLayoutParams(btnTagLp);
            btnTag.setPadding((int) (density * 10), (int) (density * 10), (int) (density * 10), (int) (density * 10));
            // With no radio circle, each tab is drawn only by its background drawable and its text
            // colors.
            btnTag.setButtonDrawable(null);
            btnTag.setBackground(getResources().getDrawable(R.drawable.tab_button_background));
            btnTag.setAllCaps(false);
            btnTag.setTextColor(getResources().getColorStateList(R.color.tab_button));
            btnTag.setTextSize(20);
            btnTag.setText(title);
            btnTag.setOnClickListener(new TabClickListener(this));
            tabGroup.addView(btnTag);

        }
        ((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
        // loadHolidays matches selectedTab against the key nodes, so it must be set before that
        // call. The first key's tab starts checked.
        selectedTab = list.get(0);

        titleView = findViewById(R.id.holiday_labTitle);

        // Runs after titleView is found, since loadHolidays sets its text.
        loadHolidays();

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
     * When a source other than "Google" fails, the ad is retried with that same source; a "Google"
     * failure is not retried.
     */
    @Override
    public void full_Ad_failed(String source) {
        if( !"Google".equals(source) )
            AdManager.showInterstitialAd(this, source, this);
    }
}
