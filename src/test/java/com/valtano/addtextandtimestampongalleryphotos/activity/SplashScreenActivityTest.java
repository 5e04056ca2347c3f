/*
 * Checks a first cold launch of the splash screen. It verifies the version label, that the three
 * launch counters in SharePref are each at 1, and that the main screen is opened after a fixed
 * delay. The delay is measured by advancing Robolectric's paused main looper by hand.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launchCountsAndOpensTheMainScreenAfterTheDelay() {
        Context app = RuntimeEnvironment.getApplication();
        // offline: no ad is asked for, the splash waits its 3 s
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // setup() runs create, start and resume, and the counters are already bumped once it
        // returns.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals("Version 1.4.2", ((TextView) splash.get().findViewById(R.id.txt_version)).getText().toString());
        SharePref pref = new SharePref(app);
        assertEquals(1, pref.getInteger("rate_count", 0));
        assertEquals(1, pref.getInteger("share_count", 0));
        assertEquals(1, pref.getInteger("count_header", 0));

        // Advancing 2900 ms and then 200 ms more brackets the 3 s wait: nothing is started just
        // before it, and the main screen is started just after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AutoStamperActivity.class.getName(), next.getComponent().getClassName());
    }
}
