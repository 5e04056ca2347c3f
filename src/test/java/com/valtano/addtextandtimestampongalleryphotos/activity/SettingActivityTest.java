/*
 * Tests that the settings switch decides whether a success toast follows a stamp, by driving the
 * whole camera path. The drawer opens settings, and the home screen's camera button starts an
 * image-capture intent. The helper writes a JPEG to the intent's output uri and returns RESULT_OK,
 * and the app stamps the photo into HelperClass.STORAGE_PATH. Permissions are granted first, and
 * the main activity stays alive next to settings so both can be driven.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.drawerItem;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Taps the home screen's camera button and plays the camera app: a photo into the given uri. */
    private static void takePhoto(AutoStamperActivity main) throws Exception {
        // Waits a second so the home fragment is shown before its camera button is looked up.
        idle(1000);
        shown(main).getView().findViewById(R.id.lay_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A plain 320x240 grey bitmap is enough to stamp. It is written to the EXTRA_OUTPUT uri
        // the app supplied, so the app reads back exactly what it asked the camera to write.
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (OutputStream out = main.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent tells the app the photo is at its own output uri.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void stampResultToastFollowsTheSwitch() throws Exception {
        TestApp.grantPermissions();
        AutoStamperActivity main = TestApp.startMainScreen().get();
        Intent open = drawerItem(main, R.id.nav_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        SwitchCompat toggle = settings.findViewById(R.id.switch_on_off);
        assertTrue(toggle.isChecked()); // the first run switched the toast on
        File folder = new File(HelperClass.STORAGE_PATH);
        // Files left in the folder by earlier runs are counted, so the final check looks only for
        // the two new files.
        int before = folder.exists() ? folder.list().length : 0;

        // The tap switches the setting off and updates the value label at once; the first photo is
        // taken in this state.
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertEquals(settings.getString(R.string.text_off), ((TextView) settings.findViewById(R.id.textview_stamp_notification_value)).getText().toString());
        takePhoto(main);

        toggle.performClick();
        takePhoto(main);
        // the stamps run one after the other: the first, with the switch off, shows nothing
        until(() -> ShadowToast.shownToastCount() > 0);
        idle(1000);
        assertEquals(before + 2, folder.list().length); // both photos were stamped
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Stamp added successfully", ShadowToast.getTextOfLatestToast());
    }
}
