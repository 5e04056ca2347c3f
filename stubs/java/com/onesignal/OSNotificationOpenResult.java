/* Stand-in for OneSignal's (3.x) result of a tapped notification (push service). */
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
