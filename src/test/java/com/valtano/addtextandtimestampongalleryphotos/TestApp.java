package com.valtano.addtextandtimestampongalleryphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** What the tests share: the app started from its launcher, the main looper, the API server. */
public final class TestApp {
    private static ApiServer apiServer;

    private TestApp() {
    }

    /** The replacement of the app's web API server, at the app.api.host setting; one per test JVM. */
    public static synchronized ApiServer apiServer() throws IOException {
        if (apiServer == null) {
            apiServer = ApiServer.startFromSetting();
        }
        return apiServer;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The storage and camera permissions the home screen asks for, as the user grants them. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Launches the app at its splash screen, lets the splash run out and starts the main screen
     * with the intent the splash sent, as the system would.
     */
    public static ActivityController<AutoStamperActivity> startMainScreen() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        for (int i = 0; i < 80 && !splash.get().isFinishing(); i++) {
            idle(100);
        }
        splash.pause().stop().destroy();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(AutoStamperActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AutoStamperActivity> main = Robolectric.buildActivity(AutoStamperActivity.class, next).setup();
        idle();
        return main;
    }

    /** The fragment the main screen (or the help screen) shows in frame_container. */
    public static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Runs the main looper until done holds, while work on other threads (the API server, tasks) goes on. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets requests to a host that answers or can't be reached end and their callbacks run. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(10);
            Thread.sleep(10);
        }
    }

    /** A step of a test, which may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs step with the app.api.host setting pointed at host, then puts the setting back. */
    public static void withApiHost(String host, Step step) throws Exception {
        String before = System.getProperty("app.api.host");
        System.setProperty("app.api.host", host);
        try {
            step.run();
        } finally {
            System.setProperty("app.api.host", before);
        }
    }

    /** Taps a drawer item of the main screen and returns the intent of the screen it starts. */
    public static Intent drawerItem(AutoStamperActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
