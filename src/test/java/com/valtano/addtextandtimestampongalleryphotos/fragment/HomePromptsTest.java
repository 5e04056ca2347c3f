package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.app;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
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
        Map<String, String> server = new HashMap<>();
        server.put("banner_data_1", "{\"banner_data\":[{\"id\":\"3\",\"type\":\"message\",\"user\":\"all\",\"is_banner\":\"text\","
                + "\"banner_text\":\"New stamp styles\",\"image_url\":\"\",\"link\":\"\",\"redirection\":\"1\",\"banner_color\":\"#303F9F\","
                + "\"text_color\":\"#FFFFFF\",\"last_modified_date\":\"2026-01-01\"}]}");
        server.put("update_1", "{\"update\":[{\"version_code\":40,\"update_type\":1,\"update_title\":\"Update\",\"update_text\":\"A new version is out\"}]}");
        FirebaseRemoteConfig.setServerValues(server);
        new SharePref(app()).setInteger("count_header", 2); // banners show from the 3rd launch

        AutoStamperActivity main = startMainScreen().get();

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("A new version is out", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        TextView banner = main.findViewById(R.id.tvBanner);
        assertEquals("New stamp styles", banner.getText().toString());
    }

    @Test
    public void theFifthLaunchAsksToShareTheApp() {
        new SharePref(app()).setInteger("share_count", 4); // four launches before

        AutoStamperActivity main = startMainScreen().get();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.share_app_desc), shadowOf(prompt).getMessage().toString());
    }
}
