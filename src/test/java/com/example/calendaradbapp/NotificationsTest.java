/*
 * Checks the two ways the app posts notifications, both read back through the shadow of the
 * application's NotificationManager, which lists every posted notification. A push intent handed
 * to FirebaseNotification must post only when it carries notification title and body extras, and
 * tapping the result must open HomeActivity. The settings switch must keep its value when the
 * screen is rebuilt. Once the switch is off, the daily alarm's notificationReceiver, run by hand,
 * must post nothing.
 */
package com.example.calendaradbapp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import com.example.calendaradbapp.components.HomeActivity;
import com.example.calendaradbapp.components.settingsActivity;
import com.example.calendaradbapp.receivers.notificationReceiver;
import com.example.calendaradbapp.services.FirebaseNotification;
import com.google.firebase.messaging.RemoteMessage;
import com.marathi.calendars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * JUnit makes a new instance for each test, so both fields bind to the application Robolectric
     * prepares for that test, which starts with no posted notifications.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aPushMessageShowsAsANotificationThatOpensHome() {
        FirebaseNotification service = Robolectric.buildService(FirebaseNotification.class).create().get();
        // Carries only a custom data extra and no notification fields, so handleIntent must post
        // nothing, as the zero count below shows.
        Intent dataOnly = new Intent("com.google.android.c2dm.intent.RECEIVE");
        dataOnly.putExtra("festival", "Gudi Padwa");
        service.handleIntent(dataOnly);
        assertEquals(0, shadowOf(notifications).size());

        // Same receive action, now with notification extras; the title and body checked below come
        // straight from them.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("gcm.n.e", "1");
        message.putExtra("gcm.n.title", "Gudi Padwa");
        message.putExtra("gcm.n.body", "Happy new year");
        service.handleIntent(message);

        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Gudi Padwa", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Happy new year", shadowOf(posted.get(0)).getContentText());
        // The content intent is a PendingIntent; its shadow returns the Intent it was built from,
        // whose component is the screen a tap opens.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theSettingsSwitchIsKeptAndTheDailyFestivalCheckHonoursIt() {
        ActivityController<settingsActivity> settings = Robolectric.buildActivity(settingsActivity.class).setup();
        Switch notification = settings.get().findViewById(R.id.sw_notification);
        assertTrue(notification.isChecked());
        // The switch starts on and clicking turns it off; that choice must be stored, because the
        // screen built next has fresh views.
        notification.performClick();
        settings.pause().stop().destroy();
        Switch restored = Robolectric.buildActivity(settingsActivity.class).setup().get().findViewById(R.id.sw_notification);
        assertFalse(restored.isChecked());

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent daily = null;
        // ShadowAlarmManager only records alarms, so the test searches them for one that repeats
        // every day; if several match, the last one wins.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.getIntervalMs() == AlarmManager.INTERVAL_DAY) {
                daily = shadowOf(alarm.operation).getSavedIntent();
            }
        }
        assertEquals(notificationReceiver.class.getName(), daily.getComponent().getClassName());
        // Calls the receiver directly, because Robolectric does not fire recorded alarms; with the
        // switch off, the notification list must stay empty.
        new notificationReceiver().onReceive(context, daily);
        assertEquals(0, shadowOf(notifications).size());
    }
}
