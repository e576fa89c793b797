/*
 * Handles Firebase Cloud Messaging callbacks: a new token is only logged, and each incoming
 * message becomes a local notification that opens T4SplashActivity when tapped. onMessageReceived
 * takes the title and body from the message's notification payload, builds the notification,
 * creates its channel on newer Android versions, then posts it.
 */
package com.ss.gallerylock.vault.hidephoto.ob.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String s) {
        Log.d("FCMService", "Refreshed token: " + s);
    }
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCMService", "From: " + (String) remoteMessage.getFrom());
        if (remoteMessage.getNotification() != null) {
            Log.d("FCMService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // A message without a notification payload gives null for both values, so the title falls
        // back to the fixed app text and the body stays null.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
        Intent intent = new Intent(this, T4SplashActivity.class);
        intent.addFlags(67108864);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1140850688);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "pc_pe_notification");
        builder.setSmallIcon(2131755008);
        builder.setContentTitle(title == null ? "Photo Collage - Photo Editor" : title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setPriority(1);
        builder.setContentIntent(activity);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // From Android 8.0 (API 26) a notification must name an existing channel, so the channel
        // is created before notify runs; older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("pc_pe_notification", getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id of 1 means each new message replaces the one before it instead of adding
        // another.
        notificationManager.notify(1, builder.build());
    }
}
