/*
 * Drives a watermark-image chooser made of eight tiles, each backed by a file logo1 to logo8, plus
 * one large preview. onCreateView builds the views and seeds the static mPosition, onResume wires
 * the clicks and loads the existing logo files in order, and tile clicks move mPosition through
 * selectWaterImage and setImageToRecentImages. A new image goes from the picker result through
 * startCrop to the crop result, then after a one-second delay into a slot worked out from W.A(),
 * where it is rendered, saved as a PNG and shown. Leaving goes through the back listener
 * registered in onStart, which either pops the back stack or asks first through discardDialog.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.util.SingleClickListener;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lets the user pick one of eight stored watermark images, held as files "logo1" to "logo8" in the
 * app's files directory, or add a new one through pick then crop. The choice is held in mPosition
 * and passed to W.S only on the toolbar tick or on Yes in the discard dialog.
 */
public class WaterMarkSelectImageFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code given to the image picker in callFragmentGallery; onActivityResult only treats
     * a result as a picked image when it carries this code.
     */
    private final int PICK_IMAGE_WATERMARK = 103;
    /**
     * Name of the single crop output file in the cache directory; every crop writes to this same
     * file, so only the latest crop is kept there.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewBack;
    private RelativeLayout mToolbarImageViewSelect;

    private FrameLayout mFrameLayoutRecentImage1;
    private FrameLayout mFrameLayoutRecentImage2;
    private FrameLayout mFrameLayoutRecentImage3;
    private FrameLayout mFrameLayoutRecentImage4;
    private FrameLayout mFrameLayoutRecentImage5;
    private FrameLayout mFrameLayoutRecentImage6;
    private FrameLayout mFrameLayoutRecentImage7;
    private FrameLayout mFrameLayoutRecentImage8;

    /**
     * Large preview; every path that loads a tile bitmap also puts it here, and bitmapToFile swaps
     * in the app logo when a write fails.
     */
    private ImageView mImageViewUploadImage;
    private ImageView mImageViewRecentImage1;
    private ImageView mImageViewRecentImage2;
    private ImageView mImageViewRecentImage3;
    private ImageView mImageViewRecentImage4;
    private ImageView mImageViewRecentImage5;
    private ImageView mImageViewRecentImage6;
    private ImageView mImageViewRecentImage7;
    private ImageView mImageViewRecentImage8;
    /**
     * Static, so every instance shares it and it outlives view recreation. getViewInitilization
     * resets it from W.P() each time the view is built, and doBack compares
     * against that value.
     */
    private static int mPosition ;
    /**
     * Held so that the instance registered in onStart is the same one cleared in onDetach.
     */
    private AutoStamperActivity.OnBackPressedListener onBackPressedListener;
    private PreferenceHelper preferenceHelper;
    private FloatingActionButton mFabChangeWaterMark;

    /**
     * Several methods replace this with a fresh instance before using it, so nothing depends on
     * state kept in it between calls.
     */
    private CommonFunction mCommonFunction = new CommonFunction();
    private ConnectionDetector connectionDetector;
    private Admob admob;
    FrameLayout banner_native_frameLayout;

    // Loads the native library behind the nativehandle bridge classes
    static {
        System.loadLibrary("Native");
    }

    /**
     * The inflater and container are not used; getViewInitilization inflates with a null parent
     * and also reads W.P() into mPosition, so every new view starts from that value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getViewInitilization();
    }

    /**
     * Registers the back handler each time the fragment starts. doBack treats the choice as
     * unsaved when mPosition differs from W.P(): for example, opening with W.P() at 2 and tapping
     * tile 5 makes the next back show discardDialog, while tapping tile 2 again pops straight
     * away.
     */
    @Override
    public void onStart() {
        super.onStart();
        onBackPressedListener = new AutoStamperActivity.OnBackPressedListener() {
            @Override
            public void doBack() {
                if(mPosition != W.P()){
                    discardDialog();
                }else{
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        };
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(onBackPressedListener);
    }

    /**
     * Asks whether to keep the change; both buttons leave the screen by popping the back stack,
     * and only Yes passes mPosition to W.S first. The isAdded and isRemoving check stops getString
     * and the builder from running against a fragment that is detached or on its way out, where
     * getString would throw.
     */
    public void discardDialog(){
        if (isAdded()&&!isRemoving()){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.discard_message));
            builder.setPositiveButton(getString(R.string.yes_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    W.S(mPosition);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            builder.setNegativeButton(getString(R.string.no_c), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Clears the listener both locally and on the activity before super.onDetach, so the activity
     * no longer calls doBack on a fragment that has gone.
     */
    @Override
    public void onDetach() {
        onBackPressedListener = null;
        ((AutoStamperActivity) getActivity()).setOnBackPressedListener(null);
        super.onDetach();
    }

    /**
     * Opens InAppNewAct only when check_internet reports a connection; otherwise it shows a
     * snackbar anchored to root_view with the no-internet message. It uses a local
     * ConnectionDetector, not the field.
     */
    private void callUpgrade(FragmentActivity fragmentActivity, View root_view) {
        mCommonFunction=new CommonFunction();
        ConnectionDetector connectionDetector=new ConnectionDetector();
        if (connectionDetector.check_internet(fragmentActivity)) {
            fragmentActivity.startActivity(new Intent(fragmentActivity, InAppNewAct.class));
        } else {
            mCommonFunction.showSnackBar(root_view, fragmentActivity.getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * Click listeners are set here, not when the views are built, so they are attached again on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        A.V(getContext());
        mTextViewToolbarTitle.setText(getString(R.string.watermark));
        mToolbarImageViewBack.setOnClickListener(this);
        mToolbarImageViewSelect.setOnClickListener(this);

        mFrameLayoutRecentImage1.setOnClickListener(this);
        mFrameLayoutRecentImage2.setOnClickListener(this);
        mFrameLayoutRecentImage3.setOnClickListener(this);
        mFrameLayoutRecentImage4.setOnClickListener(this);
        mFrameLayoutRecentImage5.setOnClickListener(this);
        mFrameLayoutRecentImage6.setOnClickListener(this);
        mFrameLayoutRecentImage7.setOnClickListener(this);
        mFrameLayoutRecentImage8.setOnClickListener(this);

        // Loads tiles for logo1, logo2 and onward while each file exists, and stops at the first
        // gap: with logo1, logo2 and logo4 present, only tiles 1 and 2 are filled and tile 4 keeps
        // its layout state. Each call also moves the highlight, so the last slot loaded stays
        // highlighted until the call after the loop.
        int i = 1;
        while (i < 9) {
            File file = new File(getActivity().getFilesDir(), "logo" + i);
            if (file.exists()) {
                setImageToRecentImages(i);
                i++;
            } else {
                break;
            }
        }
        // Reapplies the preview and highlight for the current choice after the loop. A value
        // outside 1 to 8 matches no case in setImageToRecentImages, so every tile is left
        // unhighlighted after its hideAll.
        setImageToRecentImages(mPosition);
    }

    @Override
    public void onClick(View view) {
        // Tile clicks only change the pending choice in mPosition. The tick passes that choice to
        // W.S before running the activity's back handling, and the back arrow runs the same
        // handling without it.
        switch (view.getId()) {
            case R.id.framlayour_image_1:
                selectWaterImage(1);
                break;
            case R.id.framlayour_image_2:
                selectWaterImage(2);
                break;
            case R.id.framlayour_image_3:
                selectWaterImage(3);
                break;
            case R.id.framlayour_image_4:
                selectWaterImage(4);
                break;
            case R.id.framlayour_image_5:
                selectWaterImage(5);
                break;
            case R.id.framlayour_image_6:
                selectWaterImage(6);
                break;
            case R.id.framlayour_image_7:
                selectWaterImage(7);
                break;
            case R.id.framlayour_image_8:
                selectWaterImage(8);
                break;
            case R.id.toolbar_back:
                getActivity().onBackPressed();
                break;
            case R.id.toolbar_select:
                W.S(mPosition);
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A backed-out picker or crop returns RESULT_CANCELED here and does nothing.
        if (resultCode != Activity.RESULT_CANCELED) {
            // Only the first picked image is used, turned into a file Uri for the cropper; a
            // missing or empty list is ignored.
            if (requestCode == PICK_IMAGE_WATERMARK && resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
                if (images != null && images.size() > 0) {
                    Uri selectedImage = Uri.fromFile(new File(images.get(0).getPath()));
                    startCrop(selectedImage);
                }
            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
                selectedImageGalary(UCrop.getOutput(data));
            }
        }
    }

    /**
     * Starts the crop from the activity, not the fragment. The crop opens at the source image's
     * aspect ratio, but freestyle cropping lets the user drag the frame to any shape, and the
     * bottom controls stay visible.
     */
    private void startCrop(Uri selectedImage) {
        UCrop crop = UCrop.of(selectedImage,
                Uri.fromFile(new File(getActivity().getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME)));
        crop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        crop.withOptions(options);
        crop.start(getActivity());

    }

    /**
     * Waits one second on the main thread before storing the cropped image, and the isAdded check
     * drops the work if the fragment has left by then. The target slot is one past W.A() and wraps
     * from 9 back to 1: with W.A() at 3 the image goes to logo4, and with W.A() at 8 it overwrites
     * logo1. W.Z receives the slot before the bitmap is built. The rendered bitmap is saved under
     * that slot's file name so that onResume finds it later, then it is shown in the preview and
     * the tile.
     */
    private void selectedImageGalary(final Uri selectedImage) {
        mCommonFunction=new CommonFunction();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()){
                    File file = new File(selectedImage.getPath());
                    int slot = W.A() + 1;
                    if (slot == 9) {
                        slot = 1;
                    }
                    mPosition = slot;
                    W.Z(mPosition);
                    Bitmap addWaterMarkImage = mCommonFunction.setWaterMarkImage(getContext(), file, 255, Y.W(), 100);
                    bitmapToFile(addWaterMarkImage, "logo" + mPosition);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    setImageToRecentImages(mPosition);
                }
            }
        },1000);
    }

    /**
     * Resets all eight tiles to the unselected background; callers then mark one tile selected
     * again, which keeps at most one tile highlighted.
     */
    private void hideAll() {
        mImageViewRecentImage1.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage2.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage3.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage4.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage5.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage6.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage7.setBackgroundResource(R.drawable.round_rect);
        mImageViewRecentImage8.setBackgroundResource(R.drawable.round_rect);
    }

    /**
     * Highlights tile i and stores it in mPosition. setImageToRecentImages then clears and
     * reapplies the same highlight while it reloads that slot's bitmap into the tile and the
     * preview.
     */
    private void selectWaterImage(int i) {
        hideAll();
        switch (i) {
            case 1:
                mImageViewRecentImage1.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 2:
                mImageViewRecentImage2.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 3:
                mImageViewRecentImage3.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 4:
                mImageViewRecentImage4.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 5:
                mImageViewRecentImage5.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 6:
                mImageViewRecentImage6.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 7:
                mImageViewRecentImage7.setBackgroundResource(R.drawable.round_rect_selected);
                break;
            case 8:
                mImageViewRecentImage8.setBackgroundResource(R.drawable.round_rect_selected);
                break;
        }
        mPosition = i;
        setImageToRecentImages(mPosition);
    }

    /**
     * Reads file logo i from the files directory, renders it through setWaterMarkImage, shows the
     * result in tile i and in the preview, and makes tile i visible as the only highlighted tile.
     * It does nothing once the fragment is detached, when getActivity would return null.
     */
    private void setImageToRecentImages(int i) {
        if (isAdded()){
            mCommonFunction=new CommonFunction();
            hideAll();
            File file = new File(getActivity().getFilesDir(), "logo" + i);
            Bitmap addWaterMarkImage = mCommonFunction.setWaterMarkImage(getContext(), file, 255, Y.W(), 100);
            switch (i) {
                case 1:
                    mImageViewRecentImage1.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage1.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mImageViewRecentImage2.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage2.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mImageViewRecentImage3.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage3.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mImageViewRecentImage4.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage4.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mImageViewRecentImage5.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage5.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mImageViewRecentImage6.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage6.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage6.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mImageViewRecentImage7.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage7.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage7.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mImageViewRecentImage8.setImageBitmap(addWaterMarkImage);
                    mImageViewUploadImage.setImageBitmap(addWaterMarkImage);
                    mImageViewRecentImage8.setBackgroundResource(R.drawable.round_rect_selected);
                    mImageViewRecentImage8.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the files directory under fileName, replacing any earlier file
     * of that name; PNG is lossless, so the quality argument 0 has no effect on the output. The
     * image is fully encoded in memory before the file is opened, and the finally block closes the
     * stream even when the write throws. On IOException the preview falls back to the app logo.
     */
    private void bitmapToFile(Bitmap bitmap, String fileName) {
        if (fileName != null) {
            try {
                File file = new File(getContext().getFilesDir(), fileName);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                byte[] bytes = byteArrayOutputStream.toByteArray();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                mImageViewUploadImage.setImageResource(R.mipmap.csp_logo);
            }
        }
    }

    /**
     * Builds the view tree, looks up every widget the other methods use, and wires the floating
     * button to W.G through SingleClickListener.
     */
    private View getViewInitilization() {
        View inflate = View.inflate(getActivity(), R.layout.fragment_watermark_selectimage, null);
        admob = new Admob();
        banner_native_frameLayout = inflate.findViewById(R.id.framelayout_ads);
        mImageViewUploadImage = inflate.findViewById(R.id.imageview_upload_image);
        mImageViewRecentImage1 = inflate.findViewById(R.id.imageview_recent_image1);
        mImageViewRecentImage2 = inflate.findViewById(R.id.imageview_recent_image2);
        mImageViewRecentImage3 = inflate.findViewById(R.id.imageview_recent_image3);
        mImageViewRecentImage4 = inflate.findViewById(R.id.imageview_recent_image4);
        mImageViewRecentImage5 = inflate.findViewById(R.id.imageview_recent_image5);
        mImageViewRecentImage6 = inflate.findViewById(R.id.imageview_recent_image6);
        mImageViewRecentImage7 = inflate.findViewById(R.id.imageview_recent_image7);
        mImageViewRecentImage8 = inflate.findViewById(R.id.imageview_recent_image8);

        mFrameLayoutRecentImage1 = inflate.findViewById(R.id.framlayour_image_1);
        mFrameLayoutRecentImage2 = inflate.findViewById(R.id.framlayour_image_2);
        mFrameLayoutRecentImage3 = inflate.findViewById(R.id.framlayour_image_3);
        mFrameLayoutRecentImage4 = inflate.findViewById(R.id.framlayour_image_4);
        mFrameLayoutRecentImage5 = inflate.findViewById(R.id.framlayour_image_5);
        mFrameLayoutRecentImage6 = inflate.findViewById(R.id.framlayour_image_6);
        mFrameLayoutRecentImage7 = inflate.findViewById(R.id.framlayour_image_7);
        mFrameLayoutRecentImage8 = inflate.findViewById(R.id.framlayour_image_8);

        mTextViewToolbarTitle = inflate.findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = inflate.findViewById(R.id.toolbar_back);
        mToolbarImageViewSelect = inflate.findViewById(R.id.toolbar_select);
        // Shows the tick, which onClick uses to pass mPosition to W.S.
        mToolbarImageViewSelect.setVisibility(View.VISIBLE);
        mFabChangeWaterMark = inflate.findViewById(R.id.fab_change_watermark);
        mFabChangeWaterMark.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                W.G(getActivity());
            }
        });
        connectionDetector = new ConnectionDetector();
        // The native banner is requested only while the fragment is attached and not being
        // removed, F.O() is true, and a connection is present.
        if (!isRemoving() && isAdded()&& F.O()&& connectionDetector.check_internet(getContext())) {
            admob.bannerNative_GoogleAd(getContext(),banner_native_frameLayout,getString(R.string.bottom_native_ads_id));
        }
        A.V(getContext());
        mPosition = W.P();
        return inflate;
    }

    /**
     * Opens the image picker for one image, with folder browsing and no camera, and tags the
     * request with PICK_IMAGE_WATERMARK, which onActivityResult checks before it reads the picked
     * list.
     */
    private void callFragmentGallery(FragmentActivity fragmentActivity) {
        ImagePicker.with(fragmentActivity)
                .setStatusBarColor("#60a114")
                .setToolbarColor("#70c310")
                .setBackgroundColor("#ffffff")
                .setFolderMode(true)
                .setFolderTitle("Select Image")
                .setImageTitle("Tap to select")
                .setMultipleMode(false)
                .setRequestCode(PICK_IMAGE_WATERMARK)
                .setShowCamera(false)
                .start();

    }
}
