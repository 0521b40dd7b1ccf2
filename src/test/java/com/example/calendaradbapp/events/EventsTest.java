/*
 * Covers the events feature: adding, editing and deleting events through EventsActivity and
 * EventsCreateActivity, refusing an unnamed event, and the one-minute alarm whose
 * MyNewIntentService posts reminders. Events live in EventDatabase under a ddMMyyyy day key, and
 * the list shows the events of the selected day, with a bell on those that have a reminder.
 * Robolectric does not launch the activity that a started intent asks for. So create and finish
 * build the create screen from that intent and hand its result back to the list by hand. The
 * reminder test writes events straight into the database and runs the service itself.
 */
package com.example.calendaradbapp.events;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.marathi.calendars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.calendar.ui.adapter.EventDatabase;
import app.ui.adapter.EventItem;
import app.util.AppUtils;

import static com.example.calendaradbapp.AppTestSupport.nextStarted;
import static com.example.calendaradbapp.AppTestSupport.text;
import static com.example.calendaradbapp.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Fills the create screen opened by the request and saves; the result goes back to Events.
     */
    private static void create(ActivityController<EventsActivity> events, Intent request, String name,
                               Calendar day, int hour, int reminderTag) {
        // Built from the intent EventsActivity started, so a new request and an edit request each
        // reach the create screen with their own extras.
        EventsCreateActivity create = Robolectric.buildActivity(EventsCreateActivity.class, request).setup().get();
        ((EditText) create.findViewById(R.id.et_eventName)).setText(name);
        // Calls the picker callbacks directly instead of showing pickers; the month is Calendar's
        // zero-based value, passed through unchanged.
        create.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Minute 0, so times read as whole hours; for example, 9 gives 09:00 AM.
        create.onTimeSet(null, hour, 0);
        // A tag of 0 means no reminder. Otherwise the reminder dialog opens and the radio button
        // tagged with that number is checked, for example 2 for the 30-minute option.
        if (reminderTag > 0) {
            create.findViewById(R.id.ly_setNotification).performClick();
            RadioGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup);
            ((RadioButton) options.findViewWithTag(String.valueOf(reminderTag))).setChecked(true);
        }
        create.findViewById(R.id.fb_save).performClick();
        finish(events, request, create);
    }

    private static void finish(ActivityController<EventsActivity> events, Intent request, Activity create) {
        // Saving must finish the create screen, or there is no result to pass back.
        assertTrue(create.isFinishing());
        // Delivers the create screen's result code and intent to EventsActivity as if that screen
        // had returned.
        shadowOf(events.get()).receiveResult(request, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        // Pausing and resuming makes the list screen reload.
        events.pause().resume();
    }

    private static String row(RecyclerView list, int position, int id) {
        // Running pending main-looper work lets the RecyclerView lay out its rows first; before
        // that, the view holder lookup can return null.
        shadowOf(list.getContext().getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // For the bell, the visibility is returned as a string, so one helper serves both kinds of
        // check.
        return id == R.id.iv_bell ? String.valueOf(item.findViewById(id).getVisibility())
                : ((android.widget.TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * Saves under today's key an event at the time with its reminder an hour before.
     */
    private static void saveWithHourReminder(String name, Calendar at) {
        EventItem item = new EventItem();
        item.name = name;
        item.date = at;
        item.hasReminder = true;
        // Type 3 is the one-hour option; the event is stored under today's key, whatever day its
        // time falls on.
        item.reminderType = 3;
        EventDatabase.getInstance(RuntimeEnvironment.getApplication())
                .saveEvent(AppUtils.formatDate(Calendar.getInstance(), "ddMMyyyy"), item, true);
    }

    @Test
    public void eventsSavedOnADayListWithTheirTimesAndABellForAReminder() {
        ActivityController<EventsActivity> events = Robolectric.buildActivity(EventsActivity.class).setup();
        // The empty view shows before any event is saved.
        assertEquals(View.VISIBLE, events.get().emptyView.getVisibility());
        Calendar today = Calendar.getInstance();

        events.get().findViewById(R.id.iv_add).performClick();
        create(events, nextStarted(events.get()), "Puja", today, 9, 2);
        events.get().findViewById(R.id.iv_add).performClick();
        create(events, nextStarted(events.get()), "Market", today, 17, 0);

        RecyclerView list = events.get().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Puja", row(list, 0, R.id.tv_eventname));
        assertEquals("09:00 AM", row(list, 0, R.id.tv_time));
        assertEquals(String.valueOf(View.VISIBLE), row(list, 0, R.id.iv_bell));
        // The second event, at hour 17, shows as 05:00 PM, and with tag 0 its bell is GONE.
        assertEquals("05:00 PM", row(list, 1, R.id.tv_time));
        assertEquals(String.valueOf(View.GONE), row(list, 1, R.id.iv_bell));
        EventItem saved = EventDatabase.getInstance(events.get()).getEventsByDate(AppUtils.formatDate(today, "ddMMyyyy")).get(0);
        // The dialog tag is stored as the reminder type, with its label taken from the
        // before_30_min string.
        assertEquals(2, saved.reminderType);
        assertEquals(events.get().getString(R.string.before_30_min), saved.reminderLabel);
    }

    @Test
    public void editingMovesAnEventToItsNewDayAndDeleteRemovesIt() {
        ActivityController<EventsActivity> events = Robolectric.buildActivity(EventsActivity.class).setup();
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        events.get().findViewById(R.id.iv_add).performClick();
        create(events, nextStarted(events.get()), "Puja", today, 9, 0);

        // Called for its side effect of idling the looper, so the first row's holder exists before
        // the click.
        row(events.get().recyclerView, 0, R.id.tv_eventname);
        events.get().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = nextStarted(events.get());
        assertEquals(EventsCreateActivity.class.getName(), edit.getComponent().getClassName());
        // Editing with a new day moves the event: today's list is empty afterwards, and tomorrow's
        // key holds the renamed event.
        create(events, edit, "Puja at home", tomorrow, 10, 0);

        assertEquals(View.VISIBLE, events.get().emptyView.getVisibility());
        EventDatabase db = EventDatabase.getInstance(events.get());
        List<EventItem> moved = db.getEventsByDate(AppUtils.formatDate(tomorrow, "ddMMyyyy"));
        assertEquals(1, moved.size());
        assertEquals("Puja at home", moved.get(0).name);

        // Switches the list to tomorrow to read the moved event's new time.
        events.get().onDateSet(null, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("10:00 AM", row(events.get().recyclerView, 0, R.id.tv_time));
        events.get().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent again = nextStarted(events.get());
        EventsCreateActivity create = Robolectric.buildActivity(EventsCreateActivity.class, again).setup().get();
        create.findViewById(R.id.fb_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.button1).performClick();
        // The screen finishes after the confirm handler runs, so the test waits for it.
        waitUntil(create::isFinishing);
        finish(events, again, create);
        assertEquals(0, db.getEventsByDate(AppUtils.formatDate(tomorrow, "ddMMyyyy")).size());
        assertEquals(View.VISIBLE, events.get().emptyView.getVisibility());
    }

    @Test
    public void anEventWithoutANameIsRefused() {
        EventsCreateActivity create = Robolectric.buildActivity(EventsCreateActivity.class).setup().get();
        create.findViewById(R.id.fb_save).performClick();
        assertEquals(create.getString(R.string.event_required), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void theMinutelyCheckPostsTheReminderInItsOwnMinuteOnly() throws Exception {
        // In the last five seconds of a minute, the test sleeps 5 seconds so the whole run falls
        // within one minute, since the service checks against the current minute.
        if (Calendar.getInstance().get(Calendar.SECOND) > 55) {
            Thread.sleep(5000);
        }
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm check = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // An alarm repeating every 60000 ms, one minute, is the minutely check.
            if (alarm.getIntervalMs() == 60000) {
                check = alarm;
            }
        }
        Intent intent = shadowOf(check.operation).getSavedIntent();
        assertEquals(MyNewIntentService.class.getName(), intent.getComponent().getClassName());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Due at this minute's clock reading on the other half of today (evening or morning).
        Calendar otherHalf = Calendar.getInstance();
        // At 09:20 the event moves to 22:20 and its reminder to 21:20; at 15:20 it moves to 04:20
        // and its reminder to 03:20. Either way the reminder matches now only on a 12-hour clock,
        // so nothing may be posted.
        otherHalf.add(Calendar.HOUR_OF_DAY, otherHalf.get(Calendar.HOUR_OF_DAY) < 12 ? 13 : -11);
        saveWithHourReminder("Dinner", otherHalf);
        Robolectric.buildIntentService(MyNewIntentService.class, intent).handleIntent();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        Calendar at = Calendar.getInstance();
        // One hour ahead, so the event's one-hour reminder falls in the current minute.
        at.add(Calendar.HOUR_OF_DAY, 1);
        saveWithHourReminder("Doctor", at);
        Robolectric.buildIntentService(MyNewIntentService.class, intent).handleIntent();

        // The reminder is read under notification id 1, with the event name as its text.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Doctor", shadowOf(notification).getContentText());
        // Tapping the reminder opens EventsActivity.
        assertEquals(EventsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
