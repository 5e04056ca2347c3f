/*
 * Takes over the display of each incoming OneSignal push. onNotificationProcessing attaches an
 * extender that sets the app logo as the large icon and sets a fixed accent color, then displays
 * the notification itself. It returns true so OneSignal does not also show its own default copy.
 */
package com.valtano.addtextandtimestampongalleryphotos.notification;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.valtano.addtextandtimestampongalleryphotos.R;

import java.math.BigInteger;

public class OneSignalNotificationExtenderService extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {

                Resources res = getApplicationContext().getResources();

                builder.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.ic_logo));
                // Parsing "ff52009f" as hex gives 4283564191, which is above Integer.MAX_VALUE, so
                // Integer.parseInt would throw. BigInteger.intValue wraps it into the negative int
                // that setColor expects as ARGB.
                return builder.setColor(new BigInteger("ff52009f", 16).intValue());
            }
        };
        displayNotification(overrideSettings);
        return true;
    }
}
