package com.ss.gallerylock.vault.hidephoto.ob.utils;

import compat.NotificationChannels;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity;

import notification.NotificationBuilder;

/**
 * Logs token refreshes and turns each incoming message into a notification that opens
 * T4SplashActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onNewToken(String s) {
        Log.d("FCMService", "Refreshed token: " + s);
    }
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FCMService", "From: " + (String) remoteMessage.b.getString("from"));
        if (remoteMessage.c() != null) {
            Log.d("FCMService", "Message Notification Body: " + ((String) remoteMessage.c().b));
        }
        // Title and body are null when the message has no notification part.
        String title = remoteMessage.c() != null ? (String) remoteMessage.c().a : null;
        String body = remoteMessage.c() != null ? (String) remoteMessage.c().b : null;
        Intent intent = new Intent(this, T4SplashActivity.class);
        intent.addFlags(67108864);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 1140850688);
        NotificationBuilder builder = new NotificationBuilder(this, "pc_pe_notification");
        builder.notification.icon = 2131755008;
        // A missing title falls back to the fixed app name; the body has no fallback and may stay
        // null.
        builder.contentTitle = NotificationBuilder.limitText(title == null ? "Photo Collage - Photo Editor" : title);
        builder.contentText = NotificationBuilder.limitText(body);
        builder.setAutoCancel(true);
        builder.priority = 1;
        builder.contentIntent = activity;
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Notification channels exist only from API 26 on, so the channel is created just there,
        // before notify.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannels.createDefaultChannel();
            NotificationChannels.configureChannel(channel);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 1 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1, builder.build());
    }
}
