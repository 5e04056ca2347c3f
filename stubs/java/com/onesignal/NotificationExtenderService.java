/*
 * Stand-in for OneSignal's (3.x) NotificationExtenderService (push service; the served SDK types
 * OverrideSettings.extender with the old support library). OneSignal.deliver starts the app's
 * subclass, found by the action com.onesignal.NotificationExtender, as a push would.
 */
package com.onesignal;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

public abstract class NotificationExtenderService extends Service {
    static final String ACTION = "com.onesignal.NotificationExtender";
    private static final String EXTRA_TITLE = "com.onesignal.title";
    private static final String EXTRA_BODY = "com.onesignal.body";
    private static final String EXTRA_DATA = "com.onesignal.additionalData";
    private static final String EXTRA_LAUNCH_URL = "com.onesignal.launchURL";
    private static final String CHANNEL_ID = "onesignal_default";

    private OSNotificationPayload current;
    private boolean displayed;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    /** Return true when the app has handled the push (shown it itself or chosen not to). */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            OSNotificationReceivedResult result = new OSNotificationReceivedResult();
            result.payload = payloadFrom(intent);
            current = result.payload;
            displayed = false;
            // Not handled and not shown: shown the default way, as the real SDK does.
            if (!onNotificationProcessing(result) && !displayed) {
                displayNotification(new OverrideSettings());
            }
            current = null;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Shows the push being processed, with the extender applied to its builder. */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = post(this, current, overrideSettings.extender, overrideSettings.androidNotificationId);
        displayed = true;
        return result;
    }

    /** Builds and posts the notification; a tap opens the app. Returns its id. */
    static int post(Context context, OSNotificationPayload payload, NotificationCompat.Extender extender, Integer id) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Notifications").build());
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(payload.title != null ? payload.title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(payload.body)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (extender != null) {
            builder.extend(extender);
        }
        int notificationId = id != null ? id : new Random().nextInt();
        manager.notify(notificationId, builder.build());
        return notificationId;
    }

    static Intent intentFor(OSNotificationPayload payload) {
        return new Intent(ACTION)
                .putExtra(EXTRA_TITLE, payload.title)
                .putExtra(EXTRA_BODY, payload.body)
                .putExtra(EXTRA_DATA, payload.additionalData != null ? payload.additionalData.toString() : null)
                .putExtra(EXTRA_LAUNCH_URL, payload.launchURL);
    }

    private static OSNotificationPayload payloadFrom(Intent intent) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = intent.getStringExtra(EXTRA_TITLE);
        payload.body = intent.getStringExtra(EXTRA_BODY);
        payload.launchURL = intent.getStringExtra(EXTRA_LAUNCH_URL);
        String data = intent.getStringExtra(EXTRA_DATA);
        if (data != null) {
            try {
                payload.additionalData = new JSONObject(data);
            } catch (JSONException e) {
                // written by intentFor from a JSONObject, so it always parses
            }
        }
        return payload;
    }
}
