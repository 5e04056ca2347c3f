/*
 * Previews the stored watermark logo over the device wallpaper and lets a seekbar change its
 * opacity live. onResume rebuilds the preview each time: it loads the logo bitmap, restores the
 * seekbar from Y.P(), places the logo via changeselection and changeTextDirection, and then sizes
 * it with increaseImage. onProgressChanged updates the alpha and the percentage label as the
 * seekbar moves. storeData writes the progress through Y.S and pops the back stack. A back
 * listener registered in onAttach asks before discarding a changed value.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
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

/**
 * Fragment that previews the watermark logo over the device wallpaper and lets the user set its
 * transparency, from 5 to 100 percent, before saving it through Y.
 */
public class WaterMarkStampTransparencyFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private ConnectionDetector connectionDetector;
    /**
     * Position index read from V.P() in onResume and passed to changeselection.
     */
    int count;
    /**
     * Horizontal margin in pixels, read from W.H() in changeselection and applied to the left or
     * right side by changeTextDirection.
     */
    private int h_progress_seekbar = 0;
    FrameLayout banner_native_frameLayout;
    private Admob admob;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    private PreferenceHelper preferenceHelper;
    /**
     * Builds the logo bitmap in setImageToRecentImages.
     */
    private CommonFunction mCommonFunction = new CommonFunction();

    private ImageView mImageViewStampHorizontal;
    private ImageView mImageViewWallpaperBackground;
    private SeekBar mSeekBarTransparency;
    private TextView mTextViewToolbarTitle;
    private TextView mTextViewTransperntPercentage;
    private RelativeLayout mToolbarImageViewBack;
    private RelativeLayout mToolbarImageViewSelect;
    /**
     * Vertical margin in pixels, read from W.V() in changeselection and applied to the top or
     * bottom side by changeTextDirection.
     */
    private int v_progress_seekbar = 0;

    static {
        // Runs once, when the class is first loaded, so the library is loaded before any instance
        // of this fragment exists.
        System.loadLibrary("Native");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watermark_transparent, container, false);
        admob = new Admob();
        banner_native_frameLayout = view.findViewById(R.id.framelayout_ads);
        mImageViewStampHorizontal = view.findViewById(R.id.imageview_stamp_horizontal);
        mImageViewWallpaperBackground = view.findViewById(R.id.iv_background);
        mSeekBarTransparency = view.findViewById(R.id.seekbar_transparency);
        mTextViewTransperntPercentage = view.findViewById(R.id.textview_transpernt_percentage);
        mTextViewToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = view.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = view.findViewById(R.id.toolbar_select);
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        connectionDetector = new ConnectionDetector();
        // An ad is requested only when the fragment is attached and not being removed, F.O()
        // returns true and check_internet reports a connection; otherwise no ad request is made.
        if (!isRemoving() && isAdded() && F.O() && connectionDetector.check_internet(getContext())) {
            admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout,
                    getString(R.string.bottom_native_ads_id));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // doBack reads mSeekBarTransparency, so it depends on onCreateView having already run by
        // the time a back press arrives.
        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                // An unchanged value leaves without asking. For example, a stored 40 with the
                // seekbar at 40 pops at once, while the seekbar at 60 opens the discard dialog.
                if (Y.P() != mSeekBarTransparency.getProgress()) {
                    discardDialog();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        super.onAttach(context);
    }

    public void discardDialog() {
        // The attach check keeps getString and getActivity from running after the
        // fragment has left its activity.
        if (isAdded() && !isRemoving()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.discard_message));
            // Yes keeps the edit: storeData saves the seekbar progress and then pops.
            builder.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    storeData();
                }
            });
            // No drops the edit by popping without saving.
            builder.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onDetach() {
        // Clears the listener here and in the activity, so back presses stop reaching a detached
        // fragment.
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        A.V(getContext());
        // Shows the wallpaper behind the stamp, so the chosen opacity can be judged against the
        // real background.
        Drawable d = WallpaperManager.getInstance(getActivity()).getDrawable();
        mImageViewWallpaperBackground.setBackgroundDrawable(d);
        mImageViewWallpaperBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mTextViewToolbarTitle.setText(getString(R.string.watermark_transparency));
        mTextViewTransperntPercentage.setText(
                String.format("%d%s", Y.P(), getString(R.string.percentage_sign)));
        // The saved value is restored before setImageToRecentImages runs, because that method
        // reads this progress to set the logo's alpha.
        mSeekBarTransparency.setProgress(Y.P());
        setImageToRecentImages(W.P());
        // The listeners are attached on every resume, after the restored state has been applied.
        mSeekBarTransparency.setOnSeekBarChangeListener(this);
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        // changeselection must run before increaseImage. changeTextDirection installs new layout
        // params sized to icon_size_big, which would overwrite any size set earlier.
        count = V.P();
        changeselection(count);
        increaseImage(X.L());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekbar_transparency) {
            // Values below 5 snap back to 5. The setProgress call re-enters this method with
            // progress = 5, and that call updates the alpha and the label.
            if (progress >= 5) {
                // The percent value is mapped onto the 0–255 alpha range with integer division.
                // For example, 50 gives 12750 / 100 = 127, 5 gives 12 and 100 gives 255.
                mImageViewStampHorizontal.setAlpha(Math.round(progress * 255) / 100);
                mTextViewTransperntPercentage.setText(
                        String.format("%d%s", progress, getString(R.string.percentage_sign)));
                return;
            }
            mSeekBarTransparency.setProgress(5);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Delegates to the activity's onBackPressed instead of popping the back stack
                // directly.
                getActivity().onBackPressed();
                return;
            case R.id.toolbar_select:
                storeData();
                return;
            default:
                return;
        }
    }

    /**
     * Sizes the logo as a square whose side is the given percent of the smaller of Y.W() and
     * Y.H(). For example, with 1080 and 720 and progress 20, the side is 20 * 720 / 100 = 144 px;
     * the division truncates.
     */
    private void increaseImage(int progress) {
        int setRes = 0;
        if (Y.W() > Y.H()) {
            setRes = progress * Y.H() / 100;
        } else {
            setRes = progress * Y.W() / 100;
        }
        // With COMPLEX_UNIT_PX, setRes is used as pixels unchanged.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, setRes, getResources().getDisplayMetrics());
        // Writes into the params object that changeTextDirection just installed; requestLayout
        // then applies the new size.
        mImageViewStampHorizontal.getLayoutParams().height = value;
        mImageViewStampHorizontal.getLayoutParams().width = value;
        mImageViewStampHorizontal.requestLayout();
    }

    /**
     * Shared by the select button and the dialog's yes button: it saves the current progress, then
     * leaves this screen.
     */
    private void storeData() {
        Y.S(mSeekBarTransparency.getProgress());
        getActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * Reads both margins before placing the logo, because changeTextDirection uses them. It writes
     * the selection back through V.S. A value outside 0 to 7 calls nothing, so the logo keeps its
     * earlier layout.
     */
    private void changeselection(int selection) {
        v_progress_seekbar = W.V();
        h_progress_seekbar = W.H();
        V.S(selection);

        switch (selection) {
            case 0:
                changeTextDirection(0);
                break;
            case 1:
                changeTextDirection(1);
                break;
            case 2:
                changeTextDirection(2);
                break;
            case 3:
                changeTextDirection(3);
                break;
            case 4:
                changeTextDirection(4);
                break;
            case 5:
                changeTextDirection(5);
                break;
            case 6:
                changeTextDirection(6);
                break;
            case 7:
                changeTextDirection(7);
                break;
        }
    }

    /**
     * Loads the file named "logo" plus the position from the app's private files directory. The
     * alpha uses the same formula as onProgressChanged, so the preview matches the seekbar before
     * the user moves it.
     */
    private void setImageToRecentImages(final int position) {
        File file = new File(getActivity().getFilesDir(), "logo" + position);
        Bitmap recentBitmap = mCommonFunction.setWaterMarkImage(getContext(), file, 255, Y.W(), 100);
        mImageViewStampHorizontal.setImageBitmap(recentBitmap);
        mImageViewStampHorizontal.setAlpha(Math.round(mSeekBarTransparency.getProgress() * 255) / 100);
    }

    /**
     * Each call creates new params of size icon_size_big and aligns the logo to two parent edges.
     * Margins go only on the sides that touch those edges. Positions 2 and 3 rotate the logo 90
     * degrees, and positions 6 and 7 rotate it 270.
     */
    private void changeTextDirection(int postion) {
        mImageViewStampHorizontal.setVisibility(View.VISIBLE);
        int size = (int) getResources().getDimension(R.dimen.icon_size_big);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        int logo_right, logo_left, logo_top, logo_bottom;
        logo_right = h_progress_seekbar;
        logo_left = h_progress_seekbar;
        logo_bottom = v_progress_seekbar;
        logo_top = v_progress_seekbar;

        if (postion == 0) {               // top left
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // The left margin takes the horizontal value and the top margin takes the vertical
            // value; the other two sides stay at 0.
            params.setMargins(logo_right, logo_bottom, 0, 0);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(0);
        } else if (postion == 1) {        // top right
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(0, logo_bottom, logo_left, 0);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(0);
        } else if (postion == 2) {       // top right vertical(90)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(0, logo_bottom, logo_left, 0);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(90);
        } else if (postion == 3) {        // bottom right vertical(90)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, logo_left, logo_bottom);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(90);
        } else if (postion == 4) {        // bottom right
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, logo_left, logo_bottom);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(0);
        } else if (postion == 5) {        // bottom left
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(logo_right, 0, 0, logo_bottom);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(0);
        } else if (postion == 6) {       // bottom left vertical(270)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(logo_right, 0, 0, logo_bottom);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(270);
        } else if (postion == 7) {        // top left vertical(270)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.setMargins(logo_right, logo_bottom, 0, 0);
            mImageViewStampHorizontal.setLayoutParams(params);
            mImageViewStampHorizontal.setRotation(270);
        }
    }
}
