/*
 * Runs the premium purchase flow as a chain of callbacks. onCreate shows the feature slides and
 * calls loadProducts, which fetches remote config, fills productIds and creates a PurchaseHelper.
 * Once billing is connected, owned purchases reach onPurchasehistoryResponse, which verifies owned
 * products and asks prices for the rest. onSkuQueryResponse turns those prices into buy buttons,
 * and a finished purchase returns through onPurchasesUpdated, which verifies it and offers a
 * restart. productIds is the state every step filters against, and isPurchaseQueryPending covers
 * ids that arrive before the billing connection is ready.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.adapter.VpAdapter;
import com.valtano.addtextandtimestampongalleryphotos.model.VPModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.util.PurchaseHelper;
import com.valtano.addtextandtimestampongalleryphotos.util.SearchHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The premium screen. It shows the premium features as slides and lists the premium products of
 * remote config "inapppackage_1" with their store prices. Tapping one starts its purchase. A
 * product the user owns, from before or just bought, is verified through A.callInappVerification.
 */
public class InAppNewAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Product ids in remote config order; the order matters because verifyPurchase uses each id's
     * index.
     */
    private final ArrayList<String> productIds = new ArrayList<>();
    /**
     * Created only after the ids are loaded, so it stays null if loadProducts stops early;
     * onDestroy checks for that.
     */
    private PurchaseHelper purchaseInAppHelper;
    /**
     * Set when the ids arrive before billing is ready; onServiceConnected then runs the
     * owned-purchases query once and clears it.
     */
    private boolean isPurchaseQueryPending;
    private LinearLayout mLinearLayoutProducts;
    private ProgressBar mProgressBar;
    private TextView mTextViewStatus;

    static {
        // Runs once, when the class is first loaded, so the library is present before onCreate or
        // any later call in this class.
        System.loadLibrary("Native");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
        ((TextView) findViewById(R.id.textview_in_app_title)).setText(R.string.get_premium);
        findViewById(R.id.textview_in_app_back).setOnClickListener(this);
        ViewPager viewPager = findViewById(R.id.viewpager_in_app_features);
        viewPager.setAdapter(new VpAdapter(getFeatureSlides(), this));
        mLinearLayoutProducts = findViewById(R.id.linearlayout_in_app_products);
        mProgressBar = findViewById(R.id.progressbar_in_app);
        mTextViewStatus = findViewById(R.id.textview_in_app_status);
        // Called last, after the views that showStatus and the button code write to have been
        // found; all further work continues in callbacks.
        loadProducts();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textview_in_app_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null when loadProducts stopped early or config has not completed; ending the connection
        // also makes PurchaseHelper drop a pending owned-purchases answer.
        if (purchaseInAppHelper != null) {
            purchaseInAppHelper.endConnection();
        }
        super.onDestroy();
    }

    private ArrayList<VPModel> getFeatureSlides() {
        ArrayList<VPModel> models = new ArrayList<>();
        models.add(new VPModel(R.drawable.tab_date_ena, getString(R.string.in_app_feature_formats)));
        models.add(new VPModel(R.drawable.tab_sign_ena, getString(R.string.in_app_feature_fonts)));
        models.add(new VPModel(R.drawable.round_rect_selected, getString(R.string.in_app_feature_colors)));
        models.add(new VPModel(R.drawable.preview, getString(R.string.in_app_feature_images)));
        models.add(new VPModel(R.drawable.ic_nothing, getString(R.string.in_app_feature_no_ads)));
        return models;
    }

    /**
     * Reads the product ids as AutoStamperActivity.checkInApp does: the "font_name" of each
     * entry of the "inapp" array, and only with a FirebaseApp set up.
     */
    private void loadProducts() {
        // Remote config is not touched without a FirebaseApp; the screen just shows the
        // unavailable status.
        if (FirebaseApp.getApps(this).isEmpty()) {
            showStatus(R.string.in_app_unavailable);
            return;
        }
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults give getString a value even when the fetch fails, and the listener runs on
        // success or failure, tied to this activity.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            productIds.clear();
            try {
                // Expects JSON like {"inapp":[{"font_name":"p1"},{"font_name":"p2"}]}, giving [p1,
                // p2]. A parse error keeps the ids read before it, so a bad third entry still
                // leaves two products.
                JSONArray inapp = new JSONObject(remoteConfig.getString("inapppackage_1")).getJSONArray("inapp");
                for (int i = 0; i < inapp.length(); i++) {
                    productIds.add(inapp.getJSONObject(i).getString("font_name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no ids, no billing connection is started.
            if (productIds.isEmpty()) {
                showStatus(R.string.in_app_unavailable);
                return;
            }
            // The constructor starts connecting; if the client is already ready the query runs
            // now, otherwise the flag defers it to onServiceConnected.
            purchaseInAppHelper = new PurchaseHelper(InAppNewAct.this, getInAppHelperListener());
            if (purchaseInAppHelper.isServiceConnected()) {
                purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
            } else {
                isPurchaseQueryPending = true;
            }
        });
    }

    private PurchaseHelper.PurchaseHelperListener getInAppHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                // A failed connection only shows a status; a pending query stays pending.
                if (resultCode != BillingClient.BillingResponseCode.OK) {
                    showStatus(R.string.in_app_unavailable);
                } else if (isPurchaseQueryPending) {
                    isPurchaseQueryPending = false;
                    purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
                }
            }

            /**
             * Owned products are verified; the prices of the others are asked for.
             */
            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchases) {
                // PurchaseHelper passes null when the client was not connected at query time.
                if (purchases == null) {
                    showStatus(R.string.in_app_unavailable);
                    return;
                }
                // Example: ids [p1, p2, p3] with p2 owned verify p2 and ask prices for [p1, p3];
                // owning all three shows the all-purchased status and no buttons.
                List<String> purchasedIds = SearchHelper.getPurchasedProductIdListing(purchases);
                List<String> availableIds = new ArrayList<>(productIds);
                for (String productId : productIds) {
                    if (purchasedIds.contains(productId)) {
                        verifyPurchase(productId);
                    }
                }
                availableIds.removeAll(purchasedIds);
                if (availableIds.isEmpty()) {
                    showStatus(R.string.in_app_all_purchased);
                } else {
                    purchaseInAppHelper.getSkuDetails(availableIds, BillingClient.SkuType.INAPP);
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
                // Old buttons are removed first so a repeated answer does not double them; details
                // for ids outside productIds are skipped.
                mLinearLayoutProducts.removeAllViews();
                for (SkuDetails skuDetails : skuDetailsList) {
                    if (productIds.contains(skuDetails.getSku())) {
                        addProductButton(skuDetails);
                    }
                }
                if (mLinearLayoutProducts.getChildCount() == 0) {
                    showStatus(R.string.in_app_unavailable);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mTextViewStatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Every purchase is acknowledged, configured or not; only configured ids are
                // verified and lead to the restart prompt, shown once however many were bought. A
                // null list with OK does nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchases != null) {
                        boolean bought = false;
                        for (Purchase purchase : purchases) {
                            purchaseInAppHelper.handlePurchase(purchase);
                            if (productIds.contains(purchase.getSku())) {
                                verifyPurchase(purchase.getSku());
                                bought = true;
                            }
                        }
                        if (bought) {
                            createRestartDialog();
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // A cancel by the user gets its own message; any other non-OK code shows the
                    // failed text.
                    showStatus(R.string.in_app_purchase_canceled);
                } else {
                    showStatus(R.string.in_app_purchase_failed);
                }
            }
        };
    }

    private void addProductButton(final SkuDetails skuDetails) {
        Button button = new Button(this);
        // The text is in_app_buy_product filled with the sku id, then the store's formatted price.
        button.setText(getString(R.string.in_app_buy_product, skuDetails.getSku(), skuDetails.getPrice()));
        // The flow's result comes back through onPurchasesUpdated.
        button.setOnClickListener(view -> purchaseInAppHelper.launchBillingFLow(skuDetails));
        mLinearLayoutProducts.addView(button);
    }

    /**
     * As in AutoStamperActivity: the second configured product counts 2, every other one 1.
     */
    private void verifyPurchase(String productId) {
        // Example: with ids [p1, p2, p3], p2 passes 2 and p1 or p3 pass 1; an id missing from the
        // list has index -1 and passes 1.
        A.callInappVerification(this, productIds.indexOf(productId) == 1 ? 2 : 1);
    }

    private void showStatus(int messageId) {
        // Hides the progress bar and replaces any earlier status text; buttons already shown stay.
        mProgressBar.setVisibility(View.GONE);
        mTextViewStatus.setVisibility(View.VISIBLE);
        mTextViewStatus.setText(messageId);
    }

    /**
     * The same restart prompt as OfferActivity's after a purchase.
     */
    private void createRestartDialog() {
        // Skipped while the activity is finishing, so no dialog is opened for a closing screen.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.congratulations));
            builder.setMessage(getString(R.string.restart_msg));
            builder.setPositiveButton(getString(R.string.restart_app), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(InAppNewAct.this, SplashScreenActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the task's current activities, so the app
                    // starts over from the splash screen without this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            // Not cancelable: the restart button is the only way out.
            builder.setCancelable(false);
            builder.create().show();
        }
    }
}
