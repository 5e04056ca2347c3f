/*
 * Lets the user place four stamps (date/time, location, signature and watermark, going by the
 * titles and captions it sets) on a preview drawn over the device wallpaper. onViewCreated copies
 * twelve position values from static getters into fields and styles the horizontal and vertical
 * text views and the watermark image. 200 ms later, runnables measure each text stamp; at 210 ms
 * handle attaches the listeners and shows the stamp picked by the arguments. After that, tabs
 * choose which stamp is edited, two seekbars move it, and two arrows cycle it through eight
 * presets; each change goes through changeselection and callSeekBar, which rewrite the shared
 * fields and lay the views out again. The select button or the discard dialog's yes passes the
 * fields to static setters, and back with unsaved differences asks first.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.component.VerticalTextView;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.G;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.K;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Q;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.io.File;

/**
 * The fragment is itself the listener for both seekbars and for four clickable views, and it tells
 * them apart by view id.
 */
public class StampPositionFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in onViewCreated, with defaults of false
     * and 0.
     */
    private static final String ARG_PREVIEW = "preview";
    private static final String ARG_SECTION_NUMBER = "section_number";
    static {
        // Runs once when the class is first initialized, so the library is loaded before any
        // instance exists; if loading fails, the class cannot be used.
        System.loadLibrary("Native");
    }

    private FloatingActionButton fab;
    /**
     * Built in the constructor but attached only in handle and removed in onDetach.
     */
    TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Index of the stamp being edited: 0 date/time, 1 location, 2 signature, 3 watermark. Other
     * values fall through every branch that switches on it.
     */
    private int selectionNumber;
    private CommonFunction mCommonFunction;
    /**
     * Preset index of the selected stamp; the arrow clicks keep it within 0..7.
     */
    int count;
    private ImageView iv_right_direction;
    private ImageView iv_left_direction;
    private ImageView iv_background;
    private SeekBar seekbar_v_position;
    private SeekBar seekbar_h_position;
    /**
     * Scratch copies of the selected stamp's vertical and horizontal offsets, set by selectedTab
     * and changeselection before they reach the seekbars.
     */
    private int v_progress_seekbar = 0;
    private int h_progress_seekbar = 0;
    private ImageView imageview_stamp_horizontal;
    private ImageView imageview_stamp_position;
    private TextView textview_stamp_position;
    private TextView tv_H_Date;
    private VerticalTextView tv_V_date;
    private TextView tv_H_loc;
    private VerticalTextView tv_V_loc;
    private TextView tv_H_sig;
    private VerticalTextView tv_V_sig;
    private LinearLayout lin_stamp_position_main;
    private Bitmap dateStampBitmap;
    private PreferenceHelper stampHelper;
    private Toolbar mToolbar;
    private TextView mTextViewToolbarTitle;
    private TabLayout tabLayout;
    private RelativeLayout mToolbarImageViewBack;
    private RelativeLayout mToolbarImageViewSelect;
    /**
     * Pixel sizes of the horizontal text views, captured by the 200 ms runnables. They are 0 until
     * then, and callSeekBar passes whatever they hold.
     */
    private int dateTimeWidth, dateTimeHeight, signatureHeight, signatureWidth, locationHeight, locationWidth;
    /**
     * Working copies of the twelve position values. setTextValues loads them, the controls change
     * them, anyChange compares them with the getters, and savePostion writes them out.
     */
    private int dateTimeHorizontalPosition, dateTimeVerticalPosition, dateTimePosition, locationHorizontalPosition, locationVerticalPosition, locationPosition,
            signatureHorizontalPosition, signatureVerticalPosition, signaturePosition, watermarkHorizontalPosition, watermarkVerticalPosition, watermarkPosition;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    /**
     * Watermark bitmap returned by setWaterMarkImage and shown in imageview_stamp_horizontal.
     */
    private Bitmap imagecompress;

    /**
     * A no-argument constructor lets the system recreate the fragment, so arguments travel through
     * newInstance instead. Both select and reselect go to selectedTab, so tapping the current tab
     * again re-applies its offsets; unselect is ignored.
     */
    public StampPositionFragment() {
        this.v_progress_seekbar = 0;
        this.h_progress_seekbar = 0;
        this.mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
    }

    /**
     * Records the stamp and preset, applies the preset through changeselection (which also re-lays
     * the views out), then resizes the watermark.
     */
    private void stampPositionFragment(int selectionNumber, int count) {
        this.selectionNumber = selectionNumber;
        this.count = count;
        changeselection(count, selectionNumber);
        increaseImage(X.L());
    }

    /**
     * sectionNumber picks the stamp shown first (0..3); preview true hides the toolbar, tabs,
     * controls and fab in onViewCreated.
     */
    public static StampPositionFragment newInstance(int sectionNumber, boolean preview) {
        StampPositionFragment stampPositionFragment = new StampPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, sectionNumber);
        bundle.putBoolean(ARG_PREVIEW, preview);
        stampPositionFragment.setArguments(bundle);
        return stampPositionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null unless the fragment came from newInstance (or had arguments set),
        // and this line then throws.
        this.selectionNumber = getArguments().getInt(ARG_SECTION_NUMBER, 0);
        boolean preview = getArguments().getBoolean(ARG_PREVIEW, false);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        this.mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        this.fab = (FloatingActionButton) view.findViewById(R.id.fab);
        this.fab.setImageResource(R.drawable.preview);
        this.lin_stamp_position_main = (LinearLayout) view.findViewById(R.id.lin_stamp_position_main);
        // Preview mode only hides views here; the fab's listener is still attached later in
        // handle.
        if (preview) {
            this.mToolbar.setVisibility(View.GONE);
            this.tabLayout.setVisibility(View.GONE);
            this.fab.setImageResource(R.drawable.ic_mode_edit);
            this.fab.hide();
            this.lin_stamp_position_main.setVisibility(View.GONE);
        }
        this.iv_background = (ImageView) view.findViewById(R.id.iv_background);
        this.iv_left_direction = (ImageView) view.findViewById(R.id.iv_left_direction);
        this.iv_right_direction = (ImageView) view.findViewById(R.id.iv_right_direction);
        this.imageview_stamp_horizontal = (ImageView) view.findViewById(R.id.imageview_stamp_horizontal);
        this.imageview_stamp_position = (ImageView) view.findViewById(R.id.imageview_stamp_position);
        this.textview_stamp_position = (TextView) view.findViewById(R.id.textview_stamp_position);
        this.tv_H_Date = (TextView) view.findViewById(R.id.textview_stamp_horizontal_0);
        this.tv_H_loc = (TextView) view.findViewById(R.id.textview_stamp_horizontal_1);
        this.tv_H_sig = (TextView) view.findViewById(R.id.textview_stamp_horizontal_2);
        this.tv_V_date = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_0);
        this.tv_V_loc = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_1);
        this.tv_V_sig = (VerticalTextView) view.findViewById(R.id.textview_stamp_vertical_2);
        this.seekbar_v_position = (SeekBar) view.findViewById(R.id.seekbar_vetical_position);
        this.seekbar_h_position = (SeekBar) view.findViewById(R.id.seekbar_horizontal_position);
        this.mTextViewToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        this.mToolbarImageViewBack = (RelativeLayout) view.findViewById(R.id.toolbar_back);
        this.mToolbarImageViewSelect = (RelativeLayout) view.findViewById(R.id.toolbar_select);
        // The select button is shown in both modes; it saves through onClick.
        this.mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        ((DrawerLayout) this.getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.stampHelper = new PreferenceHelper(getContext());
        // Called again from onResume.
        A.V(getContext());
        this.mCommonFunction = new CommonFunction();
        // Must run before handle, because handle and the posted runnables read the position fields
        // that setTextValues loads.
        setTextValues();
        // 210 ms is chosen to fall after the 200 ms measuring runnables, so the stamp widths and
        // heights are known when handle first lays the stamps out. Listeners are attached only
        // then, so no seekbar or tab callback runs on unloaded fields. A screen left before then
        // is no longer added and is not wired.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left before the delay ends is skipped here, so no listener is attached
                // to views that are no longer shown.
                if (isAdded()) {
                    handle();
                }
            }
        }, 210L);
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be an AutoStamperActivity; any other host throws
        // ClassCastException. The listener opens the discard dialog when anyChange reports a
        // difference, and otherwise pops the back stack.
        super.onAttach(context);
        this.onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                if (anyChange()) {
                    discardDialog();
                    return;
                }
                StampPositionFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        };
        ((AutoStamperActivity) this.getActivity()).setOnBackPressedListener(this.onBackPressedListener);
    }

    /**
     * Does nothing unless the fragment is attached and not being removed, because getString and
     * getActivity need an attached fragment. Yes saves through savePostion (which also pops); no
     * pops without saving.
     */
    public void discardDialog() {
        if (this.isAdded() && !this.isRemoving()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setMessage(getString(R.string.discard_message));
            builder.setPositiveButton(this.getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    savePostion();
                }
            });
            builder.setNegativeButton(this.getString(R.string.no_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onDetach() {
        // Clears the back listener on both sides so the activity holds no callback into a detached
        // fragment.
        this.onBackPressedListener = null;
        ((AutoStamperActivity) this.getActivity()).setOnBackPressedListener(null);
        this.fab.setImageResource(R.drawable.preview);
        // Removes the tab listener that handle added, so a later instance on the same tabs is not
        // joined by this one.
        this.tabLayout.removeOnTabSelectedListener(this.mOnTabSelectedListener);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        A.V( getContext());
    }

    /**
     * True when any of the twelve working values differs from the getter it was loaded from in
     * setTextValues. A session with no edits, or with edits moved back to their start, returns
     * false.
     */
    private boolean anyChange() {
        return dateTimeHorizontalPosition != D.H() ||
                dateTimeVerticalPosition != D.V() ||
                dateTimePosition != D.P() ||
                locationHorizontalPosition != L.H() ||
                locationVerticalPosition != L.V() ||
                locationPosition != K.P() ||
                signatureHorizontalPosition != S.H() ||
                signatureVerticalPosition != S.V() ||
                signaturePosition != Q.P() ||
                watermarkHorizontalPosition != W.H() ||
                watermarkVerticalPosition != W.V() ||
                watermarkPosition != V.P();
    }

    /**
     * Runs once, from the 210 ms runnable. It wires every control, sets count to the selected
     * stamp's stored preset and the toolbar title, then lets setVisibilityView apply that preset
     * and offsets.
     */
    private void handle() {
        this.seekbar_v_position.setOnSeekBarChangeListener(this);
        this.seekbar_h_position.setOnSeekBarChangeListener(this);
        this.mToolbarImageViewBack.setOnClickListener(this);
        this.mToolbarImageViewSelect.setOnClickListener(this);
        this.iv_left_direction.setOnClickListener(this);
        this.iv_right_direction.setOnClickListener(this);
        this.tabLayout.addOnTabSelectedListener(this.mOnTabSelectedListener);
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stampPreview();
            }
        });
        // count is set only for selections 0..3; any other value leaves it at its previous value.
        int i = this.selectionNumber;
        if (i == 0) {
            this.count = this.dateTimePosition;
            this.mTextViewToolbarTitle.setText(getString(R.string.date_time));
        } else if (i == 1) {
            this.count = this.locationPosition;
            this.mTextViewToolbarTitle.setText(getString(R.string.location));
        } else if (i == 2) {
            this.count = this.signaturePosition;
            this.mTextViewToolbarTitle.setText(getString(R.string.signature));
        } else if (i == 3) {
            this.count = this.watermarkPosition;
            this.mTextViewToolbarTitle.setText(getString(R.string.watermark));
        }
        // Moves the tab indicator to the starting stamp without selecting the tab, so selectedTab
        // is not run for it.
        this.tabLayout.setScrollPosition(this.selectionNumber, 0.0f, true);
        setVisibilityView(this.selectionNumber);
        increaseImage(X.L());
    }

    /**
     * Sizes the watermark image as a square of that percent of the smaller of Y.W() and Y.H(). For
     * example, percent = 20 with 1080 and 1920 gives 216.
     */
    private void increaseImage(int percent) {
        int size;
        if (Y.W() > Y.H()) {
            // COMPLEX_UNIT_PX passes the value through unchanged; the integer
            // division truncates first.
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (percent * Y.H()) / 100, this.getResources().getDisplayMetrics());
        } else {
            size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, (percent * Y.W()) / 100, this.getResources().getDisplayMetrics());
        }
        // The view's existing layout params are changed in place; requestLayout is what makes the
        // new size apply in the next layout pass.
        this.imageview_stamp_horizontal.getLayoutParams().height = size;
        this.imageview_stamp_horizontal.getLayoutParams().width = size;
        this.imageview_stamp_horizontal.requestLayout();
    }

    /**
     * Sets the wallpaper as the preview background. Reading the wallpaper can throw
     * SecurityException when the app lacks the needed permission, and a white background is used
     * then. It then loads the twelve position fields before building the four stamps, whose layout
     * calls read those fields.
     */
    private void setTextValues() {
        Drawable drawable;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
        try {
            drawable = wallpaperManager.getDrawable();
            this.iv_background.setBackgroundDrawable(drawable);
            this.iv_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (SecurityException e) {
            this.iv_background.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        this.dateTimeHorizontalPosition = D.H();
        this.dateTimeVerticalPosition = D.V();
        this.dateTimePosition = D.P();
        this.locationHorizontalPosition = L.H();
        this.locationVerticalPosition = L.V();
        this.locationPosition = K.P();
        this.signatureHorizontalPosition = S.H();
        this.signatureVerticalPosition = S.V();
        this.signaturePosition = Q.P();
        this.watermarkHorizontalPosition = W.H();
        this.watermarkVerticalPosition = W.V();
        this.watermarkPosition = V.P();
        setUpDateStamp();
        setUpSignatureStamp();
        setUpLocationStamp();
        setUpWatermarkStamp();
    }

    private void setUpWatermarkStamp() {
        // This only turns the watermark on; setVisibilityView later hides it when T.W() is false.
        if (T.W()) {
            this.imageview_stamp_horizontal.setVisibility(View.VISIBLE);
        }
        this.mCommonFunction.setWatermarkLayoutParams(this.watermarkPosition, this.watermarkHorizontalPosition, this.watermarkVerticalPosition, this.imageview_stamp_horizontal);
        increaseImage(X.L());
        // Reads the image from app-private storage, under a name made from "logo" and W.P().
        File file = new File(getActivity().getFilesDir(), "logo" + W.P());
        // Maps Y.P() from a percent onto 0..255 alpha. For example, 50 gives round(50 * 255) =
        // 12750, and the integer division by 100 gives 127.
        int alpha = Math.round(Y.P() * 255) / 100;
        imagecompress = this.mCommonFunction.setWaterMarkImage(this.getContext(), file, alpha, Y.W(), 100);
        this.imageview_stamp_horizontal.setImageBitmap(imagecompress);
    }

    private void setUpLocationStamp() {
        Typeface typeface;
        // The preference defaults to the custom_location string, so a missing entry also shows
        // F.G(); any other stored value shows the use_img_loc placeholder instead.
        if (new SharePref(this.getActivity()).getString("location_type", getString(R.string.custom_location)).equals(getString(R.string.custom_location))) {
            this.tv_H_loc.setText(F.G());
            this.tv_V_loc.setText(F.G());
        } else {
            this.tv_H_loc.setText(getString(R.string.use_img_loc));
            this.tv_V_loc.setText(getString(R.string.use_img_loc));
        }
        if (L.LBST()) {
            // Shadow with radius 0.03 and offset 2 px right and 2 px up, in the colour from
            // L.GSC().
            this.tv_H_loc.setShadowLayer(0.03f, 2.0f, -2.0f, L.GSC());
            this.tv_V_loc.setShadowLayer(0.03f, 2.0f, -2.0f, L.GSC());
        } else {
            // A radius of 0 removes the shadow layer, which clears any shadow set before.
            this.tv_H_loc.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            this.tv_V_loc.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }

        this.tv_H_loc.setBackgroundColor(G.LBC());
        this.tv_V_loc.setBackgroundColor(G.LBC());
        this.tv_H_loc.setTextColor(G.A());
        this.tv_V_loc.setTextColor(G.A());
        // setTextSize(float) is in sp, so L.S() = 12 gives 15 sp.
        this.tv_H_loc.setTextSize(3 + L.S());
        this.tv_V_loc.setTextSize(3 + L.S());
        // F.F() selects a font through setTypefaceFontStyle; when it is null the bundled Roboto
        // asset is used. A null typeface leaves the inflated font in place.
        if (F.F() != null) {
            typeface = this.mCommonFunction.setTypefaceFontStyle(this.getContext(), F.F());
        } else {
            typeface = Typeface.createFromAsset(this.getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
        }
        if (typeface != null) {
            this.tv_H_loc.setTypeface(typeface);
            this.tv_V_loc.setTypeface(typeface);
        }
        // Views report width and height 0 until laid out, so the size is read after a delay. Only
        // the horizontal view is measured, and its size is used to place both the horizontal and
        // the vertical view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                locationWidth = tv_H_loc.getWidth();
                locationHeight = tv_H_loc.getHeight();
                mCommonFunction.setTextLayoutParams(locationPosition, locationHorizontalPosition, locationVerticalPosition, tv_H_loc, tv_V_loc, locationWidth, locationHeight);
            }
        }, 200L);
    }

    private void setUpSignatureStamp() {
        Typeface typeface;
        // Both orientations show the same signature text; which one is visible depends on the
        // preset handled in setTextLayoutParams.
        this.tv_H_sig.setText(F.H());
        this.tv_V_sig.setText(F.H());
        if (S.SBST()) {
            this.tv_H_sig.setShadowLayer(0.03f, 2.0f, -2.0f, S.GSC());
            this.tv_V_sig.setShadowLayer(0.03f, 2.0f, -2.0f, S.GSC());
        } else {
            this.tv_H_sig.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            this.tv_V_sig.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }
        this.tv_H_sig.setBackgroundColor(V.SBC());
        this.tv_V_sig.setBackgroundColor(V.SBC());
        this.tv_H_sig.setTextColor(V.A());
        this.tv_V_sig.setTextColor(V.A());
        // Same sp rule as the other stamps: U.S() plus 3.
        this.tv_H_sig.setTextSize(U.S() + 3);
        this.tv_V_sig.setTextSize(U.S() + 3);
        if (X.S() != null) {
            typeface = this.mCommonFunction.setTypefaceFontStyle(getContext(), X.S());
        } else {
            typeface = Typeface.createFromAsset(this.getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
        }
        if (typeface != null) {
            this.tv_H_sig.setTypeface(typeface);
            this.tv_V_sig.setTypeface(typeface);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StampPositionFragment.this.signatureWidth = StampPositionFragment.this.tv_H_sig.getWidth();
                StampPositionFragment.this.signatureHeight = StampPositionFragment.this.tv_H_sig.getHeight();
                StampPositionFragment.this.mCommonFunction.setTextLayoutParams(StampPositionFragment.this.signaturePosition, StampPositionFragment.this.signatureHorizontalPosition, StampPositionFragment.this.signatureVerticalPosition, StampPositionFragment.this.tv_H_sig, StampPositionFragment.this.tv_V_sig, StampPositionFragment.this.signatureWidth, StampPositionFragment.this.signatureHeight);
            }
        }, 200L);
    }

    private void setUpDateStamp() {
        // P.Q() values 0, 1 and 2 pick the date format passed to both views; any other value
        // leaves the text from the layout.
        if (P.Q() == 0) {
            this.mCommonFunction.setDateText(0, this.tv_H_Date, this.getContext());
            this.mCommonFunction.setDate_VerticalText(0, this.tv_V_date, this.getContext());
        } else if (P.Q() == 1) {
            this.mCommonFunction.setDateText(1, this.tv_H_Date, this.getContext());
            this.mCommonFunction.setDate_VerticalText(1, this.tv_V_date, this.getContext());
        } else if (P.Q() == 2) {
            this.mCommonFunction.setDateText(2, this.tv_H_Date, this.getContext());
            this.mCommonFunction.setDate_VerticalText(2, this.tv_V_date, this.getContext());
        }
        if (D.DBST()) {
            this.tv_H_Date.setShadowLayer(0.03f, 2.0f, -2.0f, D.GSC());
            this.tv_V_date.setShadowLayer(0.03f, 2.0f, -2.0f, D.GSC());
        } else {
            this.tv_H_Date.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            this.tv_V_date.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }

        this.tv_H_Date.setTextColor(C.A());
        this.tv_V_date.setTextColor(C.A());
        this.tv_H_Date.setBackgroundColor(C.DBC());
        this.tv_V_date.setBackgroundColor(C.DBC());
        this.tv_H_Date.setTextSize(3 + T.A());
        this.tv_V_date.setTextSize(3 + T.A());
        // Same font rule as location and signature: F.A() if set, else the bundled asset, and a
        // null result is skipped.
        Typeface typeface = F.A() != null ? this.mCommonFunction.setTypefaceFontStyle(this.getContext(), F.A()) : Typeface.createFromAsset(this.getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
        if (typeface != null) {
            this.tv_H_Date.setTypeface(typeface);
            this.tv_V_date.setTypeface(typeface);
        }
        // Same 200 ms measure-then-place step as the other text stamps; the sizes stored here are
        // what callSeekBar reuses for every later move.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StampPositionFragment.this.dateTimeWidth = StampPositionFragment.this.tv_H_Date.getWidth();
                StampPositionFragment.this.dateTimeHeight = StampPositionFragment.this.tv_H_Date.getHeight();
                StampPositionFragment.this.mCommonFunction.setTextLayoutParams(StampPositionFragment.this.dateTimePosition, StampPositionFragment.this.dateTimeHorizontalPosition, StampPositionFragment.this.dateTimeVerticalPosition, StampPositionFragment.this.tv_H_Date, StampPositionFragment.this.tv_V_date, StampPositionFragment.this.dateTimeWidth, StampPositionFragment.this.dateTimeHeight);
            }
        }, 200L);
    }

    /**
     * A tab switches the editor only when its check (T.D(), T.L(), T.S() or T.W()) returns true.
     * Otherwise selectionNumber stays the same and a dialog offers to turn the stamp on.
     */
    private void selectedTab(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {
            if (T.D()) {
                // selectionNumber must change before setProgress below, because each setProgress
                // runs onProgressChanged, which writes into the stamp that selectionNumber names.
                this.selectionNumber = tab.getPosition();
                this.mTextViewToolbarTitle.setText(getString(R.string.date_time));
                tab.setIcon(R.drawable.tab_date_ena);
                this.v_progress_seekbar = this.dateTimeVerticalPosition;
                this.h_progress_seekbar = this.dateTimeHorizontalPosition;
                this.seekbar_v_position.setProgress(this.v_progress_seekbar);
                this.seekbar_h_position.setProgress(this.h_progress_seekbar);
                setVisibilityView(this.selectionNumber);
                return;
            }
            toggleStampOnDialog(getString(R.string.date_time_stamp), getString(R.string.alert_date_time_enable), 0);
        } else if (position == 1) {
            if (T.L()) {
                this.selectionNumber = tab.getPosition();
                this.mTextViewToolbarTitle.setText(getString(R.string.location));
                tab.setIcon(R.drawable.tab_loc_ena);
                this.v_progress_seekbar = this.locationVerticalPosition;
                this.h_progress_seekbar = this.locationHorizontalPosition;
                this.seekbar_v_position.setProgress(this.v_progress_seekbar);
                this.seekbar_h_position.setProgress(this.h_progress_seekbar);
                setVisibilityView(this.selectionNumber);
                return;
            }
            toggleStampOnDialog(getString(R.string.location_stamp), getString(R.string.alert_location_enable), 1);
        } else if (position == 2) {
            if (T.S()) {
                this.selectionNumber = tab.getPosition();
                this.mTextViewToolbarTitle.setText(getString(R.string.signature));
                tab.setIcon(R.drawable.tab_sign_ena);
                this.v_progress_seekbar = this.signatureVerticalPosition;
                this.h_progress_seekbar = this.signatureHorizontalPosition;
                this.seekbar_v_position.setProgress(this.v_progress_seekbar);
                this.seekbar_h_position.setProgress(this.h_progress_seekbar);
                setVisibilityView(this.selectionNumber);
                return;
            }
            toggleStampOnDialog(getString(R.string.signature_stamp), getString(R.string.alert_signature_enable), 2);
        } else if (position == 3) {
            if (T.W()) {
                this.selectionNumber = tab.getPosition();
                this.mTextViewToolbarTitle.setText(getString(R.string.watermark));
                tab.setIcon(R.drawable.tab_water_ena);
                this.v_progress_seekbar = this.watermarkVerticalPosition;
                this.h_progress_seekbar = this.watermarkHorizontalPosition;
                this.seekbar_v_position.setProgress(this.v_progress_seekbar);
                this.seekbar_h_position.setProgress(this.h_progress_seekbar);
                setVisibilityView(this.selectionNumber);
                return;
            }
            toggleStampOnDialog(getString(R.string.watermark_stamp), getString(R.string.alert_watermark_enable), 3);
        }
    }

    /**
     * Toggles between the editing panel and a clean preview. Showing the panel also restores the
     * toolbar and tabs that preview mode hid.
     */
    private void stampPreview() {
        if (this.lin_stamp_position_main.getVisibility() == View.VISIBLE) {
            this.fab.setImageResource(R.drawable.ic_mode_edit);
            this.lin_stamp_position_main.setVisibility(View.GONE);
            return;
        }
        this.mToolbar.setVisibility(View.VISIBLE);
        this.tabLayout.setVisibility(View.VISIBLE);
        this.fab.setImageResource(R.drawable.preview);
        this.lin_stamp_position_main.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the twelve working values to their setters, then leaves the screen by popping the
     * back stack; both the select button and the discard dialog's yes end here.
     */
    private void savePostion() {
        C.H(this.dateTimeHorizontalPosition);
        C.V(this.dateTimeVerticalPosition);
        D.S(this.dateTimePosition);
        K.H(this.locationHorizontalPosition);
        K.V(this.locationVerticalPosition);
        K.S(this.locationPosition);
        Q.H(this.signatureHorizontalPosition);
        Q.V(this.signatureVerticalPosition);
        Q.S(this.signaturePosition);
        V.H(this.watermarkHorizontalPosition);
        V.V(this.watermarkVerticalPosition);
        V.S(this.watermarkPosition);
        this.getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Text stamps whose check returns false are hidden; this method never makes a text stamp
     * visible again. The watermark is shown or hidden both ways. It then marks only the selected
     * tab's icon as active and applies that stamp's stored preset.
     */
    private void setVisibilityView(int selection) {
        try {
            if (!T.D()) {
                this.tv_H_Date.setVisibility(View.GONE);
                this.tv_V_date.setVisibility(View.GONE);
            }
            if (!T.L()) {
                this.tv_H_loc.setVisibility(View.GONE);
                this.tv_V_loc.setVisibility(View.GONE);
            }
            if (!T.S()) {
                this.tv_H_sig.setVisibility(View.GONE);
                this.tv_V_sig.setVisibility(View.GONE);
            }
            if (T.W()) {
                this.imageview_stamp_horizontal.setVisibility(View.VISIBLE);
            } else {
                this.imageview_stamp_horizontal.setVisibility(View.GONE);
            }
            // Selections outside 0..3 change only the visibilities above.
            if (selection == 0) {
                this.tabLayout.getTabAt(0).setIcon(R.drawable.tab_date_ena);
                this.tabLayout.getTabAt(1).setIcon(R.drawable.tab_loc_dis);
                this.tabLayout.getTabAt(2).setIcon(R.drawable.tab_sign_dis);
                this.tabLayout.getTabAt(3).setIcon(R.drawable.tab_water_dis);
                stampPositionFragment(selection, this.dateTimePosition);
            } else if (selection == 1) {
                this.tabLayout.getTabAt(0).setIcon(R.drawable.tab_date_dis);
                this.tabLayout.getTabAt(1).setIcon(R.drawable.tab_loc_ena);
                this.tabLayout.getTabAt(2).setIcon(R.drawable.tab_sign_dis);
                this.tabLayout.getTabAt(3).setIcon(R.drawable.tab_water_dis);
                stampPositionFragment(selection, this.locationPosition);
            } else if (selection == 2) {
                this.tabLayout.getTabAt(0).setIcon(R.drawable.tab_date_dis);
                this.tabLayout.getTabAt(1).setIcon(R.drawable.tab_loc_dis);
                this.tabLayout.getTabAt(2).setIcon(R.drawable.tab_sign_ena);
                this.tabLayout.getTabAt(3).setIcon(R.drawable.tab_water_dis);
                stampPositionFragment(selection, this.signaturePosition);
            } else if (selection == 3) {
                this.tabLayout.getTabAt(0).setIcon(R.drawable.tab_date_dis);
                this.tabLayout.getTabAt(1).setIcon(R.drawable.tab_loc_dis);
                this.tabLayout.getTabAt(2).setIcon(R.drawable.tab_sign_dis);
                this.tabLayout.getTabAt(3).setIcon(R.drawable.tab_water_ena);
                stampPositionFragment(selection, this.watermarkPosition);
            }
        } catch (NullPointerException e) {
            stampPositionFragment(0, 0);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id != R.id.seekbar_horizontal_position) {
            if (id == R.id.seekbar_vetical_position) {
                int i = this.selectionNumber;
                if (i == 0) {
                    callSeekBar(i, this.dateTimeHorizontalPosition, progress);
                } else if (i == 1) {
                    callSeekBar(i, this.locationHorizontalPosition, progress);
                } else if (i == 2) {
                    callSeekBar(i, this.signatureHorizontalPosition, progress);
                } else if (i == 3) {
                    callSeekBar(i, this.watermarkHorizontalPosition, progress);
                    // The watermark is resized after each move as well as repositioned.
                    increaseImage(X.L());
                }
            }
        } else if (this.selectionNumber == 0) {
            callSeekBar(this.selectionNumber, progress, this.dateTimeVerticalPosition);
        } else if (this.selectionNumber == 1) {
            callSeekBar(this.selectionNumber, progress, this.locationVerticalPosition);
        } else if (this.selectionNumber == 2) {
            callSeekBar(this.selectionNumber, progress, this.signatureVerticalPosition);
        } else if (this.selectionNumber == 3) {
            callSeekBar(this.selectionNumber, progress, this.watermarkVerticalPosition);
            increaseImage(X.L());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * progress is the horizontal offset and progress2 the vertical. Both are stored for the stamp,
     * its views are placed again with the measured sizes, and both seekbars are synced. A SeekBar
     * does not notify when set to the value it already has, so the nested onProgressChanged calls
     * stop after at most one round.
     */
    private void callSeekBar(int selectionNumber, int progress, int progress2) {
        if (selectionNumber == 0) {
            this.dateTimeVerticalPosition = progress2;
            this.dateTimeHorizontalPosition = progress;
            this.mCommonFunction.setTextLayoutParams(this.dateTimePosition, this.dateTimeHorizontalPosition, this.dateTimeVerticalPosition, this.tv_H_Date, this.tv_V_date, this.dateTimeWidth, this.dateTimeHeight);
        } else if (selectionNumber == 1) {
            this.locationVerticalPosition = progress2;
            this.locationHorizontalPosition = progress;
            this.mCommonFunction.setTextLayoutParams(this.locationPosition, this.locationHorizontalPosition, this.locationVerticalPosition, this.tv_H_loc, this.tv_V_loc, this.locationWidth, this.locationHeight);
        } else if (selectionNumber == 2) {
            this.signatureVerticalPosition = progress2;
            this.signatureHorizontalPosition = progress;
            this.mCommonFunction.setTextLayoutParams(this.signaturePosition, this.signatureHorizontalPosition, this.signatureVerticalPosition, this.tv_H_sig, this.tv_V_sig, this.signatureWidth, this.signatureHeight);
        } else if (selectionNumber == 3) {
            this.watermarkVerticalPosition = progress2;
            this.watermarkHorizontalPosition = progress;
            // The watermark is placed from the offsets alone, without measured sizes.
            this.mCommonFunction.setWatermarkLayoutParams(this.watermarkPosition, progress, progress2, this.imageview_stamp_horizontal);
        }
        this.seekbar_h_position.setProgress(progress);
        this.seekbar_v_position.setProgress(progress2);
    }

    @Override
    public void onClick(View view) {
        // The arrows step count through the eight presets with wraparound: left from 0 gives 7,
        // and right from 7 gives 0. changeselection then applies the new preset to the selected
        // stamp.
        switch (view.getId()) {
            case R.id.iv_left_direction:
                this.count--;
                if (this.count < 0) {
                    this.count = 7;
                }
                if (P.Q() == 2 && V.GT()) {
                    if (P.Q() == 1) {
                        String horizontalText = this.mCommonFunction.setdate(this.getActivity(), C.GSS());
                        String verticalText = this.mCommonFunction.setupSpacingText(this.getContext(), this.count, this.mCommonFunction.setdate(this.getActivity(), C.GSS()));
                        this.tv_H_Date.setText(horizontalText);
                        this.tv_V_date.setText(verticalText);
                    } else {
                        String horizontalText = this.mCommonFunction.desireDate(C.GSS());
                        String verticalText = this.mCommonFunction.setupSpacingText(this.getContext(), this.count, this.mCommonFunction.desireDate(C.GSS()));
                        this.tv_H_Date.setText(horizontalText);
                        this.tv_V_date.setText(verticalText);
                    }
                }
                changeselection(this.count, this.selectionNumber);
                increaseImage(X.L());
                return;
            case R.id.iv_right_direction:
                this.count++;
                if (this.count > 7) {
                    this.count = 0;
                }
                if (P.Q() == 2 && V.GT()) {
                    if (P.Q() == 1) {
                        String verticalText = this.mCommonFunction.setupSpacingText(this.getContext(), this.count, this.mCommonFunction.setdate(this.getActivity(), C.GSS()));
                        String horizontalText = this.mCommonFunction.setdate(this.getActivity(), C.GSS());
                        this.tv_H_Date.setText(horizontalText);
                        this.tv_V_date.setText(verticalText);
                    } else {
                        String verticalText = this.mCommonFunction.setupSpacingText(this.getContext(), this.count, this.mCommonFunction.desireDate(C.GSS()));
                        String horizontalText = this.mCommonFunction.desireDate(C.GSS());
                        this.tv_H_Date.setText(horizontalText);
                        this.tv_V_date.setText(verticalText);
                    }
                }
                changeselection(this.count, this.selectionNumber);
                increaseImage(X.L());
                return;
            case R.id.toolbar_back:
                // Goes through the host activity's back handling rather than popping the back
                // stack directly.
                this.getActivity().onBackPressed();
                return;
            case R.id.toolbar_select:
                savePostion();
                return;
            default:
                return;
        }
    }

    /**
     * Stores position as the preset of the selected stamp and loads that stamp's offsets into the
     * scratch fields. The captions for 0..7 run clockwise from top-left horizontal to top-left
     * vertical.
     */
    private void changeselection(int position, int selectedStamp) {
        boolean stampVisible = false;
        this.v_progress_seekbar = 0;
        this.h_progress_seekbar = 0;
        if (selectedStamp == 0) {
            this.v_progress_seekbar = this.dateTimeVerticalPosition;
            this.h_progress_seekbar = this.dateTimeHorizontalPosition;
            this.dateTimePosition = position;
            stampVisible = T.D();
        } else if (selectedStamp == 1) {
            this.v_progress_seekbar = this.locationVerticalPosition;
            this.h_progress_seekbar = this.locationHorizontalPosition;
            this.locationPosition = position;
            stampVisible = T.L();
        } else if (selectedStamp == 2) {
            this.v_progress_seekbar = this.signatureVerticalPosition;
            this.h_progress_seekbar = this.signatureHorizontalPosition;
            this.signaturePosition = position;
            stampVisible = T.S();
        } else if (selectedStamp == 3) {
            this.v_progress_seekbar = this.watermarkVerticalPosition;
            this.h_progress_seekbar = this.watermarkHorizontalPosition;
            this.watermarkPosition = position;
            stampVisible = T.W();
        }
        // When the stamp's check is false, the preset is still stored but the caption, diagram and
        // layout stay as they were.
        if (stampVisible) {
            switch (position) {
                case 0:
                    this.textview_stamp_position.setText(getString(R.string.top_left_horizontal));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.top_left_h);
                    break;
                case 1:
                    this.textview_stamp_position.setText(getString(R.string.top_right_horizontal));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.top_right_h);
                    break;
                case 2:
                    this.textview_stamp_position.setText(getString(R.string.top_right_vertical));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.top_right_v);
                    break;
                case 3:
                    this.textview_stamp_position.setText(getString(R.string.bottom_right_vertical));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.bottom_right_v);
                    break;
                case 4:
                    this.textview_stamp_position.setText(getString(R.string.bottom_right_horizontal));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.bottom_right_h);
                    break;
                case 5:
                    this.textview_stamp_position.setText(getString(R.string.bottom_left_horizontal));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.bottom_left_h);
                    break;
                case 6:
                    this.textview_stamp_position.setText(getString(R.string.bottom_left_vertical));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.bottom_left_v);
                    break;
                case 7:
                    this.textview_stamp_position.setText(getString(R.string.top_left_vertical));
                    this.imageview_stamp_position.setBackgroundResource(R.drawable.top_left_v);
                    break;
            }
            // Re-applies the stamp's current offsets so its views move to match the new preset.
            callSeekBar(selectedStamp, this.h_progress_seekbar, this.v_progress_seekbar);
        }
    }

    private View initView() {
        // Inflating with a null root means the layout_* attributes on the layout's root element
        // are not applied.
        return View.inflate(this.getActivity(), R.layout.fragment_stamp_position, null);
    }

    /**
     * Does nothing unless the fragment is attached and not being removed. OK passes true to the T
     * method of D, L, S or W for indices 0..3, then setVisibilityView switches the editor to that
     * stamp.
     */
    public void toggleStampOnDialog(String title, String message, final int selectedIndex) {
        if (this.isAdded() && !this.isRemoving()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (selectedIndex == 0) {
                        D.T(true);
                    } else if (selectedIndex == 1) {
                        L.T(true);
                    } else if (selectedIndex == 2) {
                        S.T( true);
                    } else if (selectedIndex == 3) {
                        W.T(true);
                    }
                    setVisibilityView(selectedIndex);
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // TabLayout has already moved to the tapped tab, so cancel moves the indicator
                    // back to the stamp still being edited.
                    tabLayout.setScrollPosition(selectionNumber, 0.0f, true);
                    dialogInterface.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
