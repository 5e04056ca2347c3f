/*
 * Reacts to the user tapping a OneSignal notification. When the payload has additionalData, it
 * reads type and title and passes them to N. For type "offer" it also copies the title, offer id
 * and expiry into the static fields of OneSignalNotificationReceivedHandler. Any non-empty type
 * then relaunches SplashScreenActivity in a fresh task. Without additionalData, it opens the
 * payload's launch URL in a viewer activity. The class loads the native library when it is first
 * initialized.
 */
package com.valtano.addtextandtimestampongalleryphotos.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.valtano.addtextandtimestampongalleryphotos.BuildConfig;
import com.valtano.addtextandtimestampongalleryphotos.activity.SplashScreenActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.O;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private Context mContext;
    /**
     * These are fields, not locals. Type and title are cleared on each open with additionalData,
     * so a payload without them does not reuse the values of an earlier open.
     */
    private String notiType;
    private String notiTitle;
    private String notiOfferId;
    private String notiExpireDate;

    AK ak;

    /**
     * Every startActivity call goes through this context. A non-activity context works only
     * because each intent below carries FLAG_ACTIVITY_NEW_TASK.
     */
    public OneSignalNotificationOpenedHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {

        A.V(mContext);

        JSONObject data = result.notification.payload.additionalData;

        if (data != null) {
            try {

                notiType = null;
                notiTitle = null;
                if (data.has("type")) {
                    notiType = data.getString("type");
                }
                if (data.has("title")) {
                    notiTitle = data.getString("title");
                }

                // The empty-string and length checks both reject "". A type such as "offer" passes
                // and leads to the splash relaunch, while a missing or empty type skips the N
                // calls and launches nothing.
                if (notiType != null && !notiType.equals("") && notiType.length() > 0) {

                    if (mContext != null) {
                        N.I(true);
                        N.M(notiTitle);
                        N.S(notiType);
                    }

                    // Only the exact string "offer" takes this branch. Any other non-empty type
                    // still relaunches the splash screen but leaves the offer statics untouched.
                    if (notiType.equals("offer")) {
                        O.G(false);
                        OneSignalNotificationReceivedHandler.notiTitle = notiTitle;

                        // offer_id and expire_date are optional. When a key is absent, both the
                        // field and the matching static keep whatever an earlier notification set.
                        if (data.has("offer_id")) {

                            notiOfferId = data.getString("offer_id");
                            OneSignalNotificationReceivedHandler.notiOfferId = notiOfferId;
                            N.A(notiOfferId);
                        }

                        if (data.has("expire_date")) {
                            notiExpireDate = data.getString("expire_date");
                            OneSignalNotificationReceivedHandler.notiExpireDate = notiExpireDate;
                            N.F(notiExpireDate);
                        }

                    }

                    Intent intent = new Intent(mContext, SplashScreenActivity.class);

                    // CLEAR_TASK combined with NEW_TASK drops the existing task, so the splash
                    // screen starts as the only activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }


            } catch (JSONException e) {
                // All reads happen before startActivity, so a parse failure is only printed and
                // opens nothing.
                e.printStackTrace();
            }
        } else {


            // This branch runs only when additionalData is null, so launchURL is the only thing
            // left to open.
            String launchUrl = result.notification.payload.launchURL;
            notiType = "URL";

            // Nothing to open without a launch URL
            if (launchUrl == null) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(launchUrl));

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(BuildConfig.IS_FROM_NOTIFICATION_type, "" + notiType);
            mContext.startActivity(intent);
        }
    }

    static {
        // Loads libNative.so when the class is initialized, before any of its methods can run.
        System.loadLibrary("Native");
    }
}
