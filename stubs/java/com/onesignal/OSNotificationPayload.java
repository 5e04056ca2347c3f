/* Stand-in for OneSignal's (3.x) push payload; the served SDK needs support libraries and FCM (push service). */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
    public String launchURL;
}
