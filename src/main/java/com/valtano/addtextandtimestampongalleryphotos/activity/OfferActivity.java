/*
 * Shows a time-limited in-app purchase offer and lets the user buy it. onCreate binds views and
 * fetches the offer with Retrofit, using the "offer_inapp_id" id from the launching intent.
 * setOfferDetails then loads the image with Glide and fills in the price and days left; if the
 * offer has expired, it records that and shows a dialog that closes the screen. Only after an
 * offer arrives does checkInapp open a PurchaseHelper connection. Its listener then chains three
 * steps: owned purchases, then SKU details for an offer not yet bought, then the price on the buy
 * button and the billing flow. A completed purchase of the offer SKU ends in a dialog that
 * restarts the app from the splash screen.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.model.GennericArrayResponse;
import com.valtano.addtextandtimestampongalleryphotos.model.OfferModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.I;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.O;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiClient;
import com.valtano.addtextandtimestampongalleryphotos.network.ApiServices;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.util.PurchaseHelper;
import com.valtano.addtextandtimestampongalleryphotos.util.SearchHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferActivity extends Activity implements View.OnClickListener {

    public static final String TAG = "OfferActivity";
    /**
     * Sent back as the result code, not as a request code, by onBackPressed.
     */
    private final int OFFERSCREEN_REQUEST_CODE = 103;
    private ImageView mImageViewOffer;
    private OfferModel mOfferModel;
    private String offerId;
    private PreferenceHelper appPreferences;
    private Button mButtonOffer;
    private CardView mCardViewOffer;
    private TextView mTextViewOfferRate, mTextViewOfferRemainingTime;
    private LinearLayout mLinearLayoutOfferDetails;
    private RelativeLayout mToolbarImageViewBack;
    private ProgressBar mProgressBar;
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mRelativeLayoutOption;
    PurchaseHelper purchaseInAppHelper;
    /**
     * Set by loadData when the billing service is not yet connected; onServiceConnected reads it,
     * runs the deferred purchase query and clears it.
     */
    boolean isPurchaseQueryPending;
    /**
     * Last purchase list from the helper; null until the first history response arrives.
     */
    List<Purchase> purchaseHistory;
    private CommonFunction mCommonFunction;
    private Bundle buyIntentBundle = null;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();


    static {
        // Loads the native library in a static block, so it is loaded when the class is first
        // used, before any instance runs.
        System.loadLibrary("Native");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("OfferExpire", true);
        setResult(OFFERSCREEN_REQUEST_CODE, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTextViewToolbarTitle.setText(getString(R.string.offer_title));
        mToolbarImageViewBack.setOnClickListener(this);
        mImageViewOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOfferModel != null) {
                    mCommonFunction.showSimpleDialog(OfferActivity.this, getString(R.string.offer_title), mOfferModel.getOffer_description());
                }
            }
        });
    }

    /**
     * Called only from the offer response, so mOfferModel is already set when the purchase
     * callbacks compare SKUs against it.
     */
    private void checkInapp() {
        if (mConnectionDetector.check_internet(this)) {
            purchaseInAppHelper = new PurchaseHelper(this, getInAppHelperListener());
                // loadData runs on a new thread right after the helper is created; if the
                // connection is not ready by then, the query is deferred through
                // isPurchaseQueryPending.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }).start();

        }
    }

    private void initView() {
        mImageViewOffer = (ImageView) findViewById(R.id.imageview_offer);
        mButtonOffer = (Button) findViewById(R.id.btn_offer_buy_now);
        mCardViewOffer = (CardView) findViewById(R.id.cardView_offer);
        mTextViewOfferRate = (TextView) findViewById(R.id.textview_offer_rate);
        mTextViewOfferRemainingTime = (TextView) findViewById(R.id.textview_offer_remaining_time);
        mLinearLayoutOfferDetails = (LinearLayout) findViewById(R.id.linearlayout_offer_details);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mToolbarImageViewBack = (RelativeLayout) findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        mCommonFunction = new CommonFunction();
        // The card stays hidden until Glide reports the image as ready, so a failed or missing
        // offer never shows it.
        mCardViewOffer.setVisibility(View.GONE);
        getOfferModels();
    }

    public void getOfferModels() {
        if (new ConnectionDetector().check_internet(OfferActivity.this)) {
            // The launching intent must carry "offer_inapp_id" in its extras; that id is sent to
            // the offer endpoint.
            offerId = getIntent().getExtras().getString("offer_inapp_id");
            Call<GennericArrayResponse<OfferModel>> call = ApiClient.getClient().create(ApiServices.class).getOfferDetails(offerId);
            call.enqueue(new Callback<GennericArrayResponse<OfferModel>>() {
                @Override
                public void onResponse(Call<GennericArrayResponse<OfferModel>> call, Response<GennericArrayResponse<OfferModel>> response) {
                    try {
                        if (null != response) {
                            if (response.isSuccessful()) {
                                // Only the first offer in the list is used; an empty list, a
                                // failed response or a network failure leaves the card hidden and
                                // starts no billing connection.
                                if (response.body().getValue().size() > 0) {
                                    mOfferModel = response.body().getValue().get(0);
                                    setOfferDetails(mOfferModel);
                                    checkInapp();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GennericArrayResponse<OfferModel>> call, Throwable t) {

                }
            });
        }else {
            // With no connection the model is cleared; setOfferDetails(null) then leaves every
            // view as it is, and only the snackbar reports the state.
            mOfferModel = null;
            setOfferDetails(null);
            mCommonFunction.showSnackBar(mButtonOffer, getResources().getString(R.string.no_internet_available));
        }
    }

    public void setOfferDetails(OfferModel offerModel) {
        appPreferences = new PreferenceHelper(OfferActivity.this);
        if (offerModel != null) {
            String imageUrl = offerModel.getOffer_image();
            // The load is skipped once the activity is finishing, since Glide does not start loads
            // for an activity that is going away.
            if (!isFinishing()) {
                Glide.with(OfferActivity.this).load(imageUrl).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        mCardViewOffer.setVisibility(View.GONE);
                        // Both callbacks return false, so Glide still applies the result to the
                        // ImageView itself; the progress bar is hidden either way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        mCardViewOffer.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(mImageViewOffer);
            }
            mTextViewOfferRate.setText(offerModel.getOffer_price());
            String expiryDateTime;
            // When I.N() returns true, the expiry string comes from N.E() after N.I(false) is
            // called; otherwise it comes from the offer model.
            if (I.N()) {
                N.I(false);
                expiryDateTime = N.E();
            } else {
                expiryDateTime = offerModel.getOffer_expire_datetime();
            }
            try {
                // Turns "yyyy-MM-dd HH:mm:ss" into "MM/dd/yyyy HH:mm:ss". Parsing that result with
                // "MM/dd/yyyy" stops after the date, so the time is ignored and both dates fall at
                // local midnight.
                String expireTime = parseDateToddMMyyyy(expiryDateTime);
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                String date = dateFormat.format(Calendar.getInstance().getTime());
                Date dateExpire = dateFormat.parse(expireTime);
                Date dateToday = dateFormat.parse(date);
                // The offer counts as expired only after its expiry day; on the expiry day itself
                // the comparison is 0 and the else branch runs.
                if (dateToday.compareTo(dateExpire) > 0) {
                    mLinearLayoutOfferDetails.setVisibility(View.GONE);
                    mCommonFunction.showSnackBar(mLinearLayoutOfferDetails, "Offer Expired");
                    O.S(true);
                    appPreferences.setBoolean("offer", true);
                    // This dialog's OK button finishes the activity, so an expired offer closes
                    // the screen once it is acknowledged.
                    this.showSimpleDialog(OfferActivity.this, offerModel.getOffer_title(), getString(R.string.offer_Expired));
                } else {
                    O.S(false);
                    long diff = dateExpire.getTime() - dateToday.getTime();
                    if (diff >= 0) {
                        // Whole days, with integer division by 86,400,000 ms: a 3-day gap of
                        // 259,200,000 ms gives "3", and any gap under two days gives "0" or "1".
                        String daysRemaining = Long.toString((diff / (1000 * 60 * 60 * 24)));
                        if (daysRemaining.equals("0") || daysRemaining.equals("1")) {
                            mTextViewOfferRemainingTime.setText("Last Day Remaining");
                        } else {
                            mTextViewOfferRemainingTime.setText(daysRemaining + " Days Remaining");
                        }

                    }
                }
            } catch (ParseException e) {

            }


        }

    }

    @Override
    protected void onDestroy() {
        // The helper exists only if checkInapp ran, so the connection is ended only when one was
        // opened.
        if (purchaseInAppHelper != null) {
            purchaseInAppHelper.endConnection();
        }
        super.onDestroy();
    }

    /**
     * Returns "" instead of throwing when the input does not match the input pattern; callers must
     * handle that empty result.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MM/dd/yyyy HH:mm:ss";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.getDefault());

        Date date = null;
        String str = "";

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Builds the dialog, then adds the button; show() creates a new dialog from the builder, so
     * the button appears and the later setCancelable(true) is the setting in effect. OK both
     * dismisses the dialog and finishes the activity.
     */
    public void showSimpleDialog(Context context, String title, String dialogMessage) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setCancelable(false);
            builder.setMessage(dialogMessage);
            AlertDialog dialog = builder.create();
            builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OfferActivity.this.finish();
                }
            });
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Not cancelable, so the only way out is the restart button, which starts the splash screen in
     * a new task with the old task cleared.
     */
    public void createRestartDialog() {
        if (!isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.congratulations));
            builder.setMessage(getString(R.string.restart_msg));
            builder.setPositiveButton(getString(R.string.restart_app), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(OfferActivity.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public PurchaseHelper.PurchaseHelperListener getInAppHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                // Handles a connection that finishes after loadData ran: the purchase query that
                // loadData could not make is made here, once.
                if (isPurchaseQueryPending) {
                    purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
                    isPurchaseQueryPending = false;
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetailsList) {
                if (mOfferModel != null) {
                    for (SkuDetails skuDetail : skuDetailsList) {
                        String sku = skuDetail.getSku();
                        // Only the SKU that matches the offer id gets the price label and a click
                        // handler; until such a response arrives, the button has no handler set by
                        // this class.
                        if (sku.equals(mOfferModel.getOffer_inapp_id())) {
                            mButtonOffer.setText(skuDetail.getPrice());
                            mButtonOffer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (purchaseInAppHelper != null && mOfferModel != null) {
                                        purchaseInAppHelper.launchBillingFLow(skuDetail);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onPurchasehistoryResponse(List<Purchase> purchaseHistorys) {
                purchaseHistory = purchaseHistorys;
                if (purchaseHistory != null) {
                    if (mOfferModel != null) {
                        List<String> skuList = new ArrayList<>();
                        // Example: if the offer SKU is among the purchased ids, availableSku keeps
                        // it and the verification call runs, while skuList becomes empty and no
                        // details query is made. If it is not purchased, the opposite happens and
                        // its details are queried to show the price.
                        skuList.add(mOfferModel.getOffer_inapp_id());
                        List<String> availableSku = new ArrayList<>(skuList);
                        List<String> purchasedSkuList = SearchHelper.getPurchasedProductIdListing(purchaseHistory);
                        availableSku.retainAll(purchasedSkuList);
                        for (String sku : availableSku) {
                            if (sku.equals(mOfferModel.getOffer_inapp_id())) {
                                A.callInappVerification(OfferActivity.this, 1);
                            }
                        }
                        skuList.removeAll(purchasedSkuList);
                        if (skuList.size() > 0) {
                            purchaseInAppHelper.getSkuDetails(skuList, BillingClient.SkuType.INAPP);
                        }
                    }
                }
            }

            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Any other response code, such as a cancelled flow, is ignored without telling
                // the user.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchases != null) {
                        if (mOfferModel != null) {
                            for (Purchase purchase : purchases) {
                                // Every returned purchase goes to handlePurchase; only a purchase
                                // of the offer SKU also triggers verification and the restart
                                // dialog.
                                purchaseInAppHelper.handlePurchase(purchase);
                                if (purchase.getSku().equals(mOfferModel.getOffer_inapp_id())) {
                                    A.callInappVerification(OfferActivity.this, 1);
                                    createRestartDialog();
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    private void loadData() {
        // Queries owned items right away if connected; otherwise it leaves the query to
        // onServiceConnected through the pending flag.
        if (purchaseInAppHelper != null && purchaseInAppHelper.isServiceConnected()) {
            purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
        } else {
            isPurchaseQueryPending = true;
        }
    }
}
