/*
 * Robolectric test of the premium purchase screen. A shared helper opens the screen the way a user
 * would: it clicks the main screen's Get premium drawer row and builds the activity from the
 * intent that click started. The test then checks the product rows and what a tap on one does.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppNewActTest {

    /** The premium screen as the drawer's Get premium row opens it, with its products listed. */
    public static InAppNewAct openFromDrawer() {
        AutoStamperActivity main = startMainScreen().get();
        main.findViewById(R.id.linearlayout_get_premium).performClick();
        // The click only records the intent in the shadow and launches nothing, so the activity is
        // built by hand from that same intent and receives its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        InAppNewAct premium = Robolectric.buildActivity(InAppNewAct.class, next).setup().get();
        // Drains queued main-looper work so the product rows are in place before the screen is
        // returned.
        idle();
        return premium;
    }

    @Test
    public void listsTheProductsWithPricesAndAnUnpaidPurchaseKeepsTheGatesClosed() {
        InAppNewAct premium = openFromDrawer();
        LinearLayout products = premium.findViewById(R.id.linearlayout_in_app_products);
        // The container holds four children, and the product checked here is at index 1.
        assertEquals(4, products.getChildCount());
        assertEquals("premium_all: US$1.99", ((TextView) products.getChildAt(1)).getText().toString());

        // Tapping the product row runs a purchase that ends as a cancellation. The status text
        // shows that, J.O() must stay 0 and F.O() must stay true.
        products.getChildAt(1).performClick();
        idle();

        assertEquals("The purchase was cancelled.", ((TextView) premium.findViewById(R.id.textview_in_app_status)).getText().toString());
        assertEquals(0, J.O());
        assertTrue(F.O());
    }
}
