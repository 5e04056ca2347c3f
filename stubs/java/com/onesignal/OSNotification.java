/* Stand-in for OneSignal's (3.x) notification, as the handlers receive it (push service). */
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
