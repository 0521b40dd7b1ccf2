/*
 * Posts a notification naming the festivals that fall on today's day of the month. When a
 * broadcast arrives, it checks the notification preference and the current year. It then loads the
 * current month's festivals from FestivalRepository and keeps the non-ad entries whose date's day
 * of month matches today. If any names were collected, it posts one notification that opens
 * FestivalActivity. The festivalList field is replaced on each broadcast.
 */
package com.example.calendaradbapp.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.AppUtils;

import com.example.calendaradbapp.mainFeatures.festival.FestivalActivity;
import com.marathi.calendars.R;

import app.calendar.core.data.FestivalRepository;
import app.databinding.prefs.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class notificationReceiver extends BroadcastReceiver {
    public ArrayList<HashMap<String, String>> festivalList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {

        FestivalRepository festivalRepository = new FestivalRepository();
        PrefsManager prefsManager = PrefsManager.getInstance(context);
        // notificationKey defaults to true, so notifications stay on until false is stored;
        // nothing is posted unless AppUtils.getCurrentYear() returns 2020.
        if (prefsManager.preferences.getBoolean(prefsManager.notificationKey, true) && AppUtils.getCurrentYear() == 2020) {
            Calendar currentDate = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            // "MM" gives a zero-padded month that parses to a 1-based number, for example "03" to
            // 3, unlike the 0-based Calendar.MONTH.
            int month_code = Integer.parseInt(new SimpleDateFormat("MM").format(new Date()));
            int year = AppUtils.getCurrentYear();
            StringBuilder festivalName = new StringBuilder();

            festivalList = festivalRepository.getFestivals(month_code, year, context);

            if (festivalList.size() != 0) {
                for (HashMap<String, String> festival : festivalList) {
                    // entries marked as ads are skipped
                    if (Objects.equals(festival.get("isAdds"), "no")) {
                        Date date;
                        date = AppUtils.parseDate(festival.get("date"));
                        calendar.setTime(date);
                        // Only the day of month is compared with today; month and year enter only
                        // as the arguments to getFestivals.
                        if (currentDate.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
                            // Every name is followed by a separator, so two matches A and B give
                            // the text "A , B , ", trailing separator included.
                            festivalName.append(festival.get("name")).append(" , ");
                        }

                    }
                }
            }

            if (festivalName.length() != 0) {
                Intent resultIntent = new Intent(context, FestivalActivity.class);
                // NEW_TASK is needed to start an activity from a receiver's context, and
                // CLEAR_TASK replaces any existing task with FestivalActivity.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
                // This channel ID must match the channel created below on Android O and later, or
                // the notification has no channel to post to.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "2021/calendar");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle("Today Festival");
                builder.setContentText(festivalName.toString());
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String id = "2021/calendar";
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    // Creating a channel with an existing ID is allowed, so repeating this on
                    // every broadcast is harmless.
                    NotificationChannel channel = new NotificationChannel(id, "2021/calendar", importance);
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                    // The fixed notification ID 1 means a later festival notification replaces the
                    // previous one rather than stacking.
                    notificationManager.notify(1, builder.build());
                } else {
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                    Notification notification = builder.build();
                    notificationManagerCompat.notify(1, notification);
                }
            }

        }
    }
}
