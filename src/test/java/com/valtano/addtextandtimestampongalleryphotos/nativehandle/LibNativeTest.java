package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.grantPermissions;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.fragment.DateTimeFragment;
import com.valtano.addtextandtimestampongalleryphotos.fragment.HomeFragment;
import com.valtano.addtextandtimestampongalleryphotos.fragment.SingleItemListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** libNative through the app's own screens: settings kept by the natives, rows opened by them. */
@RunWith(RobolectricTestRunner.class)
public class LibNativeTest {

    private static void tap(AutoStamperActivity main, int id) {
        shown(main).getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void stampSwitchedOnInItsScreenIsReadBackAfterRecreate() {
        ActivityController<AutoStamperActivity> main = startMainScreen();
        grantPermissions();
        tap(main.get(), R.id.relativelayout_location);
        tap(main.get(), R.id.switch_on_off); // written by L.T

        main.recreate();
        idle();

        assertTrue(shown(main.get()) instanceof HomeFragment);
        // read by T.L
        assertEquals("ON", ((TextView) shown(main.get()).getView().findViewById(R.id.txt_Gps_on_off)).getText().toString());
    }

    @Test
    public void fontSizeRowOpensItsListThroughTheNative() {
        AutoStamperActivity main = startMainScreen().get();
        grantPermissions();
        tap(main, R.id.relativelayout_date_time);
        tap(main, R.id.rel_lay_font_size); // P.F

        assertTrue(shown(main) instanceof SingleItemListFragment);
        main.onBackPressed(); // the native's transaction went on the back stack
        idle();
        assertTrue(shown(main) instanceof DateTimeFragment);
    }
}
