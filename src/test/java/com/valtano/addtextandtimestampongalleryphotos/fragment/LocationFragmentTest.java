/*
 * Robolectric tests that drive the home screen's Location row into its format screen and check
 * what the app saves. openFormat taps the home row and then the format row, and confirms the
 * dialog. It returns the LocationFormatFragment view that each test edits. chooseImageLocation
 * switches that view's dropdown to the image-location entry. Results are read back from the shown
 * fragment's views, the snackbar, SharePref, and the coordinates stored after the location manager
 * reports a fix.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.app;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.grantPermissions;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

    /** Home row "Location", then its format row; the stamp is off, so the dialog's OK turns it on first. */
    private static View openFormat(AutoStamperActivity main) {
        grantPermissions();
        shown(main).getView().findViewById(R.id.relativelayout_location).performClick();
        idle();
        shown(main).getView().findViewById(R.id.rel_lay_format).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Asserting the fragment type here makes a wrong navigation fail at this point, before any
        // later lookup on the wrong view returns null.
        assertTrue(shown(main) instanceof LocationFormatFragment);
        return shown(main).getView();
    }

    private static void chooseImageLocation(View format) {
        format.findViewById(R.id.filled_exposed_dropdown).performClick();
        // The dropdown opens a PopupWindow, not a view inside the fragment, so the option row is
        // found through the application's latest popup.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_img_loc).performClick();
        idle();
    }

    private static String text(View root, int id) {
        // Casting to TextView also covers EditText fields, since EditText extends TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void customLocationIsSavedAndShownOnTheLocationRow() {
        AutoStamperActivity main = startMainScreen().get();
        View format = openFormat(main);
        ((EditText) format.findViewById(R.id.edittext_custom_location)).setText("Old Town Square ");
        format.findViewById(R.id.toolbar_select).performClick();
        idle();

        assertTrue(shown(main) instanceof LocationFragment);
        assertEquals("Old Town Square", text(shown(main).getView(), R.id.textview_format_value));
        // Back returns to the home screen, where the Location row's on/off label can be read.
        main.onBackPressed();
        idle();
        // the switch turned on by the dialog (L.T) is read back on home (T.L)
        assertEquals("ON", text(shown(main).getView(), R.id.txt_Gps_on_off));
    }

    @Test
    public void imageLocationPartsAreSaved() {
        AutoStamperActivity main = startMainScreen().get();
        View format = openFormat(main);
        // Fine location is denied before choosing image location, so the choice has to ask for it,
        // and the next assertion reads that request.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        chooseImageLocation(format);
        // the device location that stands in for photos without GPS data needs this permission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        ((CheckBox) format.findViewById(R.id.chkCity)).setChecked(true);
        ((CheckBox) format.findViewById(R.id.chkCountry)).setChecked(true);
        // With city and country checked and area and state left unchecked, the header joins the
        // checked parts with ", " in city-then-country order.
        assertEquals("City, Country", text(format, R.id.edittext_location_header_value));
        format.findViewById(R.id.toolbar_select).performClick();
        idle();

        SharePref prefs = new SharePref(app());
        assertEquals(app().getString(R.string.use_img_loc), prefs.getString("location_type", null));
        // Each default is the opposite of the expected value, so every assertion fails if the key
        // was never written.
        assertFalse(prefs.getBoolean("is_area", true));
        assertTrue(prefs.getBoolean("is_city", false));
        assertFalse(prefs.getBoolean("is_state", true));
        assertTrue(prefs.getBoolean("is_country", false));
        assertEquals(app().getString(R.string.use_img_loc), text(shown(main).getView(), R.id.textview_format_value));
    }

    @Test
    public void blankCustomTextOrNoAddressPartIsRefused() {
        AutoStamperActivity main = startMainScreen().get();
        View format = openFormat(main);
        // The tick is pressed with the custom-location field still empty, which is the first
        // refusal case.
        format.findViewById(R.id.toolbar_select).performClick();
        idle();
        assertEquals(app().getString(R.string.enter_custom_location), text(main.getWindow().getDecorView(), R.id.snackbar_text));
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof LocationFormatFragment);
        assertEquals("Not Set", F.G());

        // Time is let pass so that the snackbar text read after the second refusal is not the one
        // left from the first.
        idle(3000);
        chooseImageLocation(format);
        format.findViewById(R.id.toolbar_select).performClick();
        idle();
        assertEquals(app().getString(R.string.select_one_value_msg), text(main.getWindow().getDecorView(), R.id.snackbar_text));
        assertTrue(shown(main) instanceof LocationFormatFragment);
        assertNull(new SharePref(app()).getString("location_type", null)); // nothing refused is saved
    }

    @Test
    public void deviceFixIsStoredThroughTheAppsLocationRequest() {
        grantPermissions();
        // The location type is set before the main screen starts, so the screen starts with image
        // location already chosen.
        new SharePref(app()).setString("location_type", app().getString(R.string.use_img_loc));
        startMainScreen();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8584);
        fix.setLongitude(2.2945);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to listeners registered with the shadow LocationManager;
        // idle() then runs whatever work they post.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();

        SharePref prefs = new SharePref(app());
        // A delta of 0 works because the stored value is a float and is compared with the same
        // float literal, not with the double 48.8584.
        assertEquals(48.8584f, prefs.getFloat("LATITUDE"), 0f);
        assertEquals(2.2945f, prefs.getFloat("LONGITUDE"), 0f);
    }
}
