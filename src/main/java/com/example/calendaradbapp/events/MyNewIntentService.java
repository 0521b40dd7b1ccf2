/*
 * Posts a notification for each of today's events whose reminder time falls in the current minute.
 * onHandleIntent loads today's events from EventDatabase, moves each event's time back by its
 * reminder offset, and compares that time with now, both formatted down to the minute. A match
 * builds a notification that opens EventsActivity in a new, cleared task.
 */
package com.example.calendaradbapp.events;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.util.AppUtils;

import com.marathi.calendars.R;

import app.calendar.ui.adapter.EventDatabase;
import app.ui.adapter.EventItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

@SuppressLint("Registered")
public class MyNewIntentService extends IntentService {

    public MyNewIntentService() {
        super("MyNewIntentService");
    }


    @Override
    public void onHandleIntent(Intent intent) {

        ArrayList<EventItem> events = EventDatabase.getInstance(MyNewIntentService.this).getEventsByDate(AppUtils.formatDate(Calendar.getInstance(), "ddMMyyyy"));
        Log.e("remainder in service", "in");

        for (EventItem event : events) {
            // alertDate is the same Calendar object as event.date, so the offset below also moves
            // the loaded item's date.
            Calendar alertDate = event.date;
            // Any other reminderType leaves the time as it is, so the check is then made against
            // the event's own minute. For example, an 18:00 event with type 2 matches a run at
            // 17:30.
            switch (event.reminderType) {
                case 1:
                    alertDate.add(Calendar.MINUTE, -10);
                    break;
                case 2:
                    alertDate.add(Calendar.MINUTE, -30);
                    break;
                case 3:
                    alertDate.add(Calendar.HOUR_OF_DAY, -1);
                    break;
            }

            Log.e("remainder in service", AppUtils.formatDate(alertDate, "ddMMyyyyHH:mm"));
            Log.e("remainder in service ", AppUtils.formatDate(Calendar.getInstance(), "ddMMyyyyHH:mm"));

            // Only day, month, year, hour and minute are compared, so the service has to run
            // within the matching minute for the alert to fire.
            if (AppUtils.formatDate(alertDate, "ddMMyyyyHH:mm").equals(AppUtils.formatDate(Calendar.getInstance(), "ddMMyyyyHH:mm"))) {

                Intent notificationIntent = new Intent(this, EventsActivity.class);
                notificationIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, 0);
                String NOTIFICATION_CHANNEL_ID = "2021/calendar";
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID);
                Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("event")
                        .setContentText(event.name)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build();

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // On Android O and later the channel must exist before notify for the notification
                // to appear. Creating it again with the same id does not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
                    Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);
                }

                // The fixed id 1 means a later match in the same run replaces the earlier
                // notification.
                Objects.requireNonNull(notificationManager).notify(1, notification);
            }
        }
    }
}
