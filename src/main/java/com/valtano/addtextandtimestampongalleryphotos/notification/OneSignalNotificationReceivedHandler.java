/*
 * Records the offer details of each arriving OneSignal notification whose additionalData has type
 * "offer". The details go into public static fields, which other code, including the opened
 * handler, reads and overwrites.
 */
package com.valtano.addtextandtimestampongalleryphotos.notification;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OneSignalNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    /**
     * Set to true below and never reset in this class, so once an offer arrives it stays true for
     * the rest of the process.
     */
    public static boolean isNotiOffer;
    public static String notiTitle = "";
    public static String notiOfferId = "";
    public static String notiExpireDate = "";


    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        if (data != null) {
            String type = data.optString("type", null);

            // contains("offer") scans the whole serialized JSON, and a type of "offer" always
            // passes it, so the equals test below decides. Keys that are absent leave the earlier
            // static values in place.
            if (type!= null && data.toString().contains("offer")) {
                if (type.equals("offer")) {

                    isNotiOffer = true;

                    if (data.has("offer_id")) {
                        notiOfferId = data.optString("offer_id");
                    }
                    if (data.has("expire_date")) {
                        notiExpireDate = data.optString("expire_date");
                    }
                    if (data.has("title")) {
                        notiTitle = data.optString("title");
                    }
                }

            }
        }
    }
}
