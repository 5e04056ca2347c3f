/*
 * Builds the signature-stamp settings screen: onViewCreated binds the setting rows, fills their
 * labels and swatches from static getters, and points every row at onClick. onClick sends each tap
 * either to a confirmation dialog or, once T.S() is true, to callLinkedToggle, which calls a
 * helper or replaces frame_container with an editor fragment on the back stack. The switch and its
 * label stay in step through onCheckedChanged, which writes each change through S.T. The screen
 * needs the host activity to have drawer_layout, appbar_nav and frame_container views, and it
 * changes the drawer and app bar, which onDetach resets.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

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
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Q;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;

import java.util.ArrayList;

/**
 * Settings screen for the signature stamp. While it is shown, the activity's app bar is hidden and
 * the navigation drawer is locked closed; onDetach undoes both. Taps on the setting rows only open
 * their editors once the stamp switch state reported by T.S() is on.
 */
public class SignatureFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Host activity's drawer, looked up in onViewCreated; onDetach dereferences it, so onDetach
     * relies on onViewCreated having run.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Setting rows; each has this fragment as its click listener, and callLinkedToggle tells them
     * apart by view id.
     */
    private RelativeLayout mRelativeLayoutFormat;
    private RelativeLayout mRelativeLayoutFontSize;
    private RelativeLayout mRelativeLayoutFontStyle;
    private RelativeLayout mRelativeLayoutStampPosition;
    private RelativeLayout mRelativeLayoutColorPlatte;
    private RelativeLayout mToolbarImageViewBack;
    /**
     * Title and value label pairs, filled by setTextValue.
     */
    private TextView mTextViewFormatTitle;
    private TextView mTextViewFormatValue;
    private TextView mTextViewFontSizeTitle;
    private TextView mTextViewFontSizeValue;
    private TextView mTextViewFontStyleTitle;
    private TextView mTextViewFontStyleValue;
    private TextView mTextViewStampPositionTitle;
    private TextView mTextViewStampPositionValue;
    private TextView mTextViewStampColorTitle;
    private TextView mTextViewStampColorValue;
    private TextView mTextViewToolbarTitle;
    /**
     * Round swatch whose GradientDrawable background is tinted with V.A(); it is clickable and
     * opens the same editor as the color palette row.
     */
    private ImageView mRoundImageViewSelectedColor;
    //Switch
    private SwitchCompat mSwitchToggle;

    //Native obj
    private Admob admob;
    /**
     * Holds the bottom native ad and stays empty unless the checks in onViewCreated pass.
     */
    FrameLayout banner_native_frameLayout;
    private ConnectionDetector mConnectionDetector;

    /**
     * Supplies typefaces, position labels and snackbars; callUpgrade replaces it with a fresh
     * instance.
     */
    private CommonFunction mCommonFunction = new CommonFunction();
    private PreferenceHelper preferenceHelper;
    /**
     * Host activity's app bar, hidden in onViewCreated.
     */
    private AppBarLayout mAppBarLayout;
    /**
     * Set only by showProgressDialog; dismissProgressDialog null-checks it, so dismissing before
     * any show does nothing.
     */
    private ProgressDialog mProgressDialog;
    //Advanced
    private RelativeLayout rel_stamp_background_color, rel_shadow_color;
    /**
     * Swatches for the stamp background and shadow colors, tinted in onViewCreated.
     */
    private ImageView img_background_color, img_selected_shadow_color;
    private TextView tv_stamp_background_color_value, tv_shadow_color_value;

    static {
        // Runs once, when the class is first initialised and before any instance exists; if the
        // library cannot be found, UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("Native");
    }

    private FloatingActionButton fabPrev;
    private ConnectionDetector connectionDetector = new ConnectionDetector();
    private boolean isPreviewAds = false;

    /**
     * The framework re-creates fragments through a public no-argument constructor, for example
     * after process death; no arguments are read here.
     */
    public SignatureFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout is not attached here; the fragment manager
        // adds the returned view to the container itself.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_date_time, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        admob = new Admob();
        banner_native_frameLayout = view.findViewById(R.id.framelayout_ads);

        mConnectionDetector = new ConnectionDetector();
        mRoundImageViewSelectedColor = view.findViewById(R.id.imageview_selected_color);
        //advanced Bg color
        img_background_color = view.findViewById(R.id.img_background_color);
        img_selected_shadow_color = view.findViewById(R.id.img_selected_shadow_color);

        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mRelativeLayoutFormat = view.findViewById(R.id.rel_lay_format);
        mRelativeLayoutFontSize = view.findViewById(R.id.rel_lay_font_size);
        mRelativeLayoutFontStyle = view.findViewById(R.id.rel_lay_font_style);
        mRelativeLayoutStampPosition = view.findViewById(R.id.rel_lay_stamp_position);
        mRelativeLayoutColorPlatte = view.findViewById(R.id.rel_lay_color_platte);
        //advanced
        rel_stamp_background_color = view.findViewById(R.id.rel_stamp_background_color);
        rel_shadow_color = view.findViewById(R.id.rel_shadow_color);
        //toolbar
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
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
        //advanced
        tv_stamp_background_color_value = view.findViewById(R.id.tv_stamp_background_color_value);
        tv_shadow_color_value = view.findViewById(R.id.tv_shadow_color_value);
        //Appbar view
        mAppBarLayout = getActivity().findViewById(R.id.appbar_nav);
        mAppBarLayout.setVisibility(View.GONE);
        fabPrev = view.findViewById(R.id.fab_details);
        // The bottom native ad loads only when F.O() is true and a connection is
        // present; otherwise the frame stays empty.
        if (F.O()) {
            if (mConnectionDetector.check_internet(getContext())) {
                // The ad unit id comes from the bottom_native_ads_id string resource and the ad is
                // placed into banner_native_frameLayout.
                admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
            }
        }

        //Navgation menu
        mDrawerLayout = getActivity().findViewById(R.id.drawer_layout);
        // Locked closed so the drawer cannot be swiped open over this screen; onDetach returns it
        // to LOCK_MODE_UNDEFINED.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //Toggle
        mSwitchToggle = view.findViewById(R.id.switch_on_off);

        // Must run after every view above is bound; it also calls setUpToggle, which attaches the
        // switch listener. Opening an editor replaces this view and popping back re-creates it, so
        // this call refreshes values edited there.
        setTextValue();

        // All rows share one listener, and onClick separates them by view id.
        mRelativeLayoutFormat.setOnClickListener(this);
        mRelativeLayoutFontSize.setOnClickListener(this);
        mRelativeLayoutFontStyle.setOnClickListener(this);
        mRelativeLayoutStampPosition.setOnClickListener(this);
        mRelativeLayoutColorPlatte.setOnClickListener(this);
        //advanced
        rel_stamp_background_color.setOnClickListener(this);
        mRoundImageViewSelectedColor.setOnClickListener(this);
        rel_shadow_color.setOnClickListener(this);
        mToolbarImageViewBack.setOnClickListener(this);
        //text color value set
        GradientDrawable drawable = (GradientDrawable) mRoundImageViewSelectedColor.getBackground().getCurrent();
        drawable.setColor(V.A());
        mTextViewStampColorValue.setText(String.format("#%08X", V.A()));
        //text Bg color
        GradientDrawable backgroundDrawable = (GradientDrawable) img_background_color.getBackground().getCurrent();
        backgroundDrawable.setColor(V.SBC());
        tv_stamp_background_color_value.setText(String.format("#%08X", V.SBC()));
        //Shadow
        GradientDrawable shadowDrawable = (GradientDrawable) img_selected_shadow_color.getBackground().getCurrent();
        // The shadow swatch is tinted from S.GSC(), while its label shows on or off rather than
        // the color.
        shadowDrawable.setColor(S.GSC());
        // Unlike the two color rows, the shadow row shows on/off text chosen by
        // S.SBST() rather than a hex value.
        if (S.SBST()) {
            tv_shadow_color_value.setText(getString(R.string.text_on));

        } else {
            tv_shadow_color_value.setText(getString(R.string.text_off));
        }


        // The preview button replaces this screen with StampPreviewFragment, created with index 0,
        // and can be popped back.
        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callFragment(StampPreviewFragment.newInstance(0), "SignatureStampPreview");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A.V also runs in onResume, so on first display it runs twice: here and then on resume.
        A.V(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, including when the user pops back from an editor this screen
        // pushed.
        A.V(getContext());

    }

    /**
     * Fills every title and value pair from the static getters and ends by wiring the switch
     * through setUpToggle.
     */
    private void setTextValue() {
        mTextViewToolbarTitle.setText(getString(R.string.signature));
        mTextViewFormatTitle.setText(getString(R.string.signature_enter_signature));
        mTextViewFormatValue.setText(F.H());
        // stored font size index is shown offset by 3
        mTextViewFontSizeTitle.setText(getString(R.string.signature_font_size));
        // U.S() returning 0 shows "3", and 26 shows "29", which covers the 27 entries built in
        // setItemDataList.
        mTextViewFontSizeValue.setText("" + (U.S() + 3));
        mTextViewFontStyleTitle.setText(getString(R.string.signature_font_format));
        // The value label is then drawn in the selected font, so the row previews the style
        // itself.
        mTextViewFontStyleValue.setText(F.H());
        //Set style
        Typeface typefaceStyle;
        // When X.S() is null, the bundled Signature_Bilbo_Regular.ttf asset is used;
        // createFromAsset throws if that asset is missing.
        if (X.S() != null) {
            typefaceStyle = mCommonFunction.setTypefaceFontStyle(getContext(), X.S());
        } else {
            typefaceStyle = Typeface.createFromAsset(getContext().getAssets(), "Signature_Bilbo_Regular.ttf");
        }
        // If the helper yields null, the label keeps its previous typeface.
        if (typefaceStyle != null) {
            mTextViewFontStyleValue.setTypeface(typefaceStyle);
        }

        mTextViewStampPositionTitle.setText(getString(R.string.signature_stamp_position));
        // The label text is derived from Q.P() through CommonFunction.getPosition.
        mTextViewStampPositionValue.setText(mCommonFunction.getPosition(getContext(), Q.P()));

        mTextViewStampColorTitle.setText(getString(R.string.signature_stamp_color));
        mTextViewStampColorValue.setText(String.format("#%08X", V.A()));

        setUpToggle();

    }

    /**
     * The label is set here as well as in onCheckedChanged, because the listener fires only when
     * setChecked actually changes the state; if T.S() matches the current state, only this code
     * sets the text.
     */
    private void setUpToggle() {
        // The listener is attached before setChecked. So setChecked fires onCheckedChanged, and
        // with it S.T, whenever the value from T.S() differs
        // from the switch's current state.
        mSwitchToggle.setOnCheckedChangeListener(this);
        mSwitchToggle.setChecked(T.S());
        //Set Text
        if (T.S()) {
            mSwitchToggle.setText(getString(R.string.signature_stamp) + " " + getString(R.string.text_on));
        } else {
            mSwitchToggle.setText(getString(R.string.signature_stamp) + " " + getString(R.string.text_off));
        }

    }

    /**
     * Builds the list handed to SingleItemListFragment. Only flag "1" yields entries: 27 items,
     * each labelled with app_name, with the one at U.S() marked selected. Any other flag returns
     * an empty list, and a null flag makes the String switch throw NullPointerException.
     */
    private ArrayList<SingleItemListModel> setItemDataList(String fragmentFlag, FragmentActivity mContext) {
        ArrayList<SingleItemListModel> itemListModels = new ArrayList<>();
        itemListModels.clear();
        switch (fragmentFlag) {
            case "1":
                for (int i = 0; i < 27; i++) {
                    itemListModels.add(new SingleItemListModel(mContext.getResources().getString(R.string.app_name), false));
                }
                // The selected index comes from U.S() and must be in 0..26, or
                // get() throws IndexOutOfBoundsException.
                itemListModels.get(U.S()).setSelected(true);
                break;
        }

        return itemListModels;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        // LOCK_MODE_UNDEFINED hands the drawer back to its default lock behaviour, and closeDrawer
        // makes sure it is not left open at the start edge.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        mAppBarLayout.setVisibility(View.GONE);
        super.onDetach();
    }

    /**
     * Pushes a SingleItemListFragment built from the flag, with mode 2, into frame_container,
     * using getActivity() as the host.
     */
    private void showFragment(String flag, String tag) {
        Fragment singleItemListFragment = SingleItemListFragment.newInstance(setItemDataList(flag, getActivity()), flag, 2);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, singleItemListFragment, tag);
        // Recording the transaction lets Back pop the editor and re-create this screen; without
        // it, Back would leave the screen.
        ft.addToBackStack(null);
        // commit is asynchronous and throws IllegalStateException if called after the activity has
        // saved its state.
        ft.commit();
    }

    /**
     * Same transaction as showFragment, but against a caller-supplied activity, so it does not
     * depend on this fragment being attached.
     */
    private void callFragmentitem(FragmentActivity mContext, String flag, String tag) {
        Fragment singleItemListFragment = SingleItemListFragment.newInstance(setItemDataList(flag, mContext), flag, 2);
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, singleItemListFragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Used by the preview button and the format row; the tag lets the pushed fragment be found
     * later by name.
     */
    private void callFragment(Fragment currentFragment, String fragmentTag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, currentFragment, fragmentTag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same replace-and-push transaction for a StampPositionFragment, using the activity the caller
     * passes in.
     */
    public void callFragmentStamp(FragmentActivity mContext, StampPositionFragment currentFragment, String tag) {
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, currentFragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }
    /**
     * The three-argument overload is chosen for the background and shadow rows; it uses the
     * activity passed in, not getActivity().
     */
    public void callFragment(FragmentActivity mContext,StampColorPlatteFragment currentFragment,String tag) {
        FragmentTransaction ft = mContext.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, currentFragment, tag);
        ft.addToBackStack(null);
        ft.commit();
    }


    @Override
    public void onClick(View view) {
        // Back from the toolbar hides the app bar and defers to the activity's back handling,
        // which pops the top back-stack entry if there is one.
        if (view.getId() == R.id.toolbar_back) {
            mAppBarLayout.setVisibility(View.GONE);
            getActivity().onBackPressed();
        } else {
            // While T.S() is false, a tap on any row shows the enable dialog, and the tapped row's
            // editor opens only if the user confirms.
            if (!T.S()) {
                createSignatureDialog(view);
            } else {
                callLinkedToggle(view);
            }
        }
    }

    private void callLinkedToggle(View view) {
        switch (view.getId()) {
            // The color swatch and the color palette row both open the same C.S
            // editor.
            case R.id.imageview_selected_color: {
                C.S(getActivity());
                break;
            }

            case R.id.rel_lay_color_platte: {
                C.S(getActivity());
                break;
            }
            case R.id.rel_lay_font_size: {
                // The font size row calls Q.F and the font style row calls U.F, each with the host
                // activity.
                Q.F(getActivity());
                break;
            }
            case R.id.rel_lay_font_style: {
                U.F(getActivity());
                break;
            }
            case R.id.rel_lay_format: {
                callFragment(new SignatureFormatFragment(), "Location_Fragment");
                break;
            }
            case R.id.rel_lay_stamp_position: {
                // The stamp position row calls S.F with false and the host activity.
                S.F(false, getActivity());
                break;
            }
            //advanced
            case R.id.rel_stamp_background_color: {
                // Both advanced rows open StampColorPlatteFragment under the same tag, told apart
                // only by the index passed to newInstance: 5 for background, 8 for shadow.
                callFragment(getActivity(),StampColorPlatteFragment.newInstance(5),"StampColorPlatteFragment");
                break;
            }case R.id.rel_shadow_color: {
                callFragment(getActivity(),StampColorPlatteFragment.newInstance(8),"StampColorPlatteFragment");
                break;
            }
            case R.id.toolbar_back: {
                mAppBarLayout.setVisibility(View.GONE);
                getActivity().onBackPressed();
                break;
            }

        }
    }

    /**
     * Opens InAppNewAct only when check_internet reports a connection; otherwise it shows a
     * no-internet snackbar anchored to the given view.
     */
    private void callUpgrade(FragmentActivity activity, View view) {
        mCommonFunction = new CommonFunction();
        ConnectionDetector mConnectionDetector = new ConnectionDetector();
        if (mConnectionDetector.check_internet(activity)) {
            Intent mIntent = new Intent(activity, InAppNewAct.class);
            activity.startActivity(mIntent);
        } else {
            mCommonFunction.showSnackBar(view, activity.getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * The guard skips building the dialog once the fragment is detached or being removed, where
     * getString would throw IllegalStateException for lack of a context.
     */
    public void createSignatureDialog(final View v) {

        if (SignatureFragment.this.isAdded() && !isRemoving()) {
            AlertDialog.Builder mAdBuilder = new AlertDialog.Builder(getContext());
            mAdBuilder.setTitle(getString(R.string.signature_stamp));
            mAdBuilder.setMessage(getString(R.string.alert_signature_enable));
            mAdBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checking the switch first fires onCheckedChanged, so S.T(true) records the
                    // enabled state before the editor for the tapped row opens.
                    mSwitchToggle.setChecked(true);
                    // v is the row originally tapped, so confirming continues straight to that
                    // row's editor.
                    callLinkedToggle(v);
                }
            });
            mAdBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mAdBuilder.create().show();
        }
    }

    /**
     * Creates a new dialog on every call and replaces the field; since it is not cancelable, Back
     * cannot close it and only dismissProgressDialog does.
     */
    private void showProgressDialog(FragmentActivity activity) {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("Loading..");
        mProgressDialog.setCancelable(false);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Registered in setUpToggle before the first setChecked, so restoring a true T.S() onto an
     * unchecked switch also writes true back through S.T.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for user taps and for programmatic setChecked calls that change the state. Each
        // time it writes the new state through S.T and updates the label to
        // match.
        if (isChecked) {
            S.T(true);
            mSwitchToggle.setText(getString(R.string.signature_stamp) + " " + getString(R.string.text_on));
        } else {
            S.T(false);
            mSwitchToggle.setText(getString(R.string.signature_stamp) + " " + getString(R.string.text_off));
        }
    }
}
