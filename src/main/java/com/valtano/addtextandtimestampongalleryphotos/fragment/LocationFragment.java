/*
 * Shows the location-stamp settings and routes each row to its editor. onViewCreated binds the
 * rows, hides the app bar, locks the drawer closed, fills swatches and labels from static getters
 * on G, L, F, K and T, and registers this fragment for clicks and switch changes. onClick sends
 * the back button to the activity. Any other row goes to callLinkedToggle when T.L() is true, or
 * else to a dialog whose OK turns the switch on first. Editors replace R.id.frame_container with a
 * back-stack entry, so returning recreates this view and reloads its values.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.G;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.K;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.E;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.util.ArrayList;

/**
 * Settings screen for the location stamp. Each row opens its editor only while
 * T.L() is true; otherwise a dialog asks to turn the stamp on first.
 */
public class LocationFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "LocationFragment";
    FrameLayout banner_native_frameLayout;
    private Admob admob;
    private RelativeLayout mRelativeLayoutFormat, mRelativeLayoutFontSize, mRelativeLayoutFontStyle;
    private RelativeLayout mRelativeLayoutStampPosition, mRelativeLayoutColorPlatte, rel_stamp_background_color, rel_shadow_color,
            mRelativeProgressBarAds;
    private SwitchCompat mSwitchToggle;
    private TextView mTextViewFormatTitle, mTextViewFormatValue;
    private TextView mTextViewFontSizeTitle, mTextViewFontSizeValue;
    private TextView mTextViewFontStyleTitle, mTextViewFontStyleValue;
    private TextView mTextViewStampPositionTitle, mTextViewStampPositionValue, tv_shadow_color_value;
    private TextView mTextViewStampColorTitle, mTextViewStampColorValue, tv_stamp_background_color_value;
    private ImageView mRoundImageViewSelectedColor, img_selected_shadow_color, img_background_color;
    private DrawerLayout mDrawerLayout;
    private FloatingActionButton fabPrev;
    private AppBarLayout mAppBarLayout;
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewBack;
    private CommonFunction mCommonFunction = new CommonFunction();
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private Activity activity;
    private ProgressDialog mProgressDialog;
    private PreferenceHelper preferenceHelper;
    private boolean isPreviewAds = false;


    static {
        // Loads the library named Native when the class is initialised; if it cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("Native");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // container; the date-time layout supplies the rows that setTextValue relabels with
        // location strings.
        return View.inflate(getActivity(), R.layout.fragment_date_time, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        admob = new Admob();
        banner_native_frameLayout = view.findViewById(R.id.framelayout_ads);
        mRoundImageViewSelectedColor = view.findViewById(R.id.imageview_selected_color);
        img_background_color = view.findViewById(R.id.img_background_color);
        img_selected_shadow_color = view.findViewById(R.id.img_selected_shadow_color);
        mRelativeLayoutFormat = view.findViewById(R.id.rel_lay_format);
        mRelativeLayoutFontSize = view.findViewById(R.id.rel_lay_font_size);
        mRelativeLayoutFontStyle = view.findViewById(R.id.rel_lay_font_style);
        mRelativeLayoutStampPosition = view.findViewById(R.id.rel_lay_stamp_position);
        mRelativeLayoutColorPlatte = view.findViewById(R.id.rel_lay_color_platte);
        rel_stamp_background_color = view.findViewById(R.id.rel_stamp_background_color);
        rel_shadow_color = view.findViewById(R.id.rel_shadow_color);
        mTextViewFormatTitle = view.findViewById(R.id.textview_format_title);
        mTextViewFormatValue = view.findViewById(R.id.textview_format_value);
        mTextViewFontSizeTitle = view.findViewById(R.id.textview_font_size_title);
        mTextViewFontSizeValue = view.findViewById(R.id.textview_font_size_value);
        mTextViewFontStyleTitle = view.findViewById(R.id.textview_font_style_title);
        mTextViewFontStyleValue = view.findViewById(R.id.textview_font_style_value);
        mTextViewStampPositionTitle = view.findViewById(R.id.textview_stamp_position_title);
        mTextViewStampPositionValue = view.findViewById(R.id.textview_stamp_position_value);
        mTextViewStampColorTitle = view.findViewById(R.id.textview_stamp_color_title);
        mTextViewStampColorValue = view.findViewById(R.id.textview_stamp_color_value);
        tv_stamp_background_color_value = view.findViewById(R.id.tv_stamp_background_color_value);
        tv_shadow_color_value = view.findViewById(R.id.tv_shadow_color_value);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        // The app bar lives in the host activity's layout, not this fragment's view, so the
        // activity must contain R.id.appbar_nav; it is hidden here, again on back, and again in
        // onDetach.
        mAppBarLayout = (AppBarLayout) getActivity().findViewById(R.id.appbar_nav);
        mAppBarLayout.setVisibility(View.GONE);
        fabPrev = view.findViewById(R.id.fab_details);

        mConnectionDetector  = new ConnectionDetector();
        // The native banner loads only when F.O() is true and a connection is
        // present. Otherwise the frame stays empty.
        if (F.O() && mConnectionDetector.check_internet(getContext())) {
            // The ad unit id comes from the bottom_native_ads_id string resource, and the ad is
            // placed into framelayout_ads.
            admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
        }

        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open over this screen; onDetach sets
        // LOCK_MODE_UNDEFINED again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The switch is found here but only wired later, in setUpToggle via setTextValue.
        mSwitchToggle = view.findViewById(R.id.switch_on_off);
        // Every row, the colour swatch and the back button share this fragment's onClick, which
        // branches on the view id.
        mRelativeLayoutFormat.setOnClickListener(this);
        mRelativeLayoutFontSize.setOnClickListener(this);
        mRelativeLayoutFontStyle.setOnClickListener(this);
        mRelativeLayoutStampPosition.setOnClickListener(this);
        mRelativeLayoutColorPlatte.setOnClickListener(this);
        rel_stamp_background_color.setOnClickListener(this);
        mRoundImageViewSelectedColor.setOnClickListener(this);
        mToolbarImageViewBack.setOnClickListener(this);
        rel_shadow_color.setOnClickListener(this);

        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview screen gets 0 as its argument and the tag LocationStampPreview, and
                // is pushed onto the back stack like the other editors.
                callFragment(StampPreviewFragment.newInstance(0), "LocationStampPreview");
            }
        });
        ((GradientDrawable) mRoundImageViewSelectedColor.getBackground().getCurrent()).setColor(G.A());
        // %08X prints the colour int as eight upper-case hex digits, negative values as their
        // unsigned bits, so opaque red 0xFFFF0000 reads #FFFF0000 and 0x0000FF pads to #000000FF.
        mTextViewStampColorValue.setText(String.format("#%08X", G.A()));
        ((GradientDrawable) img_background_color.getBackground().getCurrent()).setColor(G.LBC());
        tv_stamp_background_color_value.setText(String.format("#%08X", G.LBC()));
        ((GradientDrawable) img_selected_shadow_color.getBackground().getCurrent()).setColor(L.GSC());
        // The shadow row shows only on/off text, although its swatch takes a colour from
        // L.GSC().
        if (L.LBST()) {
            tv_shadow_color_value.setText(getString(R.string.text_on));
        } else {
            tv_shadow_color_value.setText(getString(R.string.text_off));
        }
        // Runs after the colour setup; it fills the titles and values of the remaining rows and
        // then sets up the switch.
        setTextValue();
    }

    private void setTextValue() {
        // getString needs an attached fragment, so nothing is written while the fragment is not
        // added.
        if (isAdded()) {
            mTextViewToolbarTitle.setText(getString(R.string.location));
            mTextViewFormatTitle.setText(getString(R.string.gps_option));
            SharePref sharePref = new SharePref(getActivity());
            // When no location_type is stored, the default equals custom_location, so a fresh
            // install takes the first branch and shows F.G().
            String location = sharePref.getString("location_type",getString(R.string.custom_location));
            if (location.equals(getString(R.string.custom_location))){
                mTextViewFormatValue.setText(F.G());
                // The font-style row shows the same text as the format row, drawn in the typeface
                // chosen below, so it previews the font.
                mTextViewFontStyleValue.setText(F.G());
            }else {
                mTextViewFormatValue.setText(getString(R.string.use_img_loc));
                mTextViewFontStyleValue.setText(getString(R.string.use_img_loc));
            }
            mTextViewFontSizeTitle.setText(getString(R.string.gps_font_size));
            // The stored size is an index into the 27 rows of setItemDataList, shown offset by 3:
            // index 0 reads 3 and index 26 reads 29.
            mTextViewFontSizeValue.setText("" + (L.S() + 3));
            Typeface typeface;
            // When F.F() returns null the Roboto asset is used; createFromAsset throws if that
            // file is absent from assets.
            if (F.F() != null) {
                typeface = mCommonFunction.setTypefaceFontStyle(getContext(), F.F());
            } else {
                typeface = Typeface.createFromAsset(getContext().getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }
            mTextViewFontStyleValue.setTypeface(typeface);
            mTextViewStampPositionTitle.setText(getString(R.string.gps_stamp_position));
            // K.P() is turned into a display label by CommonFunction.getPosition.
            mTextViewStampPositionValue.setText(mCommonFunction.getPosition(getContext(), K.P()));
            mTextViewStampColorTitle.setText(getString(R.string.gps_stamp_color));
            mTextViewStampColorValue.setText(String.format("#%08X", G.A()));
            setUpToggle();
        }
    }

    private void setUpToggle() {
        // The listener is attached before setChecked, which fires onCheckedChanged only when the
        // state actually changes; the branch below writes L.T and the label anyway, so they are
        // right even when no change event fires.
        mSwitchToggle.setOnCheckedChangeListener(this);
        mSwitchToggle.setChecked(T.L());
        // The initial state is read from T.L(), and L.T is then set to match it.
        if (T.L()) {
            L.T(true);
            mSwitchToggle.setText(getString(R.string.location_stamp) + " " + getString(R.string.text_on));
        } else {
            L.T(false);
            mSwitchToggle.setText(getString(R.string.location_stamp) + " " + getString(R.string.text_off));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // A.V receives the host activity here and again, as a context, on every resume.
        A.V(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while detached, when getContext would return null.
        if (isAdded()) {
            A.V(getContext());
            mConnectionDetector = new ConnectionDetector();
        }
    }

    /**
     * For type "1" this builds 27 rows, one per font size, and marks the stored index as selected.
     * L.S() must be within 0..26 or list.get throws. Any other type gives an
     * empty list.
     */
    private ArrayList<SingleItemListModel> setItemDataList(String type, FragmentActivity activity) {
        ArrayList<SingleItemListModel> list = new ArrayList<>();
        list.clear();
        switch (type) {
            case "1":
                for (int i = 0; i < 27; i++) {
                    // Every row carries the app_name string; only the selected flag differs
                    // between rows.
                    list.add(new SingleItemListModel(activity.getResources().getString(R.string.app_name), false));
                }
                // For index 5 the sixth row, shown in the screen as size 8, is the one marked
                // selected.
                list.get(L.S()).setSelected(true);
                break;
        }
        return list;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Reverses what onViewCreated set up: it unlocks the drawer, closes the start drawer and
        // leaves the app bar hidden; mDrawerLayout and mAppBarLayout must already have been
        // assigned there.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        mAppBarLayout.setVisibility(View.GONE);
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showFragment(String type, String tag) {
        Fragment fragment = SingleItemListFragment.newInstance(setItemDataList(type, getActivity()), type, 1);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    private void callFragmentitem(FragmentActivity activity, String type, String tag) {
        Fragment fragment = SingleItemListFragment.newInstance(setItemDataList(type, activity), type, 1);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void callFragmentStamp(FragmentActivity activity, StampPositionFragment stampPositionFragment, String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, stampPositionFragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Used with 6 for the background-colour row and 9 for the shadow row; both use the tag
     * StampColorPlatteFragment, so findFragmentByTag finds whichever was added last.
     */
    public void callFragment(FragmentActivity activity, StampColorPlatteFragment stampColorPlatteFragment, String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, stampColorPlatteFragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * replace removes this fragment's view from frame_container, addToBackStack(null) lets back
     * return here with the pop_ animations, and commit is scheduled rather than run at once,
     * throwing IllegalStateException if called after the activity saved its state.
     */
    private void callFragment(Fragment fragment, String tag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, fragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Hides the app bar before handing the press to the activity's onBackPressed.
        if (v.getId() == R.id.toolbar_back) {
            mAppBarLayout.setVisibility(View.GONE);
            getActivity().onBackPressed();
        } else {
            // While the stamp is off no editor opens; the dialog keeps the clicked view so that
            // the same row opens after OK.
            if (!T.L()) {
                createLocationDialog(v);
            } else {
                callLinkedToggle(v);
            }
        }
    }

    private void callLinkedToggle(View view) {
        switch (view.getId()) {
            case R.id.rel_lay_format:
                // J.Z(true) is set before the format screen opens, and only when
                // Y.A() is false.
                if (!Y.A()) {
                    J.Z(true);
                }
                // The format screen opens whatever Y.A() returns; only the J.Z call depends on it.
                callFragment(new LocationFormatFragment(), "LocationFormatFragment");
                break;
            // The font size, font style, position and colour rows hand the activity to static
            // calls instead of opening a fragment here; the colour row and its swatch image both
            // go to C.L.
            case R.id.rel_lay_font_size:
                G.F(getActivity());
                break;
            case R.id.rel_lay_font_style:
                E.F(getActivity());
                break;
            case R.id.rel_lay_stamp_position:
                L.F(false, getActivity());
                break;
            case R.id.rel_lay_color_platte:
                C.L(getActivity());
                break;
            case R.id.imageview_selected_color:
                C.L(getActivity());
                break;
            case R.id.rel_stamp_background_color:
                callFragment(getActivity(), StampColorPlatteFragment.newInstance(6), "StampColorPlatteFragment");
                break;
            case R.id.rel_shadow_color:
                callFragment(getActivity(), StampColorPlatteFragment.newInstance(9), "StampColorPlatteFragment");
                break;
        }
    }

    private void callUpgrade(FragmentActivity activity, View view) {
        mCommonFunction = new CommonFunction();
        mConnectionDetector = new ConnectionDetector();
        if (mConnectionDetector.check_internet(activity)) {
            activity.startActivity(new Intent(activity, InAppNewAct.class));
        } else {
            mCommonFunction.showSnackBar(view, activity.getResources().getString(R.string.no_internet_available));
        }
    }

    public void createLocationDialog(View view) {
        // Skipped when the fragment is detached or being removed, since getString and the dialog
        // need a live context.
        if (isAdded() && !isRemoving()) {
            // A null view would leave callLinkedToggle nothing to route on after OK.
            if (view == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.location_stamp));
            builder.setMessage(getString(R.string.alert_location_enable));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Switching on goes through onCheckedChanged, which updates
                    // L and the label before the editor opens.
                    mSwitchToggle.setChecked(true);
                    callLinkedToggle(view);
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only closes the dialog; the switch and L keep their values.
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }

    private void showProgressDialog(FragmentActivity activity) {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("Loading..");
        mProgressDialog.setCancelable(false);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Keeps L.T and the switch label in step with the switch state on
        // every change, including the setChecked calls in this class.
        if (isChecked) {
            // The toggle is enabled
            L.T(true);
            mSwitchToggle.setText(getString(R.string.location_stamp) + " " + getString(R.string.text_on));
        } else {
            // The toggle is disabled
            L.T(false);
            mSwitchToggle.setText(getString(R.string.location_stamp) + " " + getString(R.string.text_off));
        }
    }
}
