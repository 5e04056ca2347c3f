/*
 * Lets the user pick the size of the watermark logo with a seek bar, previewing the logo over the
 * device wallpaper at the saved position and rotation. onResume loads the saved logo file, sets
 * its transparency, places it with changeselection, and then sizes it with increaseImage. Sizing
 * must come last, because placing it installs new layout params at the default icon size. Each
 * seek bar move resizes the preview live. The value is written with X.P only on the toolbar select
 * button or on "yes" in the discard dialog; otherwise the fragment is popped unchanged.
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
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import java.io.File;
import java.util.Locale;

public class WaterMarkLogoSizeFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public static final String TAG = "StampPreviewFragment";
    private RelativeLayout mToolbarImageViewBack, mToolbarImageViewSelect;
    private TextView mTextViewToolbarTitle, mTextViewLogoSize, mTextViewTransperntPercentage;
    private ImageView mImageViewStampHorizontal, mImageViewWallpaperBackground;
    FrameLayout banner_native_frameLayout;
    private SeekBar mSeekBarTransparency;
    /**
     * Vertical margin for the stamp preview, filled from W.V() in changeselection before
     * changeTextDirection reads it.
     */
    private int v_progress_seekbar = 0;
    /**
     * Horizontal margin for the stamp preview, filled from W.H() in changeselection.
     */
    private int h_progress_seekbar = 0;
    private CommonFunction mCommonFunction = new CommonFunction();
    /**
     * Holds the last logo bitmap shown in the preview; replaced on each onResume.
     */
    private Bitmap imagecompress;
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;

    private AK ak;
    private Admob admob;
    private ConnectionDetector connectionDetector;

    /**
     * Position index read from V.P() in onResume and passed to changeselection.
     */
    int count;

    static {
        // Runs once, when the class is first initialised, so the native library is loaded before
        // any instance uses the native-backed helpers.
        System.loadLibrary("Native");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared transparency layout; the titles set in onResume relabel it for logo
        // size.
        View rootView = inflater.inflate(R.layout.fragment_watermark_transparent, container, false);

        admob = new Admob();

        banner_native_frameLayout = rootView.findViewById(R.id.framelayout_ads);

        mImageViewStampHorizontal = rootView.findViewById(R.id.imageview_stamp_horizontal);
        mImageViewWallpaperBackground = rootView.findViewById(R.id.iv_background);
        mSeekBarTransparency = rootView.findViewById(R.id.seekbar_transparency);
        mTextViewTransperntPercentage = rootView.findViewById(R.id.textview_transpernt_percentage);
        mTextViewLogoSize = rootView.findViewById(R.id.textview_transpernt);
        mTextViewToolbarTitle = rootView.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = rootView.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = rootView.findViewById(R.id.toolbar_select);
        // The select button is shown here because storeData, reached from it, is the direct way to
        // save.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);

        // Keeps the navigation drawer closed and un-swipeable while this screen is shown.
        getActivity().<DrawerLayout>findViewById(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        connectionDetector = new ConnectionDetector();
        // The ad request only runs when the fragment is attached and not being removed, when F.O()
        // is true and a connection is present; otherwise the frame stays empty.
        if (!isRemoving() && isAdded()) {
            if (F.O() && connectionDetector.check_internet(getContext())) {
                admob.bannerNative_GoogleAd(getContext(), banner_native_frameLayout, getString(R.string.bottom_native_ads_id));
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // Back handling compares the seek bar with X.L(), the value it was loaded from. If they
        // differ, the user is asked before leaving. If they match, the fragment is popped with
        // nothing to save.
        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                if (X.L() != mSeekBarTransparency.getProgress()) {
                    discardDialog();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
        super.onAttach(context);
    }

    /**
     * Asks whether to keep the change. "Yes" saves through storeData, which also pops. "No" pops
     * without saving, so the stored size stays as it was. Nothing happens once the fragment is
     * detached or leaving.
     */
    public void discardDialog() {
        if (isAdded() && !isRemoving()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage(getString(R.string.discard_message));
            alertDialogBuilder.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    storeData();
                }
            });

            alertDialogBuilder.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
    }

    @Override
    public void onDetach() {
        // Clears the activity's reference so back presses no longer reach this detached fragment.
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        A.V(getContext());
        Drawable backgroundWallpaper;
        backgroundWallpaper = WallpaperManager.getInstance(getActivity()).getDrawable();
        mImageViewWallpaperBackground.setBackgroundDrawable(backgroundWallpaper);
        mImageViewWallpaperBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mTextViewToolbarTitle.setText(getString(R.string.watermark_logo_size));
        mTextViewLogoSize.setText(getString(R.string.watermark_logo_size));
        // Text and seek bar are seeded from the same X.L() value so they agree before any user
        // input.
        mTextViewTransperntPercentage.setText(String.format(Locale.getDefault(), "%d%s", X.L(), getString(R.string.percentage_sign)));
        mSeekBarTransparency.setProgress(X.L());
        // W.P() selects which saved "logo" file in the app's files directory is previewed.
        setImageToRecentImages(W.P());
        // Listeners are attached only after setProgress, so the initial setProgress does not reach
        // onProgressChanged from here.
        mSeekBarTransparency.setOnSeekBarChangeListener(this);
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);
        count = V.P();
        changeselection(count);
        // Must follow changeselection, which replaces the layout params with icon-sized ones;
        // calling it earlier would have its size overwritten.
        increaseImage(X.L());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar_transparency:
                // Keeps a floor of 5 percent. Dragging to 3 calls setProgress(5), which fires this
                // method again with 5, and that call updates the label and the size.
                if (progress >= 5) {
                    mTextViewTransperntPercentage.setText(String.format(Locale.getDefault(), "%d%s", progress, getString(R.string.percentage_sign)));
                    increaseImage(progress);
                    break;
                } else mSeekBarTransparency.setProgress(5);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Routes through the activity's back handling rather than popping here.
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                storeData();
                break;
        }
    }

    /**
     * The logo is a square sized as a percentage of the smaller of Y.W() and Y.H(). With 1080 and
     * 1920 and percent 50, size = 50 * 1080 / 100 = 540. The multiply happens before the integer
     * division, so small percentages are not truncated to 0.
     */
    private void increaseImage(int percent) {
        int size;
        if (Y.W() > Y.H()) {
            size = percent * Y.H() / 100;
        } else {
            size = percent * Y.W() / 100;
        }
        // With COMPLEX_UNIT_PX the value is returned unchanged, so newsize equals size.
        int newsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, this.getResources().getDisplayMetrics());

        // Mutates the params already on the view, so requestLayout is needed for the new size to
        // take effect.
        mImageViewStampHorizontal.getLayoutParams().height = newsize;
        mImageViewStampHorizontal.getLayoutParams().width = newsize;
        mImageViewStampHorizontal.requestLayout();
    }

    private void storeData() {
        // Saves the current seek bar progress, for example 40 when the label shows 40%, and then
        // leaves the screen.
        X.P(mSeekBarTransparency.getProgress());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    //position the stamp in photo according to user selection
    private void changeselection(int count) {

        // Margins are read before changeTextDirection runs, since it applies them to the new
        // params.
        v_progress_seekbar = W.V();
        h_progress_seekbar = W.H();
        // Writes the index back through V.S before placing the stamp.
        V.S(count);


        switch (count) {

            //top left aligignment case
            case 0:
                changeTextDirection(0);
                break;

            //top right aligignment case
            case 1:
                changeTextDirection(1);
                break;

            //top right 90 rotation aligignment case
            case 2:
                changeTextDirection(2);
                break;

            //bottom right 90 rotation aligignment case
            case 3:
                changeTextDirection(3);
                break;

            //bottom right  aligignment case
            case 4:
                changeTextDirection(4);
                break;

            //bottom left aligignment case
            case 5:
                changeTextDirection(5);
                break;

            //bottom left 270 rotation aligignment case
            case 6:
                changeTextDirection(6);
                break;

            //top left 270 rotation aligignment case
            case 7:
                changeTextDirection(7);
                break;

            // Any index outside 0 to 7 leaves the preview with the size and position from the
            // layout file, until increaseImage resizes it.
            default:
                break;
        }

    }


    private void setImageToRecentImages(int position) {

        // The file name is "logo" plus the position, so W.P() = 2 reads "logo2" from the app's
        // files directory.
        File file = new File(getActivity().getFilesDir(), "logo" + position);
        imagecompress = mCommonFunction.setWaterMarkImage(getContext(), file, 255, Y.W(), 100);
        mImageViewStampHorizontal.setImageBitmap(imagecompress);

        // Scales a 0 to 100 value from Y.P() to the 0 to 255 alpha range, dividing last. For
        // example, 50 gives 50 * 255 = 12750, and 12750 / 100 = 127.
        int scaledAlpha = Math.round((Y.P() * 255));
        mImageViewStampHorizontal.setAlpha(scaledAlpha / 100);


    }

    /**
     * Builds fresh params for each index, anchored to one corner, with the margins applied only on
     * the two anchored sides. Indexes 2 and 3 also rotate the logo 90 degrees, and 6 and 7 rotate
     * it 270. For example, index 3 with h = 20 and v = 40 anchors bottom-right with right margin
     * 20, bottom margin 40, and rotation 90.
     */
    private void changeTextDirection(int counter) {

        mImageViewStampHorizontal.setVisibility(View.VISIBLE);

        // The preview starts at the default big icon size here; increaseImage resizes it
        // afterwards.
        int iconSize = (int) this.getResources().getDimension(R.dimen.icon_size_big);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        if (counter == 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(h_progress_seekbar, v_progress_seekbar, 0, 0);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(0);
        } else if (counter == 1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(0, v_progress_seekbar, h_progress_seekbar, 0);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(0);
        } else if (counter == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(0, v_progress_seekbar, h_progress_seekbar, 0);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(90);
        } else if (counter == 3) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, h_progress_seekbar, v_progress_seekbar);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(90);
        } else if (counter == 4) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, h_progress_seekbar, v_progress_seekbar);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(0);
        } else if (counter == 5) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(h_progress_seekbar, 0, 0, v_progress_seekbar);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(0);
        } else if (counter == 6) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(h_progress_seekbar, 0, 0, v_progress_seekbar);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(270);
        } else if (counter == 7) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(h_progress_seekbar, v_progress_seekbar, 0, 0);
            mImageViewStampHorizontal.setLayoutParams(layoutParams);
            mImageViewStampHorizontal.setRotation(270);
        }
    }


}
