package com.example.calendaradbapp;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.example.calendaradbapp.events.MyNewIntentService;
import com.example.calendaradbapp.receivers.notificationReceiver;

import java.util.Calendar;

/**
 * The app's Application. It schedules the reminder check every minute and the festival
 * notification once a day.
 */
public class application extends Application {
    public static application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // MyNewIntentService sends the reminders due in the minute it runs, so it runs every
        // minute from the start of the next one.
        long nextMinute = (System.currentTimeMillis() / DateUtils.MINUTE_IN_MILLIS + 1) * DateUtils.MINUTE_IN_MILLIS;
        PendingIntent reminders = PendingIntent.getService(this, 0, new Intent(this, MyNewIntentService.class), 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextMinute, DateUtils.MINUTE_IN_MILLIS, reminders);

        // The festival notification comes at eight in the morning.
        Calendar morning = Calendar.getInstance();
        morning.set(Calendar.HOUR_OF_DAY, 8);
        morning.set(Calendar.MINUTE, 0);
        morning.set(Calendar.SECOND, 0);
        if (morning.before(Calendar.getInstance())) {
            morning.add(Calendar.DATE, 1);
        }
        PendingIntent festivals = PendingIntent.getBroadcast(this, 0, new Intent(this, notificationReceiver.class), 0);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, morning.getTimeInMillis(), AlarmManager.INTERVAL_DAY, festivals);
    }
}
