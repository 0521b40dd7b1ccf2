/*
 * Edits one calendar event and returns it as JSON to the caller. onCreate takes an EventItem
 * passed as a Serializable "data" extra, or starts a new one dated 30 minutes from now. The date
 * and time pickers change eventDate, and a reminder dialog sets the item's reminder fields. Saving
 * copies the inputs into the item, serializes it with Gson and finishes with RESULT_OK and the
 * JSON under the same "data" key, which EventsActivity reads for request code 22. A blank name
 * blocks saving with a toast.
 */
package com.example.calendaradbapp.events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

import com.google.gson.Gson;
import com.marathi.calendars.R;

import app.calendar.ui.dialog.DeleteNoListener;
import app.calendar.ui.dialog.DeleteYesListener;
import app.calendar.ui.dialog.OptionSelectListener;
import app.ui.adapter.EventItem;

import java.util.Calendar;

public class EventsCreateActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, RadioGroup.OnCheckedChangeListener, OptionSelectListener {

    public TextView dateText, timeText, reminderText,repeatText;
    public EditText notesInput, nameInput;
    /**
     * The working date and time. For a loaded event it is the same Calendar object as event.date,
     * so picker changes alter the item directly.
     */
    public Calendar eventDate;
    public EventItem event;
    public ImageView reminderCancelButton,repeatCancelButton;
    /**
     * Holds whichever option dialog, reminder or repeat, was shown last, so that onCheckedChanged
     * can dismiss it.
     */
    public AlertDialog optionsDialog;
    public AlertDialog deleteDialog;
    public boolean saved = false;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup.getId() == R.id.radioGroup) {
            // Picking an option closes the dialog at once, and the chosen button's label becomes
            // the row text.
            RadioButton radioButton = radioGroup.findViewById(checkedId);
            reminderText.setText(radioButton.getText());
            reminderCancelButton.setVisibility(View.VISIBLE);
            optionsDialog.dismiss();
            event.hasReminder=true;
            // The button tag must hold an integer string or parseInt throws. MyNewIntentService
            // reads 1, 2 and 3 as 10 minutes, 30 minutes and one hour before the event.
            event.reminderType = Integer.parseInt(radioButton.getTag().toString());
        }else if(radioGroup.getId() == R.id.repeat_radioGroup) {
            RadioButton radioButton = radioGroup.findViewById(checkedId);
            repeatText.setText(radioButton.getText());
            repeatCancelButton.setVisibility(View.VISIBLE);
            optionsDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ly_dateSelection) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    this, this, eventDate.get(Calendar.YEAR),
                    eventDate.get(Calendar.MONTH), eventDate.get(Calendar.DAY_OF_MONTH));
            Calendar c= Calendar.getInstance();
            // The minimum is the current moment, so earlier days cannot be picked while today
            // still can.
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            datePickerDialog.show();

        } else if (v.getId() == R.id.ly_timeSelection) {
            // Passing false gives a 12-hour picker, which matches the hh:mm a label.
            TimePickerDialog timePickerDialog =
                    new TimePickerDialog(this, this, eventDate.get(Calendar.HOUR_OF_DAY), eventDate.get(Calendar.MINUTE),
                            false);
            timePickerDialog.show();
        } else if (v.getId() == R.id.ly_setNotification) {
            AlertDialog.Builder optionBuilder = new AlertDialog.Builder(this);
            // Each tap inflates a new layout and dialog. This activity listens to the dialog's
            // radio group, so a choice lands in onCheckedChanged.
            View remainderViewer = getLayoutInflater().inflate(R.layout.remainder_dailog_layout, null);

            RadioGroup reminderOptions = remainderViewer.findViewById(R.id.radioGroup);
            reminderOptions.setOnCheckedChangeListener(this);
            optionBuilder.setView(remainderViewer);

            optionsDialog = optionBuilder.create();
            optionsDialog.show();
        }else if (v.getId() == R.id.ly_setRepeat) {
            AlertDialog.Builder optionBuilder = new AlertDialog.Builder(this);
            View repeatViewer = getLayoutInflater().inflate(R.layout.repeat_dailog_layout, null);

            RadioGroup repeatOptions = repeatViewer.findViewById(R.id.repeat_radioGroup);
            repeatOptions.setOnCheckedChangeListener(this);
            optionBuilder.setView(repeatViewer);

            optionsDialog = optionBuilder.create();
            optionsDialog.show();
        } else if (v.getId() == R.id.iv_notificationCancle) {
            reminderCancelButton.setVisibility(View.GONE);
            reminderText.setText(getString(R.string.set_remainder));
            event.hasReminder=false;
        }else if (v.getId() == R.id.iv_repeatCancle) {
            repeatCancelButton.setVisibility(View.GONE);
        }else if (v.getId() == R.id.fb_save) {
            // The name is the only required input. The other fields are copied even when they are
            // empty.
            if (nameInput.getText().length() > 0) {
                event.name = nameInput.getText().toString();
                event.date = eventDate;
                event.dateLabel = dateText.getText().toString();
                event.timeLabel = timeText.getText().toString();
                event.notes = notesInput.getText().toString();
                // reminderLabel is written only while a reminder is set.
                if(event.hasReminder) {
                    event.reminderLabel = reminderText.getText().toString();

                }

                saved = true;
                // The item goes back as a JSON string, not as a Serializable, and EventsActivity
                // parses it with Gson into an EventItem.
                String eventString = new Gson().toJson(event);
                Log.e("event create", eventString);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", eventString);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(),getString(R.string.event_required),Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.fb_delete) {
            // deleteDialog is created once in onCreate and reused. setButton replaces the earlier
            // listener for the same button, so repeated taps do not stack listeners.
            deleteDialog.setTitle(getString(R.string.delete_confirm));

            deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE
                    , deleteDialog.getContext().getString(R.string.yes),
                    new DeleteYesListener(this)
            );

            deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE
                    , deleteDialog.getContext().getString(R.string.no),
                    new DeleteNoListener(this)
            );

            deleteDialog.show();

        } else if (v.getId() == R.id.iv_cancle) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_create);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_timeSelection);
        reminderText = findViewById(R.id.tv_remainder);
        repeatText = findViewById(R.id.tv_repeat);
        notesInput = findViewById(R.id.et_notes);
        nameInput = findViewById(R.id.et_eventName);
        reminderCancelButton = findViewById(R.id.iv_notificationCancle);
        reminderCancelButton.setOnClickListener(this);

        repeatCancelButton = findViewById(R.id.iv_repeatCancle);
        repeatCancelButton.setOnClickListener(this);

        findViewById(R.id.ly_setNotification).setOnClickListener(this);
        findViewById(R.id.ly_setRepeat).setOnClickListener(this);
        findViewById(R.id.ly_dateSelection).setOnClickListener(this);
        findViewById(R.id.ly_timeSelection).setOnClickListener(this);
        findViewById(R.id.iv_cancle).setOnClickListener(this);
        findViewById(R.id.fb_save).setOnClickListener(this);
        findViewById(R.id.fb_delete).setOnClickListener(this);

        eventDate = Calendar.getInstance();
        // New events default to 30 minutes ahead, so 10:45 gives 11:15. Near midnight this rolls
        // into the next day: 23:50 gives 00:20 tomorrow, and the label then shows that date rather
        // than Today.
        eventDate.add(Calendar.MINUTE,30);
        updateDateText();
        updateTimeText();

        deleteDialog = new AlertDialog.Builder(this).create();

        // The labels were already drawn for the default date above. For an existing event they are
        // redrawn once eventDate points at its stored date.
        event = (EventItem) getIntent().getSerializableExtra("data");
        if (event != null) {
            eventDate = event.date;
            nameInput.setText(event.name);
            notesInput.setText(event.notes);
            updateDateText();
            updateTimeText();
            if(event.hasReminder) {
                reminderText.setText(event.reminderLabel);
                reminderCancelButton.setVisibility(View.VISIBLE);
            }

            // Delete is offered only for an event that came in with the intent. A new one has
            // nothing stored yet.
            showDeleteButton(true);
        } else {
            event = new EventItem();
            showDeleteButton(false);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        AppUtils.applySavedLanguage(base);
        super.attachBaseContext(base);
    }

    @SuppressLint("SetTextI18n")
    public final void updateDateText() {
        dateText.setText(AppUtils.formatDate(eventDate, "dd") + " of " + AppUtils.formatDate(eventDate, "MMM"));
        // The check compares day, month and year together, so the same day in another year does
        // not count as today. Today shows the localized today string, and other days read like "05
        // of Mar".
        if(AppUtils.formatDate(eventDate, "ddMMyyyy").equals(AppUtils.formatDate(Calendar.getInstance(),"ddMMyyyy"))){
            dateText.setText(getString(R.string.today));
        }else{
            dateText.setText(AppUtils.formatDate(eventDate, "dd") + " of " + AppUtils.formatDate(eventDate, "MMM"));
        }
    }


    public final void updateTimeText() {
        // Uses a 12-hour clock with a marker, so 14:05 shows as "02:05 PM".
        timeText.setText(AppUtils.formatDate(eventDate, "hh:mm a"));
    }

    public final void showDeleteButton(boolean show) {
        if (show)
            findViewById(R.id.fb_delete).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.fb_delete).setVisibility(View.GONE);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day change, so a time picked earlier is kept.
        eventDate.set(year, month, dayOfMonth);
        updateDateText();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        eventDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        eventDate.set(Calendar.MINUTE, minute);
        // Seconds are zeroed so the event falls on a whole minute, which is the precision
        // MyNewIntentService compares at.
        eventDate.set(Calendar.SECOND, 0);
        updateTimeText();
    }
}
