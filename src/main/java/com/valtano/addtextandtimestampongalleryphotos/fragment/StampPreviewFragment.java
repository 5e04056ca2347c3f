/*
 * Shows a preview of the stamp layout over the device wallpaper. The preview has date, sign and
 * location text, each in a horizontal and a vertical view, plus a watermark image, all styled from
 * values read through the nativehandle classes. onViewCreated binds the views, calls A.V with the
 * context and then setTextValues, which styles each enabled block and posts delayed runnables that
 * position the text once it has a size. onAttach registers a back handler on AutoStamperActivity,
 * and onDetach clears it. When F.O() is true and a connection is present, that handler shows
 * CommonProgressDialog and leaves through the interstitial ad callbacks; otherwise it pops the
 * back stack at once.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.component.VerticalTextView;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.G;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Q;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.K;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonProgressDialog;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.io.File;

/**
 * Holds the bound preview views and, for each text block, the padding values and measured size
 * that the delayed positioning runnables read. setTextValues fills these fields, and the runnables
 * read them later on the thread that posted them.
 */
public class StampPreviewFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    public static final String TAG = "StampPreviewFragment";
    private Bitmap bitmap;
    private ConnectionDetector connectionDetector;
    /**
     * Watermark bitmap returned by setWaterMarkImage and shown in imageview_stamp_horizontal.
     */
    private Bitmap imagecompress;
    private ImageView imageview_stamp_horizontal;
    private InterstitialAd interstitialAd;
    private ImageView iv_background;
    private CommonFunction mCommonFunction;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    private RelativeLayout rl_view;
    private TextView textview_stamp_horizontal_date;
    private TextView textview_stamp_horizontal_loc;
    private TextView textview_stamp_horizontal_sign;
    private VerticalTextView textview_stamp_vertical_date;
    private VerticalTextView textview_stamp_vertical_loc;
    private VerticalTextView textview_stamp_vertical_sign;
    /**
     * Measured width and height of the horizontal date, location and sign views. Each pair is
     * captured by its 200 ms runnable and stays 0 until that runnable has run.
     */
    private int D_height;
    private int D_width;
    private int L_height;
    private int L_width;
    private int S_height;
    private int S_width;
    private PreferenceHelper appConfig;
    /**
     * Padding values copied from the nativehandle getters in setTextValues just before each
     * runnable is posted, so each runnable uses the values read at setup time.
     */
    private int dateHorizontalPadding;
    private int datePadding;
    private int dateVerticalPadding;
    /**
     * Created by showProgressDialogNew and set back to null by dismissProgressDialogNew. It is
     * separate from the CommonProgressDialog that the back handler and the ad callbacks use.
     */
    public ProgressDialog mProgressDialogNew;
    private int locationHorizontalPadding;
    private int locationPadding;
    private int locationVerticalPadding;
    private int signHorizontalPadding;
    private int signPadding;
    private int signVerticalPadding;
    private int watermarkHorizontalPadding;
    private int watermarkPadding;
    private int watermarkVerticalPadding;

    static {
        // Loads the library named Native when the class is initialized, so it is loaded before any
        // instance of this fragment exists.
        System.loadLibrary("Native");
    }

    
    /**
     * Builds the fragment and sets its arguments bundle before it is attached to a host.
     */
    public static StampPreviewFragment newInstance(int sectionNumber) {
        StampPreviewFragment stampPreviewFragment = new StampPreviewFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments are kept when the fragment is recreated, unlike constructor
        // parameters.
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        stampPreviewFragment.setArguments(bundle);
        return stampPreviewFragment;
    }

    /**
     * Ignores the inflater and container and uses initView. Because initView inflates with no
     * parent, the container does not supply layout params at inflate time.
     */
    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return initView();
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The back handler created in onAttach reads this detector, so it relies on onViewCreated
        // having run before the first back press.
        this.connectionDetector = new ConnectionDetector();
        // Each cast assumes fragment_stamp_preview declares these ids with these view types; a
        // different type throws ClassCastException here.
        this.iv_background = (ImageView) view.findViewById(R.id.iv_background);
        this.imageview_stamp_horizontal = (ImageView) view.findViewById(R.id.imageview_stamp_horizontal);
        this.textview_stamp_horizontal_date = (TextView) view.findViewById(R.id.textview_stamp_horizontal_0);
        this.textview_stamp_horizontal_loc = (TextView) view.findViewById(R.id.textview_stamp_horizontal_1);
        this.textview_stamp_horizontal_sign = (TextView) view.findViewById(R.id.textview_stamp_horizontal_2);
        this.textview_stamp_vertical_date = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_0);
        this.textview_stamp_vertical_loc = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_1);
        this.textview_stamp_vertical_sign = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_2);
        this.rl_view = (RelativeLayout) view.findViewById(R.id.rl_view);
        // Lock the drawer closed while the preview is shown
        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.appConfig = new PreferenceHelper(getContext());
        A.V(getContext());
        this.mCommonFunction = new CommonFunction();
        // Runs last because it touches every bound view, appConfig's neighbours and
        // mCommonFunction, all of which must already be assigned.
        setTextValues();
    }

    @Override 
    public void onAttach(Context context) {
        super.onAttach(context);
        // The anonymous listener captures the context passed to onAttach and uses it for the
        // connectivity check on each back press.
        this.onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() { 
            @Override 
            public void doBack() {
                // Both conditions must hold before the ad path runs. In that case the fragment is
                // not popped here; loadAd's callbacks pop it later, whether the ad loads, fails to
                // load, or fails to show.
                if (F.O() && StampPreviewFragment.this.connectionDetector.check_internet(context)) {
                    CommonProgressDialog.ShowDialog(StampPreviewFragment.this.getActivity());
                    StampPreviewFragment.this.loadAd();
                    return;
                }
                StampPreviewFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(this.onBackPressedListener);
    }

    @Override 
    public void onDetach() {
        // Clears the field and the activity's listener before super.onDetach, while getActivity()
        // still returns the host, so the activity no longer calls into this fragment.
        this.onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    /**
     * Makes the watermark view a square whose side is percent of the smaller of Y.W() and Y.H();
     * when the two are equal, Y.W() is used. Example: percent 25 with W 800 and H 1200 takes the
     * else branch, so 25 * 800 / 100 gives a 200 px square.
     */
    private void increaseImage(int percent) {
        int size;
        // Size the watermark as a percentage of the smaller stored dimension
        if (Y.W() > Y.H()) {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged as pixels.
            // The percentage is integer math and truncates first: percent = 30 with H() = 1000 gives 300
            // px, and percent = 33 with 999 gives 329 px.
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (percent * Y.H()) / 100, getResources().getDisplayMetrics());
        } else {
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (percent * Y.W()) / 100, getResources().getDisplayMetrics());
        }
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        this.imageview_stamp_horizontal.getLayoutParams().height = size;
        this.imageview_stamp_horizontal.getLayoutParams().width = size;
        this.imageview_stamp_horizontal.requestLayout();
    }

    /**
     * Sets the wallpaper background first, then handles four independent blocks in order: date
     * when T.D(), sign when T.S(), location when T.L() and watermark when T.W(). Every text block
     * gives its horizontal and vertical views the same text, shadow, colours, size and typeface,
     * which keeps the two forms in step.
     */
    private void setTextValues() {
        Drawable drawable;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        try {
            // The catch handles a SecurityException from reading the wallpaper; the background
            // then falls back to a solid colour instead of the wallpaper drawable.
            drawable = wallpaperManager.getDrawable();
            this.iv_background.setBackgroundDrawable(drawable);
            this.iv_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (SecurityException e) {
            this.iv_background.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (T.D()) {
            // Only the values 0, 1 and 2 reach setDateText. With any other value, the date text
            // stays as the layout set it, while the shadow, colour, size and typeface below are
            // still applied.
            if (P.Q() == 0) {
                this.mCommonFunction.setDateText(0, this.textview_stamp_horizontal_date, getContext());
                this.mCommonFunction.setDate_VerticalText(0, this.textview_stamp_vertical_date, getContext());
            } else if (P.Q() == 1) {
                this.mCommonFunction.setDateText(1, this.textview_stamp_horizontal_date, getContext());
                this.mCommonFunction.setDate_VerticalText(1, this.textview_stamp_vertical_date, getContext());
            } else if (P.Q() == 2) {
                this.mCommonFunction.setDateText(2, this.textview_stamp_horizontal_date, getContext());
                this.mCommonFunction.setDate_VerticalText(2, this.textview_stamp_vertical_date, getContext());
            }
            // The enabled shadow has radius 0.03 and is offset 2 px right and 2 px up. A radius of
            // 0 removes the shadow layer, which is how the else branch turns it off.
            if (D.DBST()) {
                this.textview_stamp_horizontal_date.setShadowLayer(0.03f, 2.0f, -2.0f, D.GSC());
                this.textview_stamp_vertical_date.setShadowLayer(0.03f, 2.0f, -2.0f, D.GSC());
            } else {
                this.textview_stamp_horizontal_date.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                this.textview_stamp_vertical_date.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
            this.textview_stamp_horizontal_date.setTextColor(C.A());
            this.textview_stamp_vertical_date.setTextColor(C.A());
            this.textview_stamp_horizontal_date.setBackgroundColor(C.DBC());
            this.textview_stamp_vertical_date.setBackgroundColor(C.DBC());
            // setTextSize with one argument uses sp units, so a stored 12 gives 15 sp.
            this.textview_stamp_horizontal_date.setTextSize(T.A() + 3);
            this.textview_stamp_vertical_date.setTextSize(T.A() + 3);

            Typeface typeface;
            // A null typeface from setTypefaceFontStyle leaves the views with the typeface they
            // already have. The bundled asset font is used only when F.A() itself is null.
            if (F.A() != null) {
                typeface = this.mCommonFunction.setTypefaceFontStyle(getContext(), F.A());
            } else {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }
            if (typeface != null) {
                this.textview_stamp_horizontal_date.setTypeface(typeface);
                this.textview_stamp_vertical_date.setTypeface(typeface);
            }
            this.dateHorizontalPadding = D.H();
            this.dateVerticalPadding = D.V();
            this.datePadding = D.P();
            // Position the text once it has been laid out and has a size
            new Handler().postDelayed(new Runnable() { 
                @Override 
                public void run() {
                    // Only the horizontal view is measured, and that size is passed for both the
                    // horizontal and the vertical view. The fixed 200 ms delay is not tied to a
                    // layout pass, so the size used is whatever the view has when the runnable
                    // runs.
                    StampPreviewFragment stampPreviewFragment = StampPreviewFragment.this;
                    stampPreviewFragment.D_width = stampPreviewFragment.textview_stamp_horizontal_date.getWidth();
                    StampPreviewFragment stampPreviewFragment2 = StampPreviewFragment.this;
                    stampPreviewFragment2.D_height = stampPreviewFragment2.textview_stamp_horizontal_date.getHeight();
                    StampPreviewFragment.this.mCommonFunction.setTextLayoutParams(StampPreviewFragment.this.datePadding, StampPreviewFragment.this.dateHorizontalPadding, StampPreviewFragment.this.dateVerticalPadding, StampPreviewFragment.this.textview_stamp_horizontal_date, StampPreviewFragment.this.textview_stamp_vertical_date, StampPreviewFragment.this.D_width, StampPreviewFragment.this.D_height);
                }
            }, 200L);
        } else {
            // The date views are GONE, so they take no space in rl_view. The sign block has no
            // matching else; when S() is false, the sign views keep the visibility set in the
            // layout.
            this.textview_stamp_horizontal_date.setVisibility(View.GONE);
            this.textview_stamp_vertical_date.setVisibility(View.GONE);
        }
        if (T.S()) {
            // The same F.H() text goes to both sign views, so the choice made later by
            // setTextLayoutParams shows the same content either way.
            this.textview_stamp_horizontal_sign.setText(F.H());
            this.textview_stamp_vertical_sign.setText(F.H());
            if (S.SBST()) {
                this.textview_stamp_horizontal_sign.setShadowLayer(0.03f, 2.0f, -2.0f, S.GSC());
                this.textview_stamp_vertical_sign.setShadowLayer(0.03f, 2.0f, -2.0f, S.GSC());
            } else {
                this.textview_stamp_horizontal_sign.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                this.textview_stamp_vertical_sign.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
            this.textview_stamp_horizontal_sign.setBackgroundColor(V.SBC());
            this.textview_stamp_vertical_sign.setBackgroundColor(V.SBC());
            this.textview_stamp_horizontal_sign.setTextColor(V.A());
            this.textview_stamp_vertical_sign.setTextColor(V.A());
            this.textview_stamp_horizontal_sign.setTextSize(U.S() + 3);
            this.textview_stamp_vertical_sign.setTextSize(U.S() + 3);

            Typeface typeface;
            if (X.S() != null) {
                typeface = this.mCommonFunction.setTypefaceFontStyle(getContext(), X.S());
            } else {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }
            if (typeface != null) {
                this.textview_stamp_horizontal_sign.setTypeface(typeface);
                this.textview_stamp_vertical_sign.setTypeface(typeface);
            }
            this.signHorizontalPadding = S.H();
            this.signVerticalPadding = S.V();
            this.signPadding = Q.P();
            new Handler().postDelayed(new Runnable() { 
                @Override 
                public void run() {
                    StampPreviewFragment stampPreviewFragment = StampPreviewFragment.this;
                    stampPreviewFragment.S_width = stampPreviewFragment.textview_stamp_horizontal_sign.getWidth();
                    StampPreviewFragment stampPreviewFragment2 = StampPreviewFragment.this;
                    stampPreviewFragment2.S_height = stampPreviewFragment2.textview_stamp_horizontal_sign.getHeight();
                    // Mirrors the date runnable: the sign views are placed using the horizontal
                    // sign view's size together with signPadding and the two directional paddings.
                    StampPreviewFragment.this.mCommonFunction.setTextLayoutParams(StampPreviewFragment.this.signPadding, StampPreviewFragment.this.signHorizontalPadding, StampPreviewFragment.this.signVerticalPadding, StampPreviewFragment.this.textview_stamp_horizontal_sign, StampPreviewFragment.this.textview_stamp_vertical_sign, StampPreviewFragment.this.S_width, StampPreviewFragment.this.S_height);
                }
            }, 200L);
        }
        if (T.L()) {
            // If location_type is unset, the default custom_location string makes the comparison
            // true, so F.G() is shown. Any other stored value shows the use_img_loc string in
            // place of a place name.
            if (new SharePref(getActivity()).getString("location_type", getString(R.string.custom_location)).equals(getString(R.string.custom_location))) {
                this.textview_stamp_horizontal_loc.setText(F.G());
                this.textview_stamp_vertical_loc.setText(F.G());
            } else {
                this.textview_stamp_horizontal_loc.setText(getString(R.string.use_img_loc));
                this.textview_stamp_vertical_loc.setText(getString(R.string.use_img_loc));
            }
            if (L.LBST()) {
                this.textview_stamp_horizontal_loc.setShadowLayer(0.03f, 2.0f, -2.0f, L.GSC());
                this.textview_stamp_vertical_loc.setShadowLayer(0.03f, 2.0f, -2.0f, L.GSC());
            } else {
                this.textview_stamp_horizontal_loc.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                this.textview_stamp_vertical_loc.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
            this.textview_stamp_horizontal_loc.setBackgroundColor(G.LBC());
            this.textview_stamp_vertical_loc.setBackgroundColor(G.LBC());
            this.textview_stamp_horizontal_loc.setTextColor(G.A());
            this.textview_stamp_vertical_loc.setTextColor(G.A());
            this.textview_stamp_horizontal_loc.setTextSize(L.S() + 3);
            this.textview_stamp_vertical_loc.setTextSize(L.S() + 3);

            Typeface typeface;
            if (F.F() != null) {
                typeface = this.mCommonFunction.setTypefaceFontStyle(getContext(), F.F());
            } else {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }
            if (typeface != null) {
                this.textview_stamp_horizontal_loc.setTypeface(typeface);
                this.textview_stamp_vertical_loc.setTypeface(typeface);
            }
            this.locationHorizontalPadding = L.H();
            this.locationVerticalPadding = L.V();
            this.locationPadding = K.P();
            new Handler().postDelayed(new Runnable() { 
                @Override 
                public void run() {
                    StampPreviewFragment stampPreviewFragment = StampPreviewFragment.this;
                    stampPreviewFragment.L_width = stampPreviewFragment.textview_stamp_horizontal_loc.getWidth();
                    StampPreviewFragment stampPreviewFragment2 = StampPreviewFragment.this;
                    stampPreviewFragment2.L_height = stampPreviewFragment2.textview_stamp_horizontal_loc.getHeight();
                    // Same positioning step as the date and sign runnables, applied to the
                    // location views with the location paddings and the horizontal location view's
                    // size.
                    StampPreviewFragment.this.mCommonFunction.setTextLayoutParams(StampPreviewFragment.this.locationPadding, StampPreviewFragment.this.locationHorizontalPadding, StampPreviewFragment.this.locationVerticalPadding, StampPreviewFragment.this.textview_stamp_horizontal_loc, StampPreviewFragment.this.textview_stamp_vertical_loc, StampPreviewFragment.this.L_width, StampPreviewFragment.this.L_height);
                }
            }, 200L);
        }
        // The watermark view becomes visible only here; with no else branch, it keeps its layout
        // visibility when T.W() is false. increaseImage runs after setWatermarkLayoutParams, so
        // the width and height it sets are applied last.
        if (T.W()) {
            this.imageview_stamp_horizontal.setVisibility(View.VISIBLE);
            this.watermarkHorizontalPadding = W.H();
            this.watermarkVerticalPadding = W.V();
            this.watermarkPadding = V.P();
            this.mCommonFunction.setWatermarkLayoutParams(this.watermarkPadding, this.watermarkHorizontalPadding, this.watermarkVerticalPadding, this.imageview_stamp_horizontal);
            increaseImage(X.L());
            // The logo is read from the app's private files directory under "logo" plus the value
            // of W.P().
            File file = new File(getActivity().getFilesDir(), "logo" + W.P());
            // Convert the stored opacity percentage to an alpha value
            int alpha = Math.round(Y.P() * 255) / 100;
            // With Y.P() at 50, the alpha is 50 * 255 = 12750, and integer division by 100 gives
            // 127; 100 gives 255 and 0 gives 0.
            this.imagecompress = this.mCommonFunction.setWaterMarkImage(getContext(), file, alpha, Y.W(), 100);
            this.imageview_stamp_horizontal.setImageBitmap(this.imagecompress);
        }
    }

    
    /**
     * Inflated with no parent, so the root view gets no layout params from the fragment's
     * container during inflation.
     */
    private View initView() {
        return View.inflate(getActivity(), R.layout.fragment_stamp_preview, null);
    }

    
    private void showProgressDialogNew(FragmentActivity fragmentActivity) {
        // Returns without creating a dialog while the fragment is being removed or is not added,
        // so no dialog is built for a host the fragment is leaving.
        if (isRemoving() || !isAdded()) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(fragmentActivity);
        this.mProgressDialogNew = progressDialog;
        progressDialog.setMessage("Loading...");
        // Not cancelable, so a back press or an outside touch cannot close it; only
        // dismissProgressDialogNew does.
        this.mProgressDialogNew.setCancelable(false);
        ProgressDialog progressDialog2 = this.mProgressDialogNew;
        if (progressDialog2 == null || progressDialog2.isShowing()) {
            return;
        }
        this.mProgressDialogNew.show();
    }

    
    /**
     * Can be called more than once: after the first successful call the field is null and later
     * calls do nothing. An exception from dismiss is caught and ignored, and the field then keeps
     * its old value.
     */
    private void dismissProgressDialogNew() {
        try {
            if (this.mProgressDialogNew != null) {
                if (this.mProgressDialogNew.isShowing()) {
                    this.mProgressDialogNew.dismiss();
                }
                this.mProgressDialogNew = null;
            }
        } catch (Exception unused) {
        }
    }

    
    /**
     * If an interstitial has already been loaded, it is shown and its content callback handles
     * leaving. Otherwise the preview is popped at once. Both paths close mProgressDialogNew first.
     */
    void showAdOrLeave() {
        if (this.interstitialAd != null) {
            dismissProgressDialogNew();
            this.interstitialAd.show(getActivity());
            return;
        }
        dismissProgressDialogNew();
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Requests an interstitial with the ad unit id from preview_back_fs_ads_id and shows it as
     * soon as it loads. Every outcome ends with CommonProgressDialog dismissed, and every outcome
     * except a successful show ends with the preview popped.
     */
    public void loadAd() {
        InterstitialAd.load(getActivity(), getResources().getString(R.string.preview_back_fs_ads_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() { 
            @Override 
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stored in the field so showAdOrLeave can find the loaded ad; the callback below
                // is attached to this same instance.
                StampPreviewFragment.this.interstitialAd = interstitialAd;
                // The content callback is set before show() so every outcome of the ad reaches it.
                // Each path dismisses the shared progress dialog; the preview is popped once, when
                // the ad is closed or fails to show, so it closes however the ad ends.
                StampPreviewFragment.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() { 
                    @Override 
                    public void onAdDismissedFullScreenContent() {
                        CommonProgressDialog.DismissDialog();
                        StampPreviewFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override 
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        CommonProgressDialog.DismissDialog();
                        StampPreviewFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override 
                    public void onAdShowedFullScreenContent() {
                        // Only the dialog is closed here. The pop waits for
                        // onAdDismissedFullScreenContent, so the preview stays beneath the ad
                        // while it is on screen.
                        CommonProgressDialog.DismissDialog();
                    }
                });
                StampPreviewFragment.this.interstitialAd.show(StampPreviewFragment.this.getActivity());
            }

            @Override 
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // When no ad loads, the dialog opened by the back handler is closed and the
                // preview is popped, so a back press still leaves the screen.
                CommonProgressDialog.DismissDialog();
                StampPreviewFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }
}
