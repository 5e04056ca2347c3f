/*
 * Tests the other-apps screen, whose list comes from a JSON value the test puts into Remote Config
 * under "our_apps_1". Each entry's package decides what a click does: an installed package with a
 * launcher activity is started directly, and any other package opens its short URL with a view
 * intent. Installed packages are faked through the shadow package manager. The After hook empties
 * the server values so one test's list cannot reach the next.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.drawerItem;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OtherappsTest {

    private static String app(String name, String pkg) {
        return "{\"app_name\":\"" + name + "\",\"app_desc\":\"" + name + " for photos\",\"app_package_name\":\"" + pkg
                + "\",\"app_short_url\":\"https://apps.example/" + pkg + "\",\"app_icon_url\":\"\",\"app_feature_garphic\":\"\"}";
    }

    @After
    public void emptyTheServerValues() {
        FirebaseRemoteConfig.setServerValues(Collections.emptyMap());
    }

    @Test
    public void otherAppsListedFromRemoteConfigOpenTheAppOrItsLink() throws Exception {
        FirebaseRemoteConfig.setServerValues(Collections.singletonMap("our_apps_1",
                "{\"otherapps\":[" + app("Photo Notes", "example.notes") + "," + app("Photo Frames", "example.frames") + "]}"));
        // Photo Notes is installed
        ComponentName notes = new ComponentName("example.notes", "example.notes.Main");
        // Registering the activity alone does not make it launchable. The next lines add a
        // MAIN/LAUNCHER intent filter so a launch intent can be resolved for example.notes.
        shadowOf(TestApp.app().getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(TestApp.app().getPackageManager()).addIntentFilterForActivity(notes, launcher);

        Intent open = drawerItem(TestApp.startMainScreen().get(), R.id.nav_other_apps);
        Otherapps apps = Robolectric.buildActivity(Otherapps.class, open).setup().get();
        RecyclerView grid = apps.findViewById(R.id.recycler_other_apps);
        // The rows are bound asynchronously, so the test polls until both exist instead of
        // asserting right after setup.
        until(() -> grid.getChildCount() == 2);
        // Rows keep the JSON order, so child 1 is the second entry, Photo Frames.
        assertEquals("Photo Frames", ((TextView) grid.getChildAt(1).findViewById(R.id.text_view_app_name)).getText().toString());
        assertEquals("Photo Frames for photos", ((TextView) grid.getChildAt(1).findViewById(R.id.text_view_app_desc)).getText().toString());

        grid.getChildAt(0).performClick();
        // Installed with a launcher: the click starts exactly that component.
        assertEquals(notes, shadowOf(apps).getNextStartedActivity().getComponent());
        // Not installed: the click falls back to ACTION_VIEW on the entry's short URL.
        grid.getChildAt(1).performClick();
        Intent link = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.example/example.frames", link.getDataString());
    }

    @Test
    public void anInstalledAppWithoutALauncherOpensItsLink() throws Exception {
        FirebaseRemoteConfig.setServerValues(Collections.singletonMap("our_apps_1",
                "{\"otherapps\":[" + app("Photo Widget", "example.widget") + "]}"));
        // installed, but with no launcher activity
        shadowOf(TestApp.app().getPackageManager()).addActivityIfNotPresent(new ComponentName("example.widget", "example.widget.Settings"));

        // The package exists only with a non-launcher activity, so the click has to take the same
        // link path as an app that is not installed.
        Intent open = drawerItem(TestApp.startMainScreen().get(), R.id.nav_other_apps);
        Otherapps apps = Robolectric.buildActivity(Otherapps.class, open).setup().get();
        RecyclerView grid = apps.findViewById(R.id.recycler_other_apps);
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        assertEquals("https://apps.example/example.widget", shadowOf(apps).getNextStartedActivity().getDataString());
    }
}
