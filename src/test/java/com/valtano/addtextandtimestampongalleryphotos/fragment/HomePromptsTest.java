/*
 * Tests the prompts the main screen can show at start: Remote Config banners in the header, the
 * update dialog and the share prompt. Each is gated by a launch counter in SharePref that the test
 * sets before the screen starts. Server values are set per test with
 * FirebaseRemoteConfig.setServerValues and emptied after each, so no test sees another's banners
 * or update.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.app;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.grantPermissions;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomePromptsTest {

    @After
    public void emptyServer() {
        FirebaseRemoteConfig.setServerValues(Collections.emptyMap());
    }

    @Test
    public void remoteConfigGivesAHomeBannerAndTheUpdateDialog() {
        // Two keys are served at once: a single text banner under banner_data_1, and an update
        // entry under update_1. The update entry has version code 40, and its text is expected as
        // the message of the dialog that is open after start.
        Map<String, String> server = new HashMap<>();
        server.put("banner_data_1", "{\"banner_data\":[{\"id\":\"3\",\"type\":\"message\",\"user\":\"all\",\"is_banner\":\"text\","
                + "\"banner_text\":\"New stamp styles\",\"image_url\":\"\",\"link\":\"\",\"redirection\":\"1\",\"banner_color\":\"#303F9F\","
                + "\"text_color\":\"#FFFFFF\",\"last_modified_date\":\"2026-01-01\"}]}");
        server.put("update_1", "{\"update\":[{\"version_code\":40,\"update_type\":1,\"update_title\":\"Update\",\"update_text\":\"A new version is out\"}]}");
        FirebaseRemoteConfig.setServerValues(server);
        new SharePref(app()).setInteger("count_header", 2); // banners show from the 3rd launch

        AutoStamperActivity main = startMainScreen().get();

        // The update dialog is the last one shown during start, so it is the latest dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("A new version is out", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        TextView banner = main.findViewById(R.id.tvBanner);
        assertEquals("New stamp styles", banner.getText().toString());
    }

    /**
     * Builds a banner with the same fields as the first test's banner; only the id and the text
     * vary.
     */
    private static String banner(String id, String text) {
        return "{\"id\":\"" + id + "\",\"type\":\"message\",\"user\":\"all\",\"is_banner\":\"text\",\"banner_text\":\"" + text
                + "\",\"image_url\":\"\",\"link\":\"\",\"redirection\":\"1\",\"banner_color\":\"#303F9F\",\"text_color\":\"#FFFFFF\",\"last_modified_date\":\"2026-01-01\"}";
    }

    /**
     * Collects the text of each header child that has a tvBanner view, each followed by ';', and
     * skips the others. The result "A;B;" means exactly two banners, in that order.
     */
    private static String banners(AutoStamperActivity main) {
        ViewGroup header = main.findViewById(R.id.linearlayout_multi_header);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < header.getChildCount(); i++) {
            TextView text = header.getChildAt(i).findViewById(R.id.tvBanner);
            if (text != null) {
                texts.append(text.getText()).append(';');
            }
        }
        return texts.toString();
    }

    @Test
    public void everyBannerShowsAndStaysAfterASubScreen() {
        FirebaseRemoteConfig.setServerValues(Collections.singletonMap("banner_data_1",
                "{\"banner_data\":[" + banner("3", "New stamp styles") + "," + banner("4", "Tell a friend") + "]}"));
        new SharePref(app()).setInteger("count_header", 2);
        grantPermissions();
        AutoStamperActivity main = startMainScreen().get();
        assertEquals("New stamp styles;Tell a friend;", banners(main));

        // Opening the date row and going back replaces HomeFragment and then restores it. The
        // header must still list both banners once each, with none lost or repeated.
        shown(main).getView().findViewById(R.id.relativelayout_date_time).performClick();
        idle();
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("New stamp styles;Tell a friend;", banners(main));
    }

    @Test
    public void theFifthLaunchAsksToShareTheApp() {
        new SharePref(app()).setInteger("share_count", 4); // four launches before

        // With four earlier launches recorded, this start is the fifth, and the share prompt is
        // expected to be showing.
        AutoStamperActivity main = startMainScreen().get();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The message is read through the alert dialog's shadow and compared with the app's
        // share_app_desc string.
        assertEquals(main.getString(R.string.share_app_desc), shadowOf(prompt).getMessage().toString());
    }
}
