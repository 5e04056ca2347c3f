/*
 * Stand-in for the OneSignal 3.x SDK (push service: the served SDK needs support libraries and FCM).
 * Registration keeps the app's handlers; there is no push server, so deliver(...) hands a push to
 * the app as the real SDK does when one arrives, and when it is tapped.
 */
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OneSignal {
    private static Context appContext;
    private static NotificationOpenedHandler notificationOpenedHandler;
    private static NotificationReceivedHandler notificationReceivedHandler;
    private static final List<IdsAvailableHandler> pendingIdsHandlers = new ArrayList<>();
    private static final Map<String, String> tags = new HashMap<>();

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public void init() {
            OneSignal.init(this);
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    private static synchronized void init(Builder builder) {
        appContext = builder.context.getApplicationContext();
        notificationOpenedHandler = builder.openedHandler;
        notificationReceivedHandler = builder.receivedHandler;
        for (IdsAvailableHandler handler : pendingIdsHandlers) {
            answerIds(handler);
        }
        pendingIdsHandlers.clear();
    }

    /** Answers on the main thread with this install's id; there is no push token (null). Waits for init. */
    public static synchronized void idsAvailable(IdsAvailableHandler handler) {
        if (appContext == null) {
            pendingIdsHandlers.add(handler);
        } else {
            answerIds(handler);
        }
    }

    private static void answerIds(IdsAvailableHandler handler) {
        SharedPreferences prefs = appContext.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", userId).apply();
        }
        final String id = userId;
        new Handler(Looper.getMainLooper()).post(() -> handler.idsAvailable(id, null));
    }

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    /** The tags sent so far (the stand-in's record of what the server would hold). */
    public static synchronized Map<String, String> getTags() {
        return new HashMap<>(tags);
    }

    /**
     * A push arriving: starts the app's extender service if one is registered (else shows the push
     * the default way), tells the received handler, and, if {@code opened}, the opened handler as a
     * tap on the notification would.
     */
    public static void deliver(Context context, String title, String body, JSONObject additionalData, String launchUrl, boolean opened) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = title;
        payload.body = body;
        payload.additionalData = additionalData;
        payload.launchURL = launchUrl;

        Intent query = new Intent(NotificationExtenderService.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services.isEmpty()) {
            NotificationExtenderService.post(context, payload, null, null);
        } else {
            ServiceInfo service = services.get(0).serviceInfo;
            context.startService(NotificationExtenderService.intentFor(payload).setClassName(service.packageName, service.name));
        }

        OSNotification notification = new OSNotification();
        notification.payload = payload;
        NotificationReceivedHandler received;
        NotificationOpenedHandler openedHandler;
        synchronized (OneSignal.class) {
            received = notificationReceivedHandler;
            openedHandler = notificationOpenedHandler;
        }
        if (received != null) {
            received.notificationReceived(notification);
        }
        if (opened && openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            openedHandler.notificationOpened(result);
        }
    }
}
