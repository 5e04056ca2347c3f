/*
 * Robolectric tests that deliver pushes with OneSignal.deliver and follow what the app does with
 * each one. An offer push becomes a tinted notification and a home banner that opens
 * OfferActivity, and once hidden the banner stays hidden. A "link" push opens the in-app browser,
 * and a "URL" push opens a view intent. The received offer is kept in static fields of
 * OneSignalNotificationReceivedHandler, which the @After method clears so that one test's offer
 * cannot show in the next.
 */
package com.valtano.addtextandtimestampongalleryphotos.notification;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.app;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.apiServer;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.OfferActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.SplashScreenActivity;
import com.valtano.addtextandtimestampongalleryphotos.fragment.InternalWebBrowserFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void forgetTheLastOffer() {
        // Resets the offer state to no offer with empty title, id and expiry.
        OneSignalNotificationReceivedHandler.isNotiOffer = false;
        OneSignalNotificationReceivedHandler.notiTitle = "";
        OneSignalNotificationReceivedHandler.notiOfferId = "";
        OneSignalNotificationReceivedHandler.notiExpireDate = "";
    }

    @Test
    public void aReceivedOfferBecomesTheHomeBannerThatOpensTheOffer() throws Exception {
        // The API server is started before delivery; this is the only test that opens
        // OfferActivity, which fetches the offer from it.
        apiServer();
        JSONObject data = new JSONObject().put("type", "offer").put("offer_id", "premium_offer_50")
                .put("expire_date", "2099-12-31 23:59:59").put("title", "Premium at half price");
        // With the last argument false the push is only received; the link tests pass true and see
        // an activity started as if the push was opened.
        OneSignal.deliver(app(), "Offer", "Half price", data, null, false);
        // The receiver starts the extender service; building it from that same intent and running
        // one start command posts the notification.
        Robolectric.buildService(OneSignalNotificationExtenderService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
        Notification shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The posted notification carries the ARGB color 0xff52009f.
        assertEquals(0xff52009f, shown.color);

        AutoStamperActivity main = startMainScreen().get();
        View banner = main.findViewById(R.id.layout_offer_noti);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Premium at half price", ((TextView) main.findViewById(R.id.textview_offer_message)).getText().toString());

        banner.performClick();
        // Clicking the banner starts an activity whose offer_inapp_id extra is the offer_id from
        // the push data.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("premium_offer_50", next.getStringExtra("offer_inapp_id"));
        OfferActivity offer = Robolectric.buildActivity(OfferActivity.class, next).setup().get();
        TextView buy = offer.findViewById(R.id.btn_offer_buy_now);
        String buyLabel = buy.getText().toString();
        // the offer comes from the API server, then its store price from billing
        for (int i = 0; i < 250 && buy.getText().toString().equals(buyLabel); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("US$1.99", buy.getText().toString());
        assertEquals("$1.99", ((TextView) offer.findViewById(R.id.textview_offer_rate)).getText().toString());
        // The expiry lies far ahead, so the remaining time is given in days.
        assertTrue(((TextView) offer.findViewById(R.id.textview_offer_remaining_time)).getText().toString().endsWith("Days Remaining"));
    }

    @Test
    public void aHiddenOfferBannerStaysHidden() throws Exception {
        JSONObject data = new JSONObject().put("type", "offer").put("offer_id", "premium_offer_50")
                .put("expire_date", "2099-12-31 23:59:59").put("title", "Premium at half price");
        OneSignal.deliver(app(), "Offer", "Half price", data, null, false);
        ActivityController<AutoStamperActivity> main = startMainScreen();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_offer_noti).getVisibility());
        assertEquals("Premium at half price", ((TextView) main.get().findViewById(R.id.textview_offer_message)).getText().toString());

        main.get().findViewById(R.id.rel_offer_hide).performClick();
        // The hide is confirmed in the dialog that the hide control opens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing and resuming runs the screen's resume code again, which must not bring the
        // hidden banner back.
        main.pause().resume();
        idle();

        assertEquals(View.GONE, main.get().findViewById(R.id.layout_offer_noti).getVisibility());
    }

    @Test
    public void anOpenedLinkNotificationOpensTheBrowser() throws Exception {
        JSONObject data = new JSONObject().put("type", "link").put("title", "https://example.org/news");
        OneSignal.deliver(app(), "News", "Read more", data, null, true);
        // An opened push first starts SplashScreenActivity, not the main screen.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // a later opened push whose data has no type starts nothing
        OneSignal.deliver(app(), "Hello", "Spring news", new JSONObject().put("campaign", "spring"), null, true);
        assertNull(shadowOf(app()).getNextStartedActivity());

        AutoStamperActivity main = startMainScreen().get();
        // The link is carried in the push's title field and is loaded by the in-app browser
        // fragment that the main screen shows on start.
        assertTrue(shown(main) instanceof InternalWebBrowserFragment);
        WebView page = shown(main).getView().findViewById(R.id.webview_internal);
        assertEquals("https://example.org/news", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anOpenedUrlNotificationOpensTheLink() throws Exception {
        JSONObject data = new JSONObject().put("type", "URL").put("title", "https://example.org/news");
        OneSignal.deliver(app(), "News", "Read more", data, null, true);
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        AutoStamperActivity main = startMainScreen().get();
        // A "URL" push makes the main screen start an outside ACTION_VIEW intent instead of the
        // in-app browser.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());
    }
}
