/*
 * Builds the watermark settings screen: it reads the current settings through static calls on the
 * nativehandle classes and shows them as a logo preview, a position label, a transparency
 * percentage, a size label and an on/off switch. onViewCreated binds the views, hides the host's
 * app bar, locks the drawer, may load a banner ad, fills in the values and registers this fragment
 * as the listener. Taps go to onClick, which either asks the user to turn the stamp on or passes
 * the tap to callLinkedToggle to open the matching editor. Switch changes go to onCheckedChanged.
 * onDetach releases the drawer lock that onViewCreated set.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ebizzinfotech.amjad.colorselector.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import java.io.File;

public class WaterMarkFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Text views for the position, transparency and size values and the toolbar title, all filled
     * by setTextValue and setLogoText.
     */
    private TextView mTextViewWaterMarkStampPosition, mTextViewStampTransparencyValue,
            mTextViewStampSizeValue, mTextViewToolbarTitle;
    /**
     * Tappable rows and the back button; each is wired to onClick, which sends it to
     * callLinkedToggle by view id.
     */
    private RelativeLayout mRelativeLayoutUploadImage, mRelativeLayoutStampPosition, mRelativeLayoutStampTransparency,
            mRelativeLayoutLogoSize, mToolbarImageViewBack,mRelativeProgressBarAds;
    private PreferenceHelper appKeys;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout params are not
        // applied to the root view.
        return View.inflate(getActivity(), R.layout.fragment_watermark, null);
    }

    static {
        // Loads the "Native" library once, when this class is initialized, before any instance
        // code runs.
        System.loadLibrary("Native");
    }

    private CommonFunction mCommonFunction = new CommonFunction();
    private CircleImageView mRoundImageViewSelectedImage;
    private DrawerLayout mDrawerLayout;
    private AppBarLayout mAppBarLayout;

    private ConnectionDetector mConnectionDetector;

    private ConnectionDetector connectionDetector = new ConnectionDetector();
    private Admob admob;
    private boolean isPreviewAds = false;
    FrameLayout banner_native_frameLayout;
    /**
     * Shared by showProgressDialog and dismissProgressDialog; it stays null until a dialog has
     * been shown.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        admob = new Admob();
        banner_native_frameLayout =  view.findViewById(R.id.framelayout_ads);
        mConnectionDetector = new ConnectionDetector();

        mRelativeLayoutUploadImage =  view.findViewById(R.id.rel_lay_upload_picture);
        mRelativeLayoutStampPosition =  view.findViewById(R.id.rel_lay_stamp_position);
        mRelativeLayoutStampTransparency =  view.findViewById(R.id.rel_lay_stamp_transparency);
        mRoundImageViewSelectedImage =  view.findViewById(R.id.imageview_selected_image);
        mRelativeLayoutLogoSize =  view.findViewById(R.id.rel_lay_stamp_logo_size);
        mToolbarImageViewBack =  view.findViewById(R.id.toolbar_back);
        // The app bar belongs to the host activity, not this layout, so it is hidden here and
        // hidden again on back and in onDetach.
        mAppBarLayout =  getActivity().findViewById(R.id.appbar_nav);
        mAppBarLayout.setVisibility(View.GONE);

        mSwitchToggle =  view.findViewById(R.id.switch_on_off);
        mTextViewToolbarTitle =  view.findViewById(R.id.toolbar_title);
        mTextViewStampTransparencyValue =  view.findViewById(R.id.textview_stamp_transparency_value);
        mTextViewWaterMarkStampPosition =  view.findViewById(R.id.textview_watermark_stamp_position);
        mTextViewStampSizeValue =  view.findViewById(R.id.textview_stamp_size_value);
        fabPrev =  view.findViewById(R.id.fab_details);

        // A.V is called again from onActivityCreated and onResume, so it runs each time the screen
        // is shown or resumed.
        A.V(getContext());

        // The banner ad needs both conditions: F.O() must return true and check_internet must
        // report a connection. Otherwise the ad frame stays empty.
        if (F.O()){
            if (mConnectionDetector.check_internet(getContext()))
                admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
        }


        mDrawerLayout =  getActivity().findViewById(R.id.drawer_layout);
        // Locking the drawer closed keeps it from opening over this screen; onDetach sets it back
        // to LOCK_MODE_UNDEFINED.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The value from X.L() picks the size label through setLogoText's bands.
        setLogoText(X.L());
        setTextValue();

        mRelativeLayoutUploadImage.setOnClickListener(this);
        mRelativeLayoutStampPosition.setOnClickListener(this);
        mRelativeLayoutStampTransparency.setOnClickListener(this);
        mRelativeLayoutLogoSize.setOnClickListener(this);
        mRoundImageViewSelectedImage.setOnClickListener(this);
        mToolbarImageViewBack.setOnClickListener(this);

        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the preview with argument 0 through the same replace-and-back-stack path
                // as the other screens.
                callFragment(StampPreviewFragment.newInstance(0), "SignatureStampPreview");
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        A.V(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        A.V(getContext());
    }

    /**
     * Maps a scale to one of four labels in bands of 25. For example, 30 falls in 25–49 and shows
     * the medium label, and 80 shows xlarge. A negative value matches no band and leaves the text
     * as it was.
     */
    private void setLogoText(int stampScale) {

        if (stampScale >= 0 && stampScale < 25) {
            mTextViewStampSizeValue.setText(getString(R.string.logo_size_value_small));
        } else if (stampScale >= 25 && stampScale < 50) {
            mTextViewStampSizeValue.setText(getString(R.string.logo_size_value_medium));
        } else if (stampScale >= 50 && stampScale < 75) {
            mTextViewStampSizeValue.setText(getString(R.string.logo_size_value_large));
        } else if (stampScale >= 75) {
            mTextViewStampSizeValue.setText(getString(R.string.logo_size_value_xlarge));
        }

    }

    private SwitchCompat mSwitchToggle;


    /**
     * Fills every displayed value from current state and ends by setting up the switch;
     * onViewCreated calls it once.
     */
    private void setTextValue() {

        // W.P()'s result is used as the logo id that names the file "logo"+id in the app's files
        // directory.
        setImageToRecentImages(W.P());
        mTextViewToolbarTitle.setText(getString(R.string.watermark));
        mTextViewWaterMarkStampPosition.setText(mCommonFunction.getPosition(getContext(), V.P()));
        // The transparency is an integer shown with a percent sign; it must be integral for the %d
        // format.
        mTextViewStampTransparencyValue.setText(String.format("%d%s", Y.P(), getString(R.string.percentage_sign)));

        setUpToggle();
    }

    /**
     * The listener is attached before setChecked, so the initial setChecked reaches
     * onCheckedChanged whenever it changes the switch state. That call passes the value to W.T and
     * sets the label, and the if below sets the same label again.
     */
    private void setUpToggle() {
        mSwitchToggle.setOnCheckedChangeListener(this);
        mSwitchToggle.setChecked(T.W());
        if (T.W())
            mSwitchToggle.setText(getString(R.string.watermark_stamp) + " " + getString(R.string.text_on));
        else
            mSwitchToggle.setText(getString(R.string.watermark_stamp) + " " + getString(R.string.text_off));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Relies on onViewCreated having run, since mDrawerLayout and mAppBarLayout are only
        // assigned there.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        mDrawerLayout.closeDrawer(GravityCompat.START);
        mAppBarLayout.setVisibility(View.GONE);
        super.onDetach();
    }

    private FloatingActionButton fabPrev;

    /**
     * Replaces whatever is in frame_container and adds the change to the back stack, so pressing
     * back returns to this screen. The custom animations are set before replace so that they apply
     * to it.
     */
    private void callFragment(Fragment mFragmentName, String mFragmentTag) {
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        mFragmentTransaction.replace(R.id.frame_container, mFragmentName, mFragmentTag);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }


    private void callFragmentTran(FragmentActivity fragmentActivity, WaterMarkStampTransparencyFragment mFragmentName, String mFragmentTag) {
        FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        mFragmentTransaction.replace(R.id.frame_container, mFragmentName, mFragmentTag);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();

    }

    private void callFragmentLogoSize(FragmentActivity fragmentActivity, WaterMarkLogoSizeFragment mFragmentName, String mFragmentTag) {
        FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        mFragmentTransaction.replace(R.id.frame_container, mFragmentName, mFragmentTag);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();

    }

    public void callFragmentStamp(FragmentActivity fragmentActivity, StampPositionFragment mFragmentName, String mFragmentTag) {
        FragmentManager mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        mFragmentTransaction.replace(R.id.frame_container, mFragmentName, mFragmentTag);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();

    }


    /**
     * Builds the preview bitmap from the stored logo file, the current transparency and Y.W(), and
     * shows it in the round image view.
     */
    private void setImageToRecentImages(int logoId) {
        // stamp logo image

        File mConvertedStampLogoImageFile = new File(getActivity().getFilesDir(), "logo" + logoId);

        // Converts a percentage to an alpha value from 0 to 255. For 50, the product is 12750, and
        // integer division by 100 gives 127.
        int mTransparency = Math.round(Y.P() * 255) / 100;
        Bitmap mBitmap = mCommonFunction.setWaterMarkImage(getContext(), mConvertedStampLogoImageFile, mTransparency, Y.W(), 100);
        mRoundImageViewSelectedImage.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View view) {
        // Back is checked first, so it works whether or not the stamp is enabled.
        if (view.getId() == R.id.toolbar_back) {
            mAppBarLayout.setVisibility(View.GONE);
            getActivity().onBackPressed();
        } else if (!T.W()) {
            createWaterMarkDialog(view);
        } else {
            callLinkedToggle(view);
        }
    }

    /**
     * Sends each view id to its destination. The image and upload row both open the image picker,
     * and position, transparency and size go to W.F, V.T and W.L with the host activity. Ids not
     * listed here do nothing.
     */
    private void callLinkedToggle(View mView) {
        switch (mView.getId()) {
            case R.id.imageview_selected_image:
                callFragment(new WaterMarkSelectImageFragment(), "WaterMarkSelectImage");
                break;
            case R.id.rel_lay_upload_picture:
                callFragment(new WaterMarkSelectImageFragment(), "WaterMarkSelectImage");
                break;
            case R.id.rel_lay_stamp_position:
                W.F(false, getActivity());
                break;
            case R.id.rel_lay_stamp_transparency:
                V.T(getActivity());
                break;
            case R.id.rel_lay_stamp_logo_size:
                W.L(getActivity());
                break;

            case R.id.toolbar_back:
                mAppBarLayout.setVisibility(View.GONE);
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Opens InAppNewAct only when check_internet reports a connection; otherwise it shows a
     * no-internet snackbar on the given view. It also replaces the mCommonFunction field with a
     * new instance.
     */
    private void callUpgrade(FragmentActivity fragmentActivity, View mView) {
        mCommonFunction = new CommonFunction();

        ConnectionDetector mConnectionDetector = new ConnectionDetector();
        if (mConnectionDetector.check_internet(fragmentActivity)) {
            fragmentActivity.startActivity(new Intent(fragmentActivity, InAppNewAct.class));
        } else {
            mCommonFunction.showSnackBar(mView, fragmentActivity.getResources().getString(R.string.no_internet_available));
        }


    }

    public void createWaterMarkDialog(final View v) {
        // getString and getContext need an attached fragment, so the dialog is skipped while the
        // fragment is detached or being removed.
        if (!isAdded() || isRemoving()) {
            return;
        }
        AlertDialog.Builder adb = new AlertDialog.Builder(getContext());
        adb.setTitle(getString(R.string.watermark_stamp));
        adb.setMessage(getString(R.string.alert_watermark_enable));
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Checking the switch first runs onCheckedChanged, which calls W.T(true) and
                // relabels it; the clicked action then runs through callLinkedToggle.
                mSwitchToggle.setChecked(true);
                callLinkedToggle(v);
            }
        });
        adb.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.create().show();
    }

    private void showProgressDialog(FragmentActivity fragmentActivity) {
        // The dialog cannot be cancelled by the user, so it stays up until dismissProgressDialog
        // is called.
        mProgressDialog = new ProgressDialog(fragmentActivity);
        mProgressDialog.setMessage("Loading..");
        mProgressDialog.setCancelable(false);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this when no dialog was
        // created does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the new state to W.T and updates the switch label to match. This also runs for
        // programmatic setChecked calls that change the state.
        if (isChecked) {
            W.T(true);
            mSwitchToggle.setText(getString(R.string.watermark_stamp) + " " + getString(R.string.text_on));
        } else {
            W.T(false);
            mSwitchToggle.setText(getString(R.string.watermark_stamp) + " " + getString(R.string.text_off));
        }
    }
}
