/*
 * Starts the main screen through the splash with TestApp.startMainScreen() and checks what the
 * home fragment shows, what a drawer item opens and how back presses end the app. Each test builds
 * its own main screen, and views are read through the fragment in frame_container or the
 * activity's window.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.fragment.HomeFragment;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoStamperActivityTest {

    /**
     * Reads the text of a TextView under root; a wrong id fails with a NullPointerException rather
     * than an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsEachStampRowFromTheStoredSettings() {
        // Loaded before the first call into S and before the main screen starts.
        System.loadLibrary("Native");
        S.T(true); // the signature stamp was switched on earlier
        AutoStamperActivity main = startMainScreen().get();

        assertTrue(shown(main) instanceof HomeFragment);
        // The stamp rows belong to the home fragment's view, so they are read from there rather
        // than from the activity.
        View home = shown(main).getView();
        // the first run switches the date stamp on
        assertEquals("ON", text(home, R.id.txt_date_time_on_off));
        assertEquals("OFF", text(home, R.id.txt_Gps_on_off));
        assertEquals("ON", text(home, R.id.txt_Signature_on_off));
        assertEquals("OFF", text(home, R.id.txt_watermark_on_off));
        // The premium label sits outside the fragment, so it is found from the window's decor
        // view.
        assertEquals("Get premium", text(main.getWindow().getDecorView(), R.id.tv_get_premium));
    }

    @Test
    public void drawerItemOpensItsScreen() {
        AutoStamperActivity main = startMainScreen().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opened without animation, so one idle() is enough for the drawer to be open.
        drawer.openDrawer(GravityCompat.START, false);
        idle();

        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        idle();

        // Robolectric records started activities instead of running them, so the started intent
        // can be read back here.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Menu index 1 is expected to be the settings item, which must stay checked after the tap.
        assertTrue(nav.getMenu().getItem(1).isChecked());
    }

    @Test
    public void backTwiceOnHomeLeavesTheApp() {
        AutoStamperActivity main = startMainScreen().get();
        // offline, so the exit dialog with the promotion is not shown
        shadowOf((ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // The first back press must leave the activity running and the second must finish it;
        // idle() between them lets work queued by the first press run.
        main.onBackPressed();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
