/*
 * Walks the app's screen chain the way a user's first launch would and renders each screen to a
 * PNG. start() builds the splash activity, and runOut() idles the main looper until that screen
 * finishes or its wait is used up, then returns the intent it started; that intent is built into
 * the next activity, and the loop goes on until a screen starts nothing. The last screen's drawer,
 * when it has one, is opened and saved too. An API server runs for the whole walk and is stopped
 * in a finally block.
 */
package com.valtano.addtextandtimestampongalleryphotos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valtano.addtextandtimestampongalleryphotos.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * Starts the app under Robolectric from the manifest's launcher activity, lets the splash run out
 * and saves a PNG of each screen it reaches in target/screens. Not part of the test run:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the splash so screens that call the API get answers; the finally block
        // stops it even when a screen throws.
        ApiServer server = ApiServer.startFromSetting();
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Activity screen = controller.get();
            save(screen, "1-splash");
            int n = 2;
            Intent next;
            while ((next = runOut(controller)) != null) {
                // Builds the activity named by the intent's component, passing the intent itself,
                // as the system would start it.
                controller = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                screen = controller.get();
                // Two seconds of looper time let the new screen's queued work run before it is
                // drawn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                save(screen, n++ + "-" + screen.getClass().getSimpleName());
            }
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            if (drawer != null) {
                drawer.openDrawer(GravityCompat.START, false);
                shadowOf(Looper.getMainLooper()).idle();
                // n is not incremented here because this is the last capture.
                save(screen, n + "-drawer");
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's timers run out; returns the next screen it opened, if any. */
    private static Intent runOut(ActivityController<? extends Activity> controller) {
        // At most 80 rounds of 100 ms, so 8 seconds of looper time, leaving early once the screen
        // is finishing.
        for (int i = 0; i < 80 && !controller.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Only a finishing screen is taken through pause, stop and destroy; one still showing is
        // left as it is.
        if (controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        }
        // Null when the screen started nothing, which ends the loop in start().
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; Bitmap.createBitmap throws if either side is zero,
        // which is why the qualifiers in @Config fix a screen size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }
}
