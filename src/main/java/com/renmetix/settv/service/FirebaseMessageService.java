/*
 * Turns an incoming Firebase Cloud Messaging message into a system notification that opens
 * MainActivity with a deep link. The title and body come from the message's notification part, but
 * the data payload decides whether anything is shown: only a "link" entry containing "/" produces
 * a notification. Links containing "http" are passed on unchanged, and any other link is rewritten
 * into the vidol scheme. Exceptions raised while reading the data or building the notification are
 * logged, not rethrown.
 */
package com.renmetix.settv.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetix.settv.MainActivity;
import com.renmetix.settv.constants.IntentExtras;
import com.renmetix.settv.vidol.R;

import java.util.Map;

import org.json.JSONObject;

public class FirebaseMessageService extends FirebaseMessagingService {

    private final String logTag = "FirebaseMessageService";
    /**
     * Both fields are reset at the start of each handled message, so a previous message's text
     * never carries over. Each stays empty when the notification part or that field is missing.
     */
    private String notificationTitle = "";
    private String notificationBody = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage != null) {
            notificationTitle = "";
            notificationBody = "";
            final RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null && notification.getTitle() != null) {
                notificationTitle = notification.getTitle();
            }

            if (notification != null && notification.getBody() != null) {
                notificationBody = notification.getBody();
            }

            try {
                // The data map is wrapped in a JSONObject so its entries can be tested with has
                // and read with getString.
                final Map<String, String> data = remoteMessage.getData();
                final JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("link")) {
                    if (jsonObject.getString("link").contains("/")) {
                        final Intent intent = new Intent(this, MainActivity.class);

                        // Any link containing "http" anywhere is forwarded as the deep link
                        // exactly as received.
                        if (jsonObject.getString("link").contains("http")) {
                            intent.putExtra(IntentExtras.DEEP_LINK, jsonObject.getString("link"));
                        } else {
                            final String[] link = jsonObject.getString("link").split("/");
                            final String type = link[0];
                            final String id = link[1];
                            intent.putExtra(IntentExtras.DEEP_LINK, "vidol://" + type + "?id=" + id);
                        }
                        // CLEAR_TOP closes any activities above an existing MainActivity in the
                        // task instead of stacking a new copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Because the request code is always 0, FLAG_UPDATE_CURRENT makes each
                        // message overwrite the extras of the previous pending intent.
                        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(notificationTitle)
                                .setContentText(notificationBody)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // The fixed id 0 makes each new notification replace the one already shown
                        // rather than adding another.
                        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
                    }
                }
            } catch (Exception e) {
                Log.e(logTag, new StringBuilder("Firebase message e : ").append(e.getMessage()).toString(), e);
            }

        }
    }

}
