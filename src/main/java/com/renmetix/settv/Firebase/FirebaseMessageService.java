/*
 * Turns incoming Firebase messages into system notifications. onMessageReceived takes the title,
 * defaulting to the app name, and the body from the notification payload into fields.
 * sendMsgToNotifcation then reads the "link" data entry to pick the target activity and its
 * extras, derives a numeric notification ID from the link, records the push with the tracker, and
 * posts the notification. A message with no notification payload, or with no link containing "/",
 * shows nothing. Any exception while building is logged and the message is dropped.
 */
package com.renmetix.settv.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetix.settv.Common.LogUtils;
import com.renmetix.settv.ExternalLinkOpen;
import com.renmetix.settv.HomePageActivity;
import com.renmetix.settv.R;
import com.renmetix.settv.baselibs.FireBaseTracker;
import com.renmetix.settv.common.Configs;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class FirebaseMessageService extends FirebaseMessagingService {

    private final String TAG = "FirebaseMessageService";

    /**
     * These fields are set per message in onMessageReceived and read by sendMsgToNotifcation, so
     * the two steps must run in that order.
     */
    private String notificationTitle = "";
    private String notificationMsg = "";
    private boolean fromHandleIntent = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.debug(TAG, "===== onMessageReceived =====");
        // Both fields are reset for every message so that an earlier title or body never carries
        // over; the app name is the fallback title.
        notificationTitle = getBaseContext().getResources().getString(R.string.app_name);
        notificationMsg = "";

        LogUtils.debug(TAG, "remoteMessage: " + remoteMessage);

        if ((null != remoteMessage) && (null != remoteMessage.getNotification())) {

            if ((null != remoteMessage.getNotification().getTitle()) && (remoteMessage.getNotification().getTitle().length() > 0)) {
                notificationTitle = remoteMessage.getNotification().getTitle();
            }
            if ((null != remoteMessage.getNotification().getBody()) && (remoteMessage.getNotification().getBody().length() > 0)) {
                notificationMsg = remoteMessage.getNotification().getBody();
            }
            LogUtils.debug(TAG, "notificationTitle: " + notificationTitle);
            LogUtils.debug(TAG, "notificationMsg: " + notificationMsg);
            sendMsgToNotifcation(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        // The token is only logged.
        LogUtils.debug(TAG, " onNewToken: " + s);
    }


    private void sendMsgToNotifcation(RemoteMessage remoteMessage) {
        try {
            Map<String, String> map = remoteMessage.getData();
            LogUtils.debug(TAG, map.toString());
            // Wraps the data entries in a JSON object so they can be looked up with has and
            // getString.
            JSONObject pushMessage = new JSONObject(map);
            LogUtils.debug(TAG, pushMessage.toString());

            if ((pushMessage.has("link")) && (pushMessage.getString("link").contains("/"))) {

                Intent intent = new Intent(this, HomePageActivity.class);
                String s = "";

                int uniqueInt = 0;
                // For web links, a /news path carrying news_id stays in HomePageActivity with the
                // URL passed as the FB_URL extra; any other web link opens ExternalLinkOpen as an
                // ACTION_VIEW intent. s stays empty here, so the notification ID is 0.
                if (pushMessage.getString("link").contains("http")) {
                    String FBUrl = pushMessage.getString("link");
                    Uri uri = Uri.parse(FBUrl);
                    if ((uri.getQueryParameter("news_id") != null) && (Objects.equals(uri.getPath(), "/news"))) {
                        intent.putExtra("FB_URL", FBUrl);
                    }else {
                        intent = new Intent(this, ExternalLinkOpen.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(pushMessage.getString("link")));
                    }
                } else {
                    // Links of the form "type/id" or "type/id?query" become vidol:// deep links
                    String[] divide0 = pushMessage.getString("link").split("/");
                    if (divide0.length > 1) {
                        String type = divide0[0];
                        if (divide0[1].contains("?")) {
                            String[] divide1 = divide0[1].split("\\?");
                            String mId = "";
                            String mType = "";
                            if (divide1[0] != null && divide1[0].length() > 0) {

                                mId = divide1[0];
                            }
                            if (divide1.length > 1 && divide1[1] != null && divide1[1].length() > 0) {
                                mType = divide1[1];
                            }
                            intent.putExtra(Configs.Bundle_key, "vidol://" + type +"?id=" + mId + "&" + mType);
                            s = mId;
                        } else {
                            String typeId = divide0[1];
                            intent.putExtra(Configs.Bundle_key, "vidol://" + type + "?id=" + typeId);
                            s = typeId;
                        }
                    }
                }

                // Every linked push is recorded with its raw link before the notification is
                // built.
                FireBaseTracker.getInstance().Tracker(this, "推播", "推播", pushMessage.getString("link"));

                // The id serves as both the notification ID and the PendingIntent request code
                // when it parses as an integer. "123" gives 123, while "abc" or a web link falls
                // back to 0, so those notifications replace one another.
                if (null != s && !s.trim().isEmpty()) {
                    try {
                        uniqueInt = Integer.valueOf(s).intValue();
                    } catch (NumberFormatException e) {
                    }
                }

                // If the target activity is already in the task, the activities above it are
                // cleared and it receives this intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code,
                // so a tap carries this message's extras rather than older ones. From API 31 a
                // PendingIntent must say whether it is mutable.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, uniqueInt, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(notificationTitle)
                        .setContentText(notificationMsg)
                        .setAutoCancel(true)
                        .setSound(notificationSoundUri)
                        .setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist from Android 8.0 (O) on. The same string resource
                // serves as both the channel ID and its user-visible name, and the channel is
                // created before each notify call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = getString(R.string.default_notification_channel_id);
                    String channelDescription = getString(R.string.default_notification_channel_id);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelDescription, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // Posting with an ID that is already shown replaces that earlier notification.
                notificationManager.notify(uniqueInt, builder.build());
            }
        } catch (Exception e) {
            Log.e(TAG, "Firebase message e : " + e.getMessage());
        }
    }
}
