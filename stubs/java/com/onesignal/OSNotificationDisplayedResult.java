/* Stand-in for OneSignal's (3.x) answer to NotificationExtenderService.displayNotification (push service). */
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
