/* Stand-in for OneSignal's (3.x) push as NotificationExtenderService.onNotificationProcessing gets it (push service). */
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
