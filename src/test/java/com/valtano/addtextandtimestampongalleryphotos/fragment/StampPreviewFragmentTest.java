/*
 * A single Robolectric test that opens the stamp preview from the home screen's fab. It checks
 * which preview lines are visible for the stamps that are on, then checks the wait dialog's
 * behaviour when back is pressed twice.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.grantPermissions;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StampPreviewFragmentTest {

    @Test
    public void fabPreviewsTheStampsThatAreOn() {
        System.loadLibrary("Native");
        S.T(true); // signature on; the first run turns the date on
        grantPermissions();
        AutoStamperActivity main = startMainScreen().get();

        shown(main).getView().findViewById(R.id.fab).performClick();
        idle();

        // Tapping the fab replaces the home fragment with StampPreviewFragment.
        assertTrue(shown(main) instanceof StampPreviewFragment);
        View preview = shown(main).getView();
        TextView date = preview.findViewById(R.id.textview_stamp_horizontal_0);
        assertEquals(View.VISIBLE, date.getVisibility());
        // Only the current year is checked, so the assertion holds on whatever day the test runs.
        assertTrue(date.getText().toString().contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        assertEquals("Your Name", ((TextView) preview.findViewById(R.id.textview_stamp_horizontal_2)).getText().toString());
        // The logo image in the preview stays GONE here.
        assertEquals(View.GONE, preview.findViewById(R.id.imageview_stamp_horizontal).getVisibility());

        // back pressed twice before the ad answers: the first wait dialog does not stay up
        main.onBackPressed();
        // The first wait dialog is captured before the second back press, so the final assertion
        // is about that dialog and not about whichever dialog is latest.
        Dialog firstWait = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        idle();
        assertFalse(firstWait.isShowing());
    }
}
