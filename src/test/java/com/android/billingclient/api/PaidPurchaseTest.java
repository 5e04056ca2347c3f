/*
 * Runs the premium screen with the billing client's store answering true for every sku, so tapping
 * a product takes the paid path, then checks what the app records and shows. BillingClient.store
 * and BillingClient.owned are static and outlive a test, so each test swaps in its own store and
 * the @After method puts back the store captured when the instance was built and empties owned;
 * without that, later tests in the same sandbox would start out paid. After each tap the main
 * looper is idled, so work the tap queued has run before anything is asserted.
 */
package com.android.billingclient.api;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewActTest;
import com.valtano.addtextandtimestampongalleryphotos.fragment.DateTimeFragment;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** In the billing stand-in's package: only here may billing be set to paid, for the paid user's jobs. */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {

    /**
     * Read when the test instance is built, before a test swaps the store, so unpaid() can restore
     * exactly the store the class had.
     */
    private final BillingClient.Store unpaid = BillingClient.store;

    /**
     * JUnit runs this after every test, failed ones included, so one test's purchase never carries
     * into the next.
     */
    @After
    public void unpaid() {
        BillingClient.store = unpaid;
        BillingClient.owned.clear();
    }

    @Test
    public void aPaidPurchaseOpensTheGatesThroughVerification() {
        // Every sku asked about counts as bought.
        BillingClient.store = sku -> true;
        InAppNewAct premium = InAppNewActTest.openFromDrawer();
        LinearLayout products = premium.findViewById(R.id.linearlayout_in_app_products);

        // Child index 1 is the second product row.
        products.getChildAt(1).performClick();
        idle();

        // the second configured product counts 2
        assertEquals(2, J.O());
        assertFalse(F.O());
        // Robolectric keeps the latest AlertDialog shown, so the restart prompt can be read
        // without tapping anything.
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(premium.getString(R.string.restart_msg), shadowOf(restart).getMessage().toString());
    }

    @Test
    public void aPaidUserSavesAFontStyleAfterTheFontListRequestFailed() throws Exception {
        BillingClient.store = sku -> true;
        // The same purchase as in the first test, done in one chain so the user is paid before the
        // main screen starts.
        InAppNewActTest.openFromDrawer().<LinearLayout>findViewById(R.id.linearlayout_in_app_products).getChildAt(1).performClick();
        idle();
        // Granted before the main screen starts, since the home screen asks for these permissions
        // on start.
        TestApp.grantPermissions();
        AutoStamperActivity main = TestApp.startMainScreen().get();
        TestApp.shown(main).getView().findViewById(R.id.relativelayout_date_time).performClick();
        idle();
        // The font file is put into files/font by the test, because the font list request below
        // fails; mkdirs is needed since Files.copy does not create missing parent folders.
        File font = new File(main.getFilesDir(), "font/DateTime_ROBOTO_REGULAR_0.TTF");
        font.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/fonts/DateTime_ROBOTO_REGULAR_0.TTF").toPath(), font.toPath());
        // withApiHost restores the host setting in a finally block, so the failing host only
        // applies to the font style tap and settle().
        TestApp.withApiHost("http://localhost:1", () -> {
            TestApp.shown(main).getView().findViewById(R.id.rel_lay_font_style).performClick();
            TestApp.settle();
        });
        // Tapping toolbar_select saves the style; the asserts then expect F.A() to give the copied
        // file's name and the screen to be back on DateTimeFragment.
        TestApp.shown(main).getView().findViewById(R.id.toolbar_select).performClick();
        idle();

        assertEquals("DateTime_ROBOTO_REGULAR_0.TTF", F.A());
        assertTrue(TestApp.shown(main) instanceof DateTimeFragment);
    }
}
