package com.android.billingclient.api;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewActTest;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** In the billing stand-in's package: only here may billing be set to paid. */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest {

    private final BillingClient.Store unpaid = BillingClient.store;

    @After
    public void unpaid() {
        BillingClient.store = unpaid;
        BillingClient.owned.clear();
    }

    @Test
    public void aPaidPurchaseOpensTheGatesThroughVerification() {
        BillingClient.store = sku -> true;
        InAppNewAct premium = InAppNewActTest.openFromDrawer();
        LinearLayout products = premium.findViewById(R.id.linearlayout_in_app_products);

        products.getChildAt(1).performClick();
        idle();

        // the second configured product counts 2
        assertEquals(2, J.O());
        assertFalse(F.O());
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(premium.getString(R.string.restart_msg), shadowOf(restart).getMessage().toString());
    }
}
