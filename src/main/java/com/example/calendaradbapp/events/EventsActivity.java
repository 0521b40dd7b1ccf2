/*
 * Shows the events stored for one chosen day in a list and lets the user move between days or add
 * an event. The chosen day is kept in selectedDate. Date picks, the today button and onResume all
 * lead to refreshEvents, which reloads the list from EventDatabase under a ddMMyyyy key and
 * switches the empty view. Adding starts EventsCreateActivity with request code 22.
 * onActivityResult stores the returned JSON event before onResume runs, and needsRefresh decides
 * whether that resume reloads the list.
 */
package com.example.calendaradbapp.events;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.example.calendaradbapp.components.BaseActivity;
import com.google.gson.Gson;
import com.marathi.calendars.R;

import app.ui.adapter.EventAdapter;
import app.calendar.ui.adapter.EventDatabase;
import app.ui.adapter.EventItem;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsActivity extends BaseActivity implements EventAdapter.EventClickListener, View.OnClickListener , DatePickerDialog.OnDateSetListener {
    public TextView currentDateButton;
    public TextView dateText;
    public ArrayList<EventItem> events = new ArrayList<>();
    public EventAdapter adapter;
    public RecyclerView recyclerView;
    public Calendar  selectedDate;
    public Calendar  minDate,maxDate;
    public TextView emptyView;
    /**
     * Checked in onResume. onActivityResult runs before onResume, clears this flag, and sets it
     * again only for a saved event (22 with RESULT_OK) or for request 223, so any other return
     * skips the reload.
     */
    public boolean needsRefresh = true;

    public final void refreshEvents() {
        // The today button is hidden when the selected day is today. The comparison uses day,
        // month and year only, so the time of day never matters.
        if(!AppUtils.formatDate(selectedDate, "dd-MM-yyyy").equals(AppUtils.formatDate(Calendar.getInstance(), "dd-MM-yyyy"))){
            currentDateButton.setVisibility(View.VISIBLE);
        }else{
            currentDateButton.setVisibility(View.INVISIBLE);
        }

        // Events are keyed by the day with no separators, so 5 March 2021 gives "05032021". The
        // returned list replaces both this field and the adapter's items.
        events = EventDatabase.getInstance(this).getEventsByDate(AppUtils.formatDate(selectedDate, "ddMMyyyy"));

        Log.e("size events activity", "" + events.size());
        adapter.items = events;
        adapter.notifyDataSetChanged();
        // The cast below expects the adapter's listener to be this activity, which onCreate passed
        // when building the adapter.
        boolean empty = adapter.items.size() <= 0;

        ((EventsActivity) adapter.clickListener).showEmptyState(empty);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        needsRefresh = false;
        if(requestCode == 22&& resultCode == RESULT_OK ){
            Log.e("eventafteractivity","in");
            if (data != null) {
                EventItem item = new Gson().fromJson(data.getStringExtra("data"), EventItem.class);
                Log.e("eventafteractivity", item.dateLabel);
                EventDatabase db = EventDatabase.getInstance(this);
                // The storage key comes from the event's current date and is compared with the key
                // the item carries to detect a change of day. A null dateKey, as for a new event,
                // counts as the same date.
                String key = AppUtils.formatDate(item.date, "ddMMyyyy");

                boolean sameDate = item.dateKey == null || key.equals(item.dateKey);
                // The event was moved to another day: remove it from its previous date first
                if (!sameDate) {
                    db.removeEvent(item);
                }
                // The event is saved under the new key in both cases, and sameDate is passed to
                // the database along with it.
                db.saveEvent(key, item, sameDate);

            }

            needsRefresh = true;
        }else if(requestCode==223){
            needsRefresh = true;

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            startActivityForResult(new Intent(this, EventsCreateActivity.class), 22);
        }else if (v.getId() == R.id.iv_choose_date) {
            DatePickerDialog datePickerDialog =  new DatePickerDialog(
                    this,
                    this,
                    selectedDate.get(Calendar.YEAR),
                    selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
            // Limits the picker to the 1 January 2020 to 31 December 2021 range set in onCreate.
            datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            datePickerDialog.show();
        }else if (v.getId()==R.id.iv_current_date){
            selectedDate=Calendar.getInstance();
            updateDateText();
            refreshEvents();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        adapter = new EventAdapter(events,this);
        recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        emptyView=findViewById(R.id.tv_noEvents);

        currentDateButton= findViewById(R.id.iv_current_date);
        currentDateButton.setOnClickListener(this);
        dateText = findViewById(R.id.tv_date);
        findViewById(R.id.iv_choose_date).setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);




        selectedDate= Calendar.getInstance();
        // The today button shows today's day of month, such as "07", and keeps that text for the
        // life of the activity.
        currentDateButton.setText(AppUtils.formatDate(Calendar.getInstance(), "dd"));

        maxDate= Calendar.getInstance();
        // set(year, month, day) keeps the current time of day, so both bounds fall on those dates
        // at the moment of creation. Months are zero-based constants.
        maxDate.set(2021,Calendar.DECEMBER,31);

        minDate= Calendar.getInstance();
        minDate.set(2020,Calendar.JANUARY,1);

        updateDateText();
    }

    @Override
    public void attachBaseContext(Context base) {
        AppUtils.applySavedLanguage(base);
        super.attachBaseContext(base);
    }

    public void showEmptyState(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    public final void updateDateText() {
        String dateTV = AppUtils.formatDate(selectedDate, "dd  MMMM  yyyy");
        dateText.setText(dateTV);
    }
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the date fields change and the time of day stays. The list lookup and the label
        // depend only on the day.
        selectedDate.set(year,month,dayOfMonth);

        updateDateText();
        refreshEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();

        if(needsRefresh) {
            refreshEvents();
        }
    }
}
