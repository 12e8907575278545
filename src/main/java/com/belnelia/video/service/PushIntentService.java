/*
 * Reads each pushed payload as UTF-8 JSON and turns it into a notification when it names a video.
 * Tapping the notification opens MainActivity with videoId, videoImgUrl and videoTitle as extras.
 * onReceiveMessageData parses and filters the payload, and showVideoNotification posts the
 * notification. On Android O and later, showVideoNotification also creates the channel first.
 */
package com.belnelia.video.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.idotools.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.belnelia.video.R;
import com.belnelia.video.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 接收推送消息：带视频的消息（JSON：videoId、videoImgUrl、videoTitle）显示为通知，点击后由MainActivity播放
 */
public class PushIntentService extends GTIntentService {
    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            JSONObject json = new JSONObject(new String(msg.getPayload(), StandardCharsets.UTF_8));
            // optString gives an empty string for a missing key, so the emptiness check below also
            // drops absent fields.
            String videoId = json.optString("videoId");
            String videoImgUrl = json.optString("videoImgUrl");
            String videoTitle = json.optString("videoTitle");
            // Only a message with all three fields is a video; MainActivity checks the same.
            if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoImgUrl) && !TextUtils.isEmpty(videoTitle)) {
                showVideoNotification(context, videoId, videoImgUrl, videoTitle);
            }
        } catch (JSONException e) {
            // Only a JSONException is caught; the message is logged and dropped.
            LogUtils.log("推送消息不是JSON：" + e.getMessage());
        }
    }

    /**
     * 显示视频通知，点击打开MainActivity并带上视频的三个参数
     */
    private void showVideoNotification(Context context, String videoId, String videoImgUrl, String videoTitle) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because a service context starts the activity. CLEAR_TOP brings back
        // an existing MainActivity by clearing the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoImgUrl", videoImgUrl);
        intent.putExtra("videoTitle", videoTitle);
        // One notification (and pending intent) per video.
        int id = videoId.hashCode();
        // The hash is used as the request code, so each video gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes its extras when the same video is pushed again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so this can run on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name2), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setAutoCancel removes the notification once it is tapped.
        builder.setSmallIcon(R.mipmap.icon2)
                .setContentTitle(context.getString(R.string.app_name2))
                .setContentText(videoTitle)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // This uses the same id as the request code, so a repeat push for one video replaces its
        // notification instead of adding another.
        manager.notify(id, builder.build());
    }
}
