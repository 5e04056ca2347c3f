/*
 * Starts the OneSignal push SDK when the app process is created, registering one handler for
 * notifications the user opens and one for notifications that arrive; the opened handler gets this
 * Application as its context.
 */
package com.valtano.addtextandtimestampongalleryphotos;

import android.app.Application;

import com.onesignal.OneSignal;
import com.valtano.addtextandtimestampongalleryphotos.notification.OneSignalNotificationOpenedHandler;
import com.valtano.addtextandtimestampongalleryphotos.notification.OneSignalNotificationReceivedHandler;

/**
 * Registers the push notification handlers when the app process starts.
 */
public class TimestampApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler(this))
                .setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler())
                .init();
    }
}
