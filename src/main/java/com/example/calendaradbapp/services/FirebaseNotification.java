/*
 * Receives Firebase Cloud Messaging messages and turns the notification part of each into a system
 * notification that opens HomeActivity. onMessageReceived logs the sender and any data payload,
 * and returns early for data-only messages. Otherwise it builds a one-shot PendingIntent, creates
 * the notification channel on API 26 and above, and posts the notification under a random id.
 * onNewToken logs the refreshed token and does nothing else.
 */
package com.example.calendaradbapp.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.calendaradbapp.components.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.marathi.calendars.R;

import java.util.Random;

public class FirebaseNotification extends FirebaseMessagingService {
    /**
     * The fully qualified class name, used as the tag for every log line in this service.
     */
    public String                                      logTag       = FirebaseNotification.class.getName();


    @Override
    public void onMessageReceived( RemoteMessage remoteMessage ) {
        Log.d( logTag , "From: " + remoteMessage.getFrom() );
        if ( remoteMessage.getData().size() > 0 ) {
            Log.d( logTag , "Message data payload: " + remoteMessage.getData() );
        }
        // A message with no notification part (data only) shows nothing.
        if ( remoteMessage.getNotification() == null ) {
            return;
        }
        Log.d( logTag , "Message Notification Body: " + remoteMessage.getNotification().getBody() );
        String message = remoteMessage.getNotification().getBody();
        String title   = remoteMessage.getNotification().getTitle();

        Intent     intent        = new Intent( this , HomeActivity.class );
        // If HomeActivity is already in the task, CLEAR_TOP closes the activities above it instead
        // of stacking a new copy on top.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        final int  requestCode   = 0;
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        int        flag          = PendingIntent.FLAG_ONE_SHOT;
        // The builder below must use the same id as the channel created here. If they differ,
        // notifications on API 26 and above go to a channel that was never created.
        final String NOTIFICATION_CHANNEL_ID = "com.india.hindicalender";
        PendingIntent pendingIntent = PendingIntent.getActivity( this , requestCode , intent , flag );

        Uri                  defaultSoundUri  = RingtoneManager.getDefaultUri( RingtoneManager.TYPE_NOTIFICATION );
        NotificationManager  notificationManager      = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );

        // Notification channels are required from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  {
            // Creating a channel whose id already exists does not change its importance or lights
            // on devices where it was already made.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID ,  "Notification",NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("YOYO");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor (Color.BLUE);
            // getSystemService may return null. In that case both channel creation and notify are
            // skipped, and the message produces no notification.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // On API 26 and above, sound and vibration come from the channel, and setSound and
        // setVibrate apply only on older versions. The vibrate pattern waits 0 ms, vibrates 100
        // ms, pauses 200 ms, then vibrates 300 ms.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this , NOTIFICATION_CHANNEL_ID)
                .setAutoCancel( true )
                .setWhen( System.currentTimeMillis() )
                .setSmallIcon( R.mipmap.ic_launcher )
                .setContentTitle( title )
                .setContentText( message )
                .setContentInfo( "Info" )
                .setSound( defaultSoundUri )
                .setVibrate( new long[]{0 , 100 , 200 , 300} )
                .setContentIntent( pendingIntent )
                .setSmallIcon( R.mipmap.ic_launcher )
                .setLargeIcon( BitmapFactory.decodeResource( getResources() , R.drawable.calendar ) )
                .setColor( getResources().getColor( R.color.clrBackground ) );

        if (notificationManager != null) {
            // A new random id for each message keeps every notification separate instead of
            // replacing the previous one.
            notificationManager.notify( new Random().nextInt() , notificationBuilder.build() );
        }
    }

    @Override
    public void onNewToken( String token ) {
        // The token is logged only; it is neither stored nor sent anywhere here.
        Log.d( logTag , "Refreshed token: " + token );
    }
}
