/*
 * Lists the muhurat entries of one month for a chosen category and lets the user step month by
 * month between January 2020 and December 2021. onCreate builds one radio-button tab per "key"
 * node in the parser's node list, then calls refreshList. refreshList reloads that year's nodes
 * through AppUtils.getMuhurats, finds the month under the selected key, turns each day record into
 * a row map and hands the rows to a new EventAdapter. The calendar field holds the displayed month
 * and selectedKey holds the tab; the prev/next buttons change the month and refresh, and tab
 * clicks are handed to TabClickListener. Every sixth refresh requests an interstitial ad.
 */
package com.example.calendaradbapp.mainFeatures.shubMuhuruth;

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
import app.calendar.core.data.FestivalParser;
import app.event.ui.EventAdapter;
import app.calendar.core.ui.festival.TabClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ShubActivity extends BaseActivity implements AdFailureListener{



    //get cureent time and date
    public Calendar calendar = Calendar.getInstance();

    /**
     * Counts refreshList calls; it is reset to zero each time it reaches 6 and an interstitial is
     * requested.
     */
    public int adCounter = 0;

    public TextView monthTitle;
    public LinearLayout emptyLayout;
    public RadioGroup tabGroup;
    public FestivalParser festivalParser;
    /**
     * Row maps for the adapter, each with an "isAdds" flag: "no" rows carry time, date, nakshatra
     * and thithi, and "ok" rows are ad slots. refreshList replaces this list on every call.
     */
    public ArrayList<HashMap<String, String>> rows  = new ArrayList<>();
    /**
     * Text of the selected tab, matched against the "key" nodes in refreshList; it starts as the
     * first tab's title.
     */
    public String selectedKey;
    public RecyclerView festivalList;

    /**
     * Pixels per dp on this display, used for tab margins and padding: at 2.0, the 5 dp margin
     * becomes 10 px and the 10 dp padding becomes 20 px.
     */
    public float density;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shub);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        festivalParser = new FestivalParser(this);
        density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        festivalList = findViewById(R.id.rv_festival);
        emptyLayout = findViewById(R.id.lyshub);
        findViewById(R.id.shub_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.shub_btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // From February onward, stepping back is a plain one-month add; January is handled
                // below so that January 2020 becomes the lower bound.
                if(calendar.get(Calendar.MONTH) != Calendar.JANUARY){
                    calendar.add(Calendar.MONTH, -1);
                }
                else{
                    // On January 2020 the click does nothing, not even a refresh.
                    if(calendar.get(Calendar.YEAR) == 2020){
                        return;
                    }
                    // Setting December and then subtracting a year moves January 2021 to December
                    // 2020.
                    calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                    calendar.add(Calendar.YEAR, -1);
                }

                refreshList();



            }
        });

        findViewById(R.id.shub_btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the back button: December 2021 is the upper bound, and any other
                // December rolls to January of the next year.
                if(calendar.get(Calendar.MONTH) != Calendar.DECEMBER){
                    calendar.add(Calendar.MONTH, 1);
                }
                else{
                    if(calendar.get(Calendar.YEAR) == 2021){
                        return;
                    }
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.add(Calendar.YEAR, 1);
                }

                refreshList();

            }
        });

        tabGroup = findViewById(R.id.shub_layTab);

        // every "key" node of the parsed document is a tab title
        ArrayList<String> tabs = new ArrayList<>();
        for (int i = 0; i < festivalParser.nodes.getLength(); i++) {
            Node node = festivalParser.nodes.item(i);
            if (node.getNodeName().equals("key")) {
                tabs.add(node.getFirstChild().getNodeValue());
            }
        }
        // Each tab is a RadioButton with its circle removed, styled by a drawable background and a
        // colour state list; inside the RadioGroup, only one tab stays checked.
        for (int i = 0; i < tabs.size(); i++) {
            String tab = tabs.get(i);
            RadioButton button = new RadioButton(tabGroup.getContext());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) (5 * density);
            params.setMargins(margin, 0, margin, 0);
            button.setLayoutParams(params);
            int padding = (int) (10 * density);
            button.setPadding(padding, padding, padding, padding);
            button.setButtonDrawable(null);
            button.setBackground(getResources().getDrawable(R.drawable.tab_button_background));
            button.setAllCaps(false);
            button.setTextColor(getResources().getColorStateList(R.color.tab_button));
            // setTextSize with a single argument uses sp units.
            button.setTextSize(20);
            button.setText(tab);

            button.setOnClickListener(new TabClickListener(this));

            tabGroup.addView(button);
        }

        ((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
        // The first tab starts checked, and its title is the key the first refreshList looks up.
        selectedKey = tabs.get(0);

        emptyLayout = findViewById(R.id.lyshub);
        monthTitle = findViewById(R.id.shub_labTitle);

        // Runs after monthTitle and emptyLayout are found, since refreshList writes to both.
        refreshList();
    }


    @Override
    public void attachBaseContext(Context context) {
        // The saved language is applied to the incoming context before super.attachBaseContext, so
        // the activity is built on that context.
        AppUtils.applySavedLanguage(context);
        super.attachBaseContext(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    public final void refreshList(){

        // Clears the old rows before the field is replaced at the end of this method.
        if(rows != null)
            rows.clear();
        // Calendar months start at 0, so adding 1 gives 1 for January; the value is then counted
        // down while scanning the month arrays.
        int monthIndex = calendar.get(Calendar.MONTH) + 1;
        // Reloads the nodes for the displayed year, so crossing a year boundary switches to that
        // year's data.
        festivalParser.nodes = AppUtils.getMuhurats(this, calendar.get(Calendar.YEAR));

        // find the month list that belongs to the selected tab
        NodeList months = null;
        for (int i = 0; i < festivalParser.nodes.getLength(); i++) {
            Node node = festivalParser.nodes.item(i);
            if (node.getNodeName().equals("key") && node.getFirstChild().getNodeValue().equals(selectedKey)) {
                // The month list is the child list of the second sibling after the matching key
                // node.
                months = node.getNextSibling().getNextSibling().getChildNodes();
                break;
            }
        }

        ArrayList<HashMap<String, String>> list = null;
        if (months != null) {
            Node monthNode = null;
            for (int i = 0; i < months.getLength(); i++) {
                monthNode = months.item(i);
                // Only "array" children are counted: for March, monthIndex starts at 3 and the
                // loop stops on the third array. If there are fewer arrays, monthNode is left on
                // the last child scanned.
                if (monthNode.getNodeName().equals("array") && --monthIndex == 0) {
                    break;
                }
            }
            NodeList days = monthNode.getChildNodes();
            list = new ArrayList<>();
            // Ad rows are added only when the user is not ad-free and a network is available.
            boolean adFree = AdPrefs.getInstance(this).isAdFree();
            int adPosition = 3;
            boolean showAds = AppUtils.isNetworkAvailable(this);
            for (int i = 0; i < days.getLength(); i++) {
                Node dict = days.item(i);
                if (dict.getNodeName().equals("dict")) {
                    HashMap<String, String> map = new HashMap<>();
                    // Each field is read from a fixed child position in the dict: time from index
                    // 7, date from index 3, thithi from the second-to-last child and nakshatra
                    // from the sixth-to-last child.
                    String time = dict.getFirstChild().getNextSibling().getNextSibling().getNextSibling()
                            .getNextSibling().getNextSibling().getNextSibling().getNextSibling().getFirstChild()
                            .getNodeValue();
                    String thithi = dict.getLastChild().getPreviousSibling().getFirstChild().getNodeValue();
                    String nakshatra = dict.getLastChild().getPreviousSibling().getPreviousSibling()
                            .getPreviousSibling().getPreviousSibling().getPreviousSibling().getFirstChild()
                            .getNodeValue();
                    String date = dict.getFirstChild().getNextSibling().getNextSibling().getNextSibling()
                            .getFirstChild().getNodeValue();
                    map.put("time", time);
                    map.put("date", date);
                    map.put("nakshatra", nakshatra);
                    map.put("thithi", thithi);
                    map.put("isAdds", "no");
                    list.add(map);
                    // insert an ad row after every few entries
                    if (!adFree && showAds && adPosition == list.size()) {
                        HashMap<String, String> adRow = new HashMap<>();
                        adRow.put("isAdds", "ok");
                        list.add(adRow);
                        adPosition += 4;
                    }
                }
            }
        }
        rows = list;

        // An empty list shows the empty layout instead of the list; otherwise a new adapter and
        // layout manager are attached on every refresh.
        if(rows != null && rows.size() == 0){
            festivalList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        else{
            festivalList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            EventAdapter adapter = new EventAdapter(rows, true,ShubActivity.this);
            festivalList.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            festivalList.setLayoutManager(mLayoutManager);
            festivalList.setAdapter(adapter);
        }

        monthTitle.setText(AppUtils.formatDate(calendar, "MMMM yyyy"));


        // Uses a pre-increment, so the sixth, twelfth and later refreshes request an interstitial,
        // and the first refresh from onCreate counts.
        if (++adCounter == 6) {
            AdManager.showInterstitialAd(ShubActivity.this, "Google", ShubActivity.this);
            adCounter = 0;
        }

    }


    @Override
    public void full_Ad_failed(String networkName) {
        // When a network other than "Google" fails, AdManager is asked again with that same
        // network name; a "Google" failure triggers nothing here.
        if (!"Google".equals(networkName)) {
            AdManager.showInterstitialAd(ShubActivity.this, networkName, ShubActivity.this);
        }
    }
}
