/*
 * Home screen of a photo-stamping app. Its tiles go through permission checks, then open a
 * multi-select image picker or the camera, and each chosen image goes to StampImageAsync. On SDK
 * levels above Q, the picked images first go through a MediaStore write request, and stamping
 * starts only when that request comes back. The lifecycle drives the rest: onViewCreated runs init
 * once per view, and each onResume rebuilds the helpers, loads the remote-config banners and posts
 * a runnable. That runnable checks the stored offer notification and then wires the drawer,
 * toolbar and layer labels through handleData. Several dialogs are held in fields, so a repeated
 * request shows the existing dialog again instead of stacking a new one.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.onesignal.OneSignal;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.activity.OfferActivity;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;
import com.valtano.addtextandtimestampongalleryphotos.model.ImageModel;
import com.valtano.addtextandtimestampongalleryphotos.model.MultiHeaderData;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.I;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.M;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.O;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.notification.OneSignalNotificationReceivedHandler;
import com.valtano.addtextandtimestampongalleryphotos.services.MyObject;
import com.valtano.addtextandtimestampongalleryphotos.services.StampImageAsync;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.util.ImageUtil;
import com.valtano.addtextandtimestampongalleryphotos.util.SingleClickListener;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.EnvironmentSDCard;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SingleMediaScanner;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets onClick serve the offer banner, the four layer tiles and
 * the toolbar nav icon registered in handleData. Every other clickable view gets its own anonymous
 * listener.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "HomeFragment";

    /**
     * Static, so every HomeFragment instance shares the activity passed to the most recent
     * newInstance call. An instance built any other way sees whatever was stored last, or null if
     * newInstance never ran.
     */
    private static Activity mActivity;
    private ConnectionDetector mConnectionDetector;
    /**
     * Set in onAttach. The permission helpers cast this context to Activity, and the offer, banner
     * and share code pass it on.
     */
    private Context context;
    private FloatingActionButton fab;
    private View mLayoutOfferNoti;
    private RelativeLayout mRelOfferMessage;
    private TextView mTextViewOfferMessage;
    private View view;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerLayout;
    private ImageView mToolbarImageViewNav;
    private TextView mToolbarImageViewTitle;
    private LinearLayout mLinearLayoutMultiHeader;
    private LinearLayout mLinearLayoutGetPremium;
    private CommonFunction mCommonFunction;

    /**
     * The permission helpers pass these codes to requestPermissions, and
     * onRequestPermissionsResult switches on the same code to resume the action the user tapped
     * once access is granted.
     */
    public static final int SELECT_IMAGE_REQUEST_CODE = 100;
    public final int CAMERA_PERMISSION_REQUEST_CODE = 107;
    public static final int LOCATION_REQUEST_CODE = 103;
    public static final int SIGNATURE_REQUEST_CODE = 102;
    public static final int WATERMARK_REQUEST_CODE = 104;
    public static final int STAMPED_IMAGE_REQUEST_CODE = 105;
    public static final int PREVIEW_REQUEST_CODE = 106;
    /**
     * Used only to tag the document-tree picker started from the hint dialog. onActivityResult
     * handles its result.
     */
    public final int SDCARD_PERMISSION_REQUEST_CODE = 1002;

    public static int count;
    private LinearLayout lay_stamped_image, lay_stamp_on_image;
    /**
     * Filled from the picker result and kept across the MediaStore write request, so the REQ_CODE
     * branch can rebuild the content URIs. addStamp clears it after queuing tasks.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();
    int sel_img_open_cam = 0;
    /**
     * A new handler is created on each setWebServiceData call. onPause removes mRunnable from it,
     * so the offer check does not run while the fragment is paused.
     */
    private Handler mHandler;
    /**
     * Tags the MediaStore write request raised by overwriteImages; onActivityResult checks for it.
     */
    public static final int REQ_CODE = 1234;
    /**
     * Passed to ImagePicker as its request code and matched in onActivityResult to read the picked
     * images.
     */
    private final int PICK_IMAGE_SINGLE_MULTI = 138;
    private  ScrollView scrollView;
    SharePref sharePref;
    static {
        // Loads the library named Native once, when the class is first initialised, before any
        // instance exists.
        System.loadLibrary("Native");
    }

    /**
     * Points at the MediaStore row that openCamera inserts before launching the camera. The
     * TAKE_PHOTO_CODE result resolves it back to a file path.
     */
    Uri cameraUri;
    private static final int TAKE_PHOTO_CODE = 108;
    /**
     * Home tiles looked up in init. The four layer tiles get this fragment as their click listener
     * in handleData; the multiple-image and camera tiles get their own listeners.
     */
    private LinearLayout mRelativeLayoutMultipleImage, mRelativeLayoutDateTime, mRelativeLayoutLocation, mRelativeLayoutSignature, mRelativeLayoutWatermark, mLay_Camera;


    private RadioButton radio_image_save_new, radio_image_save_original;
    /**
     * The stamp-mode dialog from stampOnImagePopup. giveSDCardPermission dismisses it before
     * showing the SD-card prompt.
     */
    AlertDialog dialog;
    /**
     * The pending choice in the stamp-mode dialog: 0 for a new image, 1 for the original. Row taps
     * change it, and only OK hands it to S.P.
     */
    private int isFromNewOrOriginal;
    /**
     * Each dialog is built on first use and kept here. Later calls reshow the kept dialog, and
     * button handlers null the field so the next call builds a fresh one.
     */
    AlertDialog alertDialog, alertNoIntentDialog, alertSharingDialog;
    private TextView txt_set_name_stamp_on_image, txt_stamp_image_path;
    public static final int DATE_TIME_REQUEST_CODE = 101;

    /**
     * On/off labels refreshed by handleData from T.D, T.L, T.S and T.W, plus the text of the share
     * tile that setData switches.
     */
    private TextView txt_Gps_on_off, txt_watermark_on_off, txt_Signature_on_off, txt_date_time_on_off,mTv_share_AD, mTv_share;

    private TextView mTextViewDateTime, mTextViewLocation, mTextViewSignature, mTextViewWaterMark;
    FrameLayout banner_native_frameLayout;
    AdView adView;
    private LinearLayout mLay_Share;
    private Runnable mRunnable;
    /**
     * Stores the activity in the shared static before creating the fragment, so callers must use
     * this factory for mActivity to be set.
     */
    public static HomeFragment newInstance(Activity activity) {
        mActivity = activity;
        return new HomeFragment();
    }




    // -----------------------------------------------------------------------
    //  Image selection + processing
    // -----------------------------------------------------------------------

    private void sel_image() {
        // The picker opens only when at least one of the four flags is true. These are the same
        // flags handleData shows as on/off labels; with all four off, a snackbar appears instead.
        if (T.D() || T.L() || T.S() || T.W()) {
            multipleImageGallery(getActivity());
        } else {
            mCommonFunction.showSnackBar(mLayoutOfferNoti, getString(R.string.select_from_gallary_val));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the context from onAttach and no parent, so the root's layout params from
        // the XML are not applied against a container.
        view = View.inflate(context, R.layout.fragment_home, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips all setup when the fragment is no longer attached, because the calls below need a
        // context and the views from init.
        if(isAdded()) {
            if (adView != null) {
                adView.resume();
            }
            // Fresh helpers are made on every resume, before getBannerData and setData use them.
            // Code that runs later, such as the posted offer runnable, reads these instances.
            mCommonFunction = new CommonFunction();
            mConnectionDetector = new ConnectionDetector();
            A.V(context);

            // Calls A.V a second time after the current main-thread work finishes, in addition to
            // the direct call just before.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    A.V(context);
                }
            });

            // getBannerData ends by calling setWebServiceData, which posts the runnable that
            // checks offers and runs handleData. So both banner loading and drawer setup start
            // from this call.
            getBannerData();
            setData();
        }
    }



    /**
     * Chooses the share tile's icon, text and action from two inputs: whether J.O() is nonzero and
     * the stored ad_flag boolean. The four combinations give share app, rate app, the video
     * stamper link and the auto stamper link. Any exception is only printed, which leaves the tile
     * as it was.
     */
    private void setData() {
        try {
            boolean isMyAdd = sharePref.getBoolean("ad_flag", false);
            // With J.O() nonzero the tile acts locally, by sharing or rating, and the AD badge is
            // always hidden.
            if(J.O() != 0)
            {
                if(isMyAdd)
                {
                    mImgShare.setImageResource(R.drawable.ic_share_app);
                    mTv_share.setText(getString(R.string.nav_share_app));
                    mTv_share_AD.setVisibility(View.GONE);
                    mLay_Share.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void performClick(View v) {
                            mCommonFunction.shareApp(context);
                        }
                    });
                }
                else
                {
                    mImgShare.setImageResource(R.drawable.ic_rate_us);
                    mTv_share.setText(getString(R.string.rate_app));
                    mTv_share_AD.setVisibility(View.GONE);
                    mLay_Share.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void performClick(View v) {
                            CommonFunction.showSayThanksDialog(context);
                        }
                    });
                }

            }
            else
            {
                if(isMyAdd)
                {
                    mImgShare.setImageResource(R.drawable.csv);
                    mTv_share.setText(getString(R.string.video_stemp_title));
                    // Checked once here and captured by the listener, so an install made after
                    // this resume counts only after the next setData.
                    boolean isInstall = appInstalledOrNot(getString(R.string.video_stamper_package_name));
                    if (isInstall) {
                        mTv_share_AD.setVisibility(View.GONE);
                    } else {
                        mTv_share_AD.setVisibility(View.VISIBLE);
                    }
                    // With no connection at setData time, no new listener is attached, so the tile
                    // keeps the listener from an earlier resume or none at all.
                    if (mConnectionDetector.check_internet(getContext())) {
                        mLay_Share.setOnClickListener(new SingleClickListener() {
                            @Override
                            public void performClick(View v) {
                                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(getString(R.string.video_stamper_package_name));
                                // Launches the installed app only if it was installed at setData
                                // time and the package manager still returns a launch intent.
                                // Otherwise it falls back to the store link.
                                if (isInstall && launchIntent != null) {
                                    getContext().startActivity(launchIntent);
                                } else if (mConnectionDetector.check_internet(getContext())) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.video_stamper_short_url))));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        anfe.printStackTrace();
                                    }
                                } else {
                                    mCommonFunction.showSnackBar(v, getString(R.string.no_internet_available));
                                }
                            }
                        });
                    }
                }
                else
                {
                    mImgShare.setImageResource(R.drawable.autostamper);
                    mTv_share.setText(getString(R.string.auto_stamper_title));
                    boolean isInstall = appInstalledOrNot(getString(R.string.auto_stamper_package_name));
                    if (isInstall) {
                        mTv_share_AD.setVisibility(View.GONE);
                    } else {
                        mTv_share_AD.setVisibility(View.VISIBLE);
                    }

                    if (mConnectionDetector.check_internet(getContext())) {
                        mLay_Share.setOnClickListener(new SingleClickListener() {
                            @Override
                            public void performClick(View v) {
                                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(getString(R.string.auto_stamper_package_name));
                                if (isInstall && launchIntent != null) {
                                    getContext().startActivity(launchIntent);
                                } else if (mConnectionDetector.check_internet(getContext())) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.auto_stamper_short_url))));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        anfe.printStackTrace();
                                    }
                                } else {
                                    mCommonFunction.showSnackBar(v, getString(R.string.no_internet_available));
                                }
                            }
                        });
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the package manager knows the package and false on NameNotFoundException.
     * Other exceptions are not caught here.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * MediaStore.createWriteRequest exists only from SDK 30. The single caller reaches it only on
     * SDK levels above Q.
     */
    private void overwriteImages(ArrayList<Uri> uriList) {
        PendingIntent pendingIntent = MediaStore.createWriteRequest(context.getContentResolver(), uriList);
        try {
            // Launch a system prompt requesting user permission for the operation.
            ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), REQ_CODE,
                    null, 0, 2, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }



    /**
     * Three independent checks run in order: picker and write-request handling split by SDK level,
     * then the camera result, then the SD-card tree result. A single call matches at most one
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Up to Q, picked images are stamped straight from their file paths. The picker result is
        // read without checking resultCode; only a non-null data intent is needed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (requestCode == PICK_IMAGE_SINGLE_MULTI && data != null) {
                {
                    selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
                    if (selectedImages != null && selectedImages.size() > 0) {
                        addStamp(selectedImages);
                    }
                }
            }
        } else {
            if (requestCode == PICK_IMAGE_SINGLE_MULTI && data != null) {
                {
                    selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
                    if (selectedImages != null && selectedImages.size() > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ArrayList<Uri> uriList = new ArrayList();
                            for (int i = 0; i < selectedImages.size(); i++) {
                                long imageId = selectedImages.get(i).getId();
                                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                                uriList.add(contentUri);
                            }
                            overwriteImages(uriList);

                        } else {
                            addStamp(selectedImages);
                        }

                    }
                }
            } else if (requestCode == REQ_CODE) {
                // The write request was granted. The URIs are rebuilt from the selectedImages kept
                // since the picker result, and all of them go into one MyObject handled by a
                // single StampImageAsync task.
                if (resultCode == Activity.RESULT_OK) {
                    // Write operation succeeded.
                    MyObject object = new MyObject();
                    ArrayList<Uri> uriList = new ArrayList();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        long imageId = selectedImages.get(i).getId();
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        uriList.add(contentUri);
                    }
                    object.setImagesList(uriList);
                    doTheTask(new StampImageAsync(getActivity()), object);

                } else {
                    // Denial only shows a toast. selectedImages keeps the old picks until the next
                    // picker result replaces it.
                    Toast.makeText(mActivity, "Modify images permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Stamps the camera photo only when the fragment is attached and the MediaStore row
        // resolves to an existing file. That file goes to StampImageAsync using the five-argument
        // constructor.
        if (requestCode == TAKE_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            if(getActivity()!=null) {
                String imagepath = getRealPathFromURI(cameraUri);
                if(imagepath!=null && new File(imagepath).exists()) {
                    MyObject object = new MyObject();
                    object.setImg_path(imagepath);
                    doTheTask(new StampImageAsync(getActivity(), 0, 0, false, true), object);
                }
            }
        }

        if (requestCode == SDCARD_PERMISSION_REQUEST_CODE) {
            // Takes persistable read and write permission on the chosen tree, so the grant
            // outlasts this process. It then records the grant through U.V and P.S and reopens the
            // stamp-mode dialog with the original option (1) preselected.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri treeUri = data.getData();

                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    final ContentResolver resolver = getActivity().getContentResolver();
                    resolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    U.V(true);
                    P.S(treeUri.toString());
                    stampOnImagePopup(1);
                }
            }
        }
    }

    /**
     * Queues one StampImageAsync per picked file that still exists on disk; files that are gone
     * are skipped. With more than one pick, each task also gets its 1-based position and the
     * total. For three picks the tasks get (1,3), (2,3) and (3,3), and a skipped file still uses
     * up its position.
     */
    private boolean addStamp(ArrayList<Image> selectedImages) {
        int length = selectedImages.size();
        for (int i = 0; i < selectedImages.size(); i++) {
            int j = i + 1;
            File file = new File(selectedImages.get(i).getPath());
            if (file.exists()) {
                MyObject object = new MyObject();
                object.setImg_path(selectedImages.get(i).getPath());
                if (length > 1) {
                    doTheTask(new StampImageAsync(getActivity(), j, length, true, false), object);
                } else {
                    doTheTask(new StampImageAsync(getActivity()), object);
                }
            }
        }
        // Clears the list passed in, which is the selectedImages field, so a later REQ_CODE result
        // cannot reuse these picks.
        selectedImages.clear();
        return false;
    }

    /**
     * Every call site passes a newly built StampImageAsync, so no task object is executed twice.
     */
    private void doTheTask(StampImageAsync asyncTask, MyObject myObject) {
        asyncTask.execute(myObject);
    }

    public Uri getImageContentUri(File imageFile) {

        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Resolves a content URI to its file path through the DATA column. It returns null for a null
     * URI, a non-image MIME type, a null cursor, a missing column or any exception. The finally
     * block closes the cursor on every exit path.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        String res = null;
        try {
            if (contentUri != null) {
                String[] proj = {MediaStore.Images.Media.DATA};
                ContentResolver cr = getContext().getContentResolver();
                String type = cr.getType(contentUri);
                // Only URIs whose MIME type contains "image" are queried; any other type falls
                // through and returns the still-null result.
                if (type.contains("image")) {
                    cursor = cr.query(contentUri, proj, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column_index > -1) {
                            res = cursor.getString(column_index);
                        }
                        cursor.close();
                    } else {
                        return null;
                    }
                }
                return res;
            } else {
                return res;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Runs after onViewCreated, so init has already set the premium layout's visibility. GONE here
     * follows from init's F.O() check, and in that case the OneSignal tag UserType is set to Paid.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        A.V(mActivity);
        if(mLinearLayoutGetPremium.getVisibility() == View.GONE) {
            OneSignal.sendTag("UserType", "Paid");
        }
    }

    /**
     * The drawer, toolbar, navigation view and app bar are looked up in the activity, so its
     * layout must contain those ids. A new toggle is created and added as a drawer listener on
     * each call, which means on each resume, in place of the one added before.
     */
    private void handleData() {
        // handleData runs from a posted runnable, so the fragment may have been detached or
        // started removal between posting and running.
        if (!isAdded() || isRemoving()) {
            return;
        }
        // The drawer, navigation view and toolbar come from the activity, not from this fragment's
        // view. onClick's toolbar case depends on mDrawerLayout being set here first.
        mNavigationView = (NavigationView) mActivity.findViewById(R.id.nav_view);
        mDrawerLayout = (DrawerLayout) mActivity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.toolbar);
        if (mToggle != null) {
            mDrawerLayout.removeDrawerListener(mToggle);
        }
        mToggle = new ActionBarDrawerToggle(mActivity, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        // Unlocks the drawer, so it can be swiped open again from this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        // Marks the first navigation menu item as the current one while the home screen is shown.
        mNavigationView.getMenu().getItem(0).setChecked(true);
        mCommonFunction.setTypefacefromassets(mActivity, mTextViewDateTime, getString(R.string.font_name_roboto_regular));
        mCommonFunction.setTypefacefromassets(mActivity, mTextViewLocation, getString(R.string.font_name_roboto_regular));
        mCommonFunction.setTypefacefromassets(mActivity, mTextViewSignature, getString(R.string.font_name_roboto_regular));
        mCommonFunction.setTypefacefromassets(mActivity, mTextViewWaterMark, getString(R.string.font_name_roboto_regular));

        AppBarLayout mBarLayout = (AppBarLayout) mActivity.findViewById(R.id.appbar_nav);
        // Hides the activity's app bar and resets it to expanded without animation, because the
        // home layout has its own toolbar views.
        mBarLayout.setVisibility(View.GONE);
        mBarLayout.setExpanded(true, false);
        mLayoutOfferNoti.setOnClickListener(this);

        mRelativeLayoutDateTime.setOnClickListener(this);
        mRelativeLayoutLocation.setOnClickListener(this);
        mRelativeLayoutSignature.setOnClickListener(this);
        mRelativeLayoutWatermark.setOnClickListener(this);
        mToolbarImageViewNav.setOnClickListener(this);
        mToolbarImageViewTitle.setText(getString(R.string.app_name));
        // Each label mirrors one flag, and sel_image and openCamera gate on the same four flags.
        if (T.D()) {
            txt_date_time_on_off.setText(getString(R.string.check_layer_on));
        } else {
            txt_date_time_on_off.setText(getString(R.string.check_layer_off));
        }
        if (T.L()) {
            txt_Gps_on_off.setText(getString(R.string.check_layer_on));
        } else {
            txt_Gps_on_off.setText(getString(R.string.check_layer_off));
        }
        if (T.S()) {
            txt_Signature_on_off.setText(getString(R.string.check_layer_on));
        } else {
            txt_Signature_on_off.setText(getString(R.string.check_layer_off));
        }
        if (T.W()) {
            txt_watermark_on_off.setText(getString(R.string.check_layer_on));
        } else {
            txt_watermark_on_off.setText(getString(R.string.check_layer_off));
        }

        // The preview fragment opens only with storage permission. If a request is made instead,
        // onRequestPermissionsResult opens it under PREVIEW_REQUEST_CODE.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStorage_PermissionGranted(PREVIEW_REQUEST_CODE)) {
                    callFragmentPreview(StampPreviewFragment.newInstance(0), "DateTimeStampPreview");
                }
            }
        });

        mBarLayout.setVisibility(View.GONE);
        mBarLayout.setExpanded(true, false);
        // This static view belongs to AutoStamperActivity and may be null when that activity has
        // not set it. Its text follows I.D().
        if (AutoStamperActivity.mTextViewGetPremium != null) {
            if (I.D()) {
                AutoStamperActivity.mTextViewGetPremium.setText(getString(R.string.remove_ads));
            } else {
                AutoStamperActivity.mTextViewGetPremium.setText(getString(R.string.get_premium));
            }
        }
    }

    /**
     * Replaces the shared frame_container with the fragment and adds the transaction to the back
     * stack, so Back returns to the home screen. It uses the same enter, exit and pop animations
     * as callFragment.
     */
    public void callFragmentPreview(Fragment fragmentName, String tag) {
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, fragmentName, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Posts the replace so it runs after the current main-thread work. commitAllowingStateLoss
     * lets it go through even after state was saved. Nothing is added to the back stack.
     */
    private void callHomeFragment(final Fragment fragmentName, final String tag) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                final FragmentTransaction mFt = getActivity().getSupportFragmentManager().beginTransaction();
                mFt.replace(R.id.frame_container, fragmentName, tag);
                mFt.commitAllowingStateLoss();
            }
        });
    }


    /**
     * Posts one runnable that handles the offer notification and then calls handleData. onPause
     * removes it if it has not run yet.
     */
    private void setWebServiceData() {
        mHandler = new Handler();

        mRunnable = new Runnable() {
            @Override

            public void run() {
                // The runnable may run after the fragment has left its activity, so it does
                // nothing unless the fragment is still attached and not being removed.
                if (isAdded() && !isRemoving()) {
                    if (OneSignalNotificationReceivedHandler.isNotiOffer) {
                        O.G(false);
                    }
                    if (mConnectionDetector.check_internet(context)) {
                        // Every branch of this test and the offline one below calls
                        // checkOfferAvailable, so the offer check runs whatever the connection
                        // state and the notification fields hold.
                        if (((mCommonFunction.validateString(OneSignalNotificationReceivedHandler.notiExpireDate)) &&
                                (mCommonFunction.validateString(OneSignalNotificationReceivedHandler.notiTitle)) &&
                                (mCommonFunction.validateString(OneSignalNotificationReceivedHandler.notiOfferId))) ||
                                !O.H()) {
                            checkOfferAvailable();
                        } else {
                                checkOfferAvailable();

                        }

                    } else {
                        if ((mCommonFunction.validateString(OneSignalNotificationReceivedHandler.notiExpireDate)) &&
                                (mCommonFunction.validateString(OneSignalNotificationReceivedHandler.notiTitle)) &&
                                    (mCommonFunction.validateString(OneSignalNotificationReceivedHandler.notiOfferId))) {
                                checkOfferAvailable();
                        } else {
                            checkOfferAvailable();
                        }

                    }

                    // Tapping the offer banner's hide area asks before clearing the stored offer.
                    mRelOfferMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNotificationRemoveDialog();
                        }
                    });

                    // Drawer, toolbar and layer-label setup always comes after the offer check.
                    handleData();
                }
            }
        };
        mHandler.post(mRunnable);
    }


    private void checkOfferAvailable() {
        // notiExpireDate must not be null: this call sits outside any try, so a null throws out of
        // the posted runnable. An empty value is replaced by the stored values from N.E, M.N
        // and N.Z. A new value is written through N.F, N.M and N.A only when O.H() is true.
        if(OneSignalNotificationReceivedHandler.notiExpireDate.isEmpty()) {
            OneSignalNotificationReceivedHandler.notiExpireDate = N.E();
            OneSignalNotificationReceivedHandler.notiTitle = M.N();
            OneSignalNotificationReceivedHandler.notiOfferId = N.Z();
        }
        else{
            if(O.H()) {
                N.F(OneSignalNotificationReceivedHandler.notiExpireDate);
                N.M(OneSignalNotificationReceivedHandler.notiTitle);
                N.A(OneSignalNotificationReceivedHandler.notiOfferId);
            }
        }

        // The stored expiry text "yyyy-MM-dd HH:mm:ss" is rewritten as "MM/dd/yyyy HH:mm:ss" and
        // then parsed with "MM/dd/yyyy". That parse stops after the date and ignores the time. The
        // comparison is therefore by day only: the banner stays through the whole expiry day and
        // is cleared from the next day.
        String expireDate = parseDateToddMMyyyy(OneSignalNotificationReceivedHandler.notiExpireDate);
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        String strCurrentDate = dateFormat.format(cal.getTime());

        if (strCurrentDate != null && expireDate != null) {
            try {
                if (mCommonFunction.validateString(expireDate)) {
                    Date dateBeforeCurrent = dateFormat.parse(expireDate);
                    Date dateCurrent = dateFormat.parse(strCurrentDate);
                    // A positive compareTo means today is later than the expiry day. The offer
                    // flag is passed as false to O.G, the banner is hidden and all three
                    // notification fields are emptied.
                    if (dateCurrent.compareTo(dateBeforeCurrent) > 0) {
                        O.G(false);
                        mLayoutOfferNoti.setVisibility(View.GONE);
                        OneSignalNotificationReceivedHandler.notiTitle = "";
                        OneSignalNotificationReceivedHandler.notiOfferId = "";
                        OneSignalNotificationReceivedHandler.notiExpireDate = "";
                    }
                     else {
                        // On or before the expiry day, the banner shows the notification title
                        // only while O.H() is true.
                        if (O.H()) {
                            mLayoutOfferNoti.setVisibility(View.VISIBLE);
                            mTextViewOfferMessage.setText(OneSignalNotificationReceivedHandler.notiTitle);

                        } else {
                            mLayoutOfferNoti.setVisibility(View.GONE);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the expiry check whatever its outcome, so a pending notification action can
        // still fire.
        isNotification();
    }

    /**
     * Returns the reformatted text, or an empty string when the input is null, empty or not in the
     * input pattern, because every exception is swallowed.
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
        } catch (Exception e) {

        }
        return str;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the ad and removing the pending runnable happen only while attached. The
        // runnable would otherwise run handleData against a paused screen.
        if(isAdded()) {
            if (adView != null) {
                adView.pause();
            }
            if(mHandler!= null && mRunnable!=null)
                mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner AdView from init is destroyed with the fragment; it is null when init did not
        // load an ad.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View lookups and listeners are set up here on every new view, before onResume uses them.
        init(view);
    }

    private void init(View view) {
        // Created before onResume's getBannerData and setData read preferences through this field;
        // onResume always follows onViewCreated.
        sharePref = new SharePref(getContext());
        banner_native_frameLayout = view.findViewById(R.id.framelayout_ads);
        mLayoutOfferNoti = view.findViewById(R.id.layout_offer_noti);
        mConnectionDetector = new ConnectionDetector();
        mTextViewOfferMessage = (TextView) mLayoutOfferNoti.findViewById(R.id.textview_offer_message);
        mRelOfferMessage = (RelativeLayout) mLayoutOfferNoti.findViewById(R.id.rel_offer_hide);
        mLinearLayoutMultiHeader = (LinearLayout) view.findViewById(R.id.linearlayout_multi_header);
        // A new header layout has no banners yet, so getBannerData fills it again.
        multiHeaderList.clear();
        // Looked up in the activity's layout, not this fragment's view. onActivityCreated reads
        // its visibility.
        mLinearLayoutGetPremium = (LinearLayout) getActivity().findViewById(R.id.linearlayout_get_premium);
        mTextViewDateTime = (TextView) view.findViewById(R.id.tv_label_date_time);
        mTextViewLocation = (TextView) view.findViewById(R.id.tv_label_location);
        mTextViewSignature = (TextView) view.findViewById(R.id.tv_label_signature);
        mTextViewWaterMark = (TextView) view.findViewById(R.id.tv_label_watermark);
        mRelativeLayoutMultipleImage = (LinearLayout) view.findViewById(R.id.lay_multiple_image);
        // The image picker opens only with storage permission. Otherwise it opens from
        // onRequestPermissionsResult under SELECT_IMAGE_REQUEST_CODE.
        mRelativeLayoutMultipleImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                if (isStorage_PermissionGranted(SELECT_IMAGE_REQUEST_CODE)) {
                    sel_image();
                }
            }
        });
        txt_date_time_on_off = (TextView) view.findViewById(R.id.txt_date_time_on_off);
        txt_Signature_on_off = (TextView) view.findViewById(R.id.txt_Signature_on_off);
        txt_Gps_on_off = (TextView) view.findViewById(R.id.txt_Gps_on_off);
        txt_watermark_on_off = (TextView) view.findViewById(R.id.txt_watermark_on_off);
        lay_stamp_on_image = (LinearLayout) view.findViewById(R.id.lay_stamp_on_image);
        lay_stamp_on_image.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                // The dialog opens preset to the mode currently returned by S.Q().
                stampOnImagePopup(S.Q());
            }
        });
        lay_stamped_image = (LinearLayout) view.findViewById(R.id.lay_stamped_image);
        lay_stamped_image.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                if (isStorage_PermissionGranted(STAMPED_IMAGE_REQUEST_CODE)) {
                    layRecentStampedImage(context);
                }
            }
        });
        txt_set_name_stamp_on_image = (TextView) view.findViewById(R.id.txt_set_name_stamp_on_image);
        txt_stamp_image_path = (TextView) view.findViewById(R.id.txt_stamp_image_path);
        mTv_share_AD = (TextView) view.findViewById(R.id.tv_share_AD);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        // Shows the folder path held in HelperClass.STORAGE_PATH.
        txt_stamp_image_path.setText(HelperClass.STORAGE_PATH);
        mRelativeLayoutDateTime = (LinearLayout) view.findViewById(R.id.relativelayout_date_time);
        mRelativeLayoutLocation = (LinearLayout) view.findViewById(R.id.relativelayout_location);
        mRelativeLayoutSignature = (LinearLayout) view.findViewById(R.id.relativelayout_signature);
        mRelativeLayoutWatermark = (LinearLayout) view.findViewById(R.id.relativelayout_watermark);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        mToolbarImageViewNav = (ImageView) view.findViewById(R.id.toolbar_back);
        mToolbarImageViewTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mImgShare = (ImageView) view.findViewById(R.id.img_share);
        mTv_share = (TextView) view.findViewById(R.id.tv_share);
        mLay_Share = (LinearLayout) view.findViewById(R.id.lay_share);

        mLay_Camera = (LinearLayout) view.findViewById(R.id.lay_camera);
        mLay_Camera.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                // The camera needs storage and camera permissions. If any is missing, openCamera
                // runs from onRequestPermissionsResult instead.
                if (isCamera_PermissionGranted()) {
                    openCamera();
                }
            }
        });

        // The full display size in pixels is read from the activity's display and passed to X.H
        // and X.W.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int scrHeight = metrics.heightPixels;
        int scrWidth = metrics.widthPixels;

        X.H(scrHeight);
        X.W(scrWidth);

        // The label follows the same 0-means-new rule as checkSaveImage.
        if (S.Q() == 0) {
            txt_set_name_stamp_on_image.setText(getResources().getString(R.string.txt_stamp_new_image));
        } else {
            txt_set_name_stamp_on_image.setText(getResources().getString(R.string.txt_stamp_original_image));
        }

        ak = new AK(getActivity());
        // The banner ad loads and the premium entry shows only while the fragment is not being
        // removed and F.O() is true. Otherwise the premium entry is hidden and adView stays null.
        if ((!isRemoving()) && F.O()) {
            adView = new Admob().loadBanner((FrameLayout) view.findViewById(R.id.adaptive_banner),getActivity());
            mLinearLayoutGetPremium.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutGetPremium.setVisibility(View.GONE);
        }

        setHasOptionsMenu(true);
        // Runs on every view creation, so the share or rate prompt can appear each time the home
        // view is rebuilt.
        shareRateDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only with a connection: stores the current notification fields through the N
            // setters, marks the type as "offer", then calls isNotification, which reads the type
            // back through N.G().
            case R.id.layout_offer_noti:
                if (mConnectionDetector.check_internet(context)) {
                    N.I(true);
                    N.S("offer");
                    N.M(OneSignalNotificationReceivedHandler.notiTitle);
                    N.A(OneSignalNotificationReceivedHandler.notiOfferId);
                    N.F(OneSignalNotificationReceivedHandler.notiExpireDate);
                    isNotification();
                } else {
                    mCommonFunction.showSnackBar(mLayoutOfferNoti, getString(R.string.no_internet_available));
                }
                break;

            // Each layer tile opens its editor only with storage permission. A request made
            // instead resumes the same editor in onRequestPermissionsResult under the tile's code.
            case R.id.relativelayout_date_time:
                if (isStorage_PermissionGranted(DATE_TIME_REQUEST_CODE)) {
                    callFragment(new DateTimeFragment(), "dateTimeFragment");
                }
                break;

            case R.id.relativelayout_location:
                if (isStorage_PermissionGranted(LOCATION_REQUEST_CODE)) {
                    callFragment(new LocationFragment(), "locationFragment");
                }
                break;

            case R.id.relativelayout_signature:
                if (isStorage_PermissionGranted(SIGNATURE_REQUEST_CODE)) {
                    callFragment(new SignatureFragment(), "signatureFragment");
                }
                break;

            case R.id.relativelayout_watermark:
                if (isStorage_PermissionGranted(WATERMARK_REQUEST_CODE)) {
                    callFragment(new WaterMarkFragment(), "watermarkFragment");
                }
                break;

            // Toggles the start drawer and resyncs the toggle icon. It needs handleData to have
            // set mDrawerLayout and mToggle.
            case R.id.toolbar_back:
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
                mToggle.syncState();
                break;
        }

    }

    private void openCamera() {
        // Uses the same gate as sel_image: with all four flags off, a snackbar appears and no
        // MediaStore row is created.
        if (T.D() || T.L() || T.S() || T.W()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "New Picture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
            // Inserts an empty image row first, so the camera writes into a URI this fragment
            // already holds. onActivityResult reads that URI back under TAKE_PHOTO_CODE.
            cameraUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            it.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(it, TAKE_PHOTO_CODE);
        } else {
            mCommonFunction.showSnackBar(mLayoutOfferNoti, getString(R.string.select_from_gallary_val));
        }
    }

    /**
     * Returns true when read and write storage are both granted, or on versions below the
     * runtime-permission checks. Otherwise it requests the missing ones on the host activity,
     * tagged with requestCode, and returns false; the action then resumes in
     * onRequestPermissionsResult. Any exception, such as a context that is not an Activity,
     * returns false.
     */
    private boolean isStorage_PermissionGranted(int requestCode) {

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                List<String> permissionsList = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // Below M, permissions are granted at install time, so a non-empty list still
                // returns true without a request.
                if (!permissionsList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[permissionsList.size()]),
                            requestCode);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }


    }

    /**
     * Works like isStorage_PermissionGranted, but also checks CAMERA and always uses
     * CAMERA_PERMISSION_REQUEST_CODE, so a grant leads back to openCamera.
     */
    private boolean isCamera_PermissionGranted() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                List<String> permissionsList = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.CAMERA);
                }
                if (!permissionsList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[permissionsList.size()]),
                            CAMERA_PERMISSION_REQUEST_CODE);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * The selection limit is 20 when J.O() is positive and 10 otherwise. The picker starts on the
     * given activity in multi-select folder mode with its own camera button off. Results come back
     * under PICK_IMAGE_SINGLE_MULTI in the ImagePickerImages extra.
     */
    public void multipleImageGallery(Activity activity) {
        int maxCount;
        if((J.O()) > 0){
            maxCount = 20;
        }
        else
        {
            maxCount = 10;
        }


        ImagePicker.with(activity)
                .setStatusBarColor("#60a114")
                .setToolbarColor("#70c310")
                .setBackgroundColor("#ffffff")
                .setFolderMode(true)
                .setMaxSize(maxCount)
                .setShowNumberIndicator(true)
                .setFolderTitle("Select Image")
                .setImageTitle("Tap to select")
                .setMultipleMode(true)
                .setRequestCode(PICK_IMAGE_SINGLE_MULTI)
                .setShowCamera(false)
                .start();
    }


    public void layRecentStampedImage(Context context) {
        // Only the first entry from ImageUtil.getAllImages11 is used: a SingleMediaScanner is
        // built with its path and not kept. A null or empty list shows a snackbar anchored on the
        // drawer from handleData.
        ArrayList<ImageModel> arrayList = ImageUtil.getAllImages11(getActivity());
        if (getContext() != null) {
            if (arrayList != null && arrayList.size() > 0) {
                SingleMediaScanner singleMediaScanner = new SingleMediaScanner(getContext(), arrayList.get(0).getPath());
            } else {
                if (isAdded() && !isRemoving()) {
                    mCommonFunction.showSnackBar(mDrawerLayout, getString(R.string.no_image_available));
                }
            }
        }
    }
    /**
     * Builds a new non-cancelable dialog each call and preselects the given mode. Row taps only
     * change the pending choice, OK stores it through S.P, and Cancel closes the dialog without
     * storing anything.
     */
    public void stampOnImagePopup(int isFromNewOrOriginal) {
        if(!isAdded() || isRemoving())
            return;
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_stamp_image_selected, null);
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        dialog.setCancelable(false);

        TextView txt_cancle = (TextView) view.findViewById(R.id.lst_txt_cancle);
        TextView txt_ok = (TextView) view.findViewById(R.id.lst_txt_ok);
        RelativeLayout lay_image_save_new = (RelativeLayout) view.findViewById(R.id.lay_image_save_new);
        RelativeLayout lay_image_save_original = (RelativeLayout) view.findViewById(R.id.lay_image_save_original);

        radio_image_save_new = (RadioButton) view.findViewById(R.id.radio_image_save_new);
        radio_image_save_original = (RadioButton) view.findViewById(R.id.radio_image_save_original);

        // Both radios are cleared first so checkSaveImage leaves exactly one checked. That call
        // also rewrites the home label to the preset mode.
        radio_image_save_new.setChecked(false);
        radio_image_save_original.setChecked(false);
        checkSaveImage(isFromNewOrOriginal);
        this.isFromNewOrOriginal = isFromNewOrOriginal;

        dialog.show();

        lay_image_save_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromNew();

            }
        });

        lay_image_save_original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFromOriginal();
            }
        });


        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeFragment.this is needed here because the method parameter of the same name
                // shadows the field, and the field holds the latest row tap.
                S.P(HomeFragment.this.isFromNewOrOriginal);
                checkSaveImage(HomeFragment.this.isFromNewOrOriginal);
                dialog.dismiss();
            }
        });

        txt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets the pending choice to 1 (original) and checks only the original radio. Nothing is
     * stored until OK.
     */
    public void isFromOriginal() {
        isFromNewOrOriginal = 1;
        radio_image_save_original.setChecked(true);
        radio_image_save_new.setChecked(false);
    }

    /**
     * Sets the pending choice to 0 (new image) and checks only the new radio.
     */
    public void isFromNew() {
        isFromNewOrOriginal = 0;
        radio_image_save_new.setChecked(true);
        radio_image_save_original.setChecked(false);
    }


    /**
     * Any value other than 0 counts as original. The radio buttons must already exist from
     * stampOnImagePopup, because this also updates them.
     */
    public void checkSaveImage(int isFromNewOrOriginal) {
        if (isFromNewOrOriginal == 0) {
            radio_image_save_new.setChecked(true);
            radio_image_save_original.setChecked(false);
            txt_set_name_stamp_on_image.setText(getResources().getString(R.string.txt_stamp_new_image));
        } else {
            radio_image_save_new.setChecked(false);
            radio_image_save_original.setChecked(true);
            txt_set_name_stamp_on_image.setText(getResources().getString(R.string.txt_stamp_original_image));
        }
    }

    /**
     * Opens the in-app purchase screen only with a connection; otherwise a snackbar is anchored on
     * the scroll view.
     */
    private void callUpgrade() {
        if (mConnectionDetector.check_internet(context)) {
            Intent intent = new Intent(mActivity, InAppNewAct.class);
            mActivity.startActivity(intent);
        } else {
            mCommonFunction.showSnackBar(scrollView, getString(R.string.no_internet_available));
        }
    }


    /**
     * Same transaction as callFragmentPreview: replace frame_container, animate, add to the back
     * stack.
     */
    public void callFragment(Fragment fragmentName, String tag) {
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        ft.replace(R.id.frame_container, fragmentName, tag);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for permission checks and dialogs; it is the same object the cast to Activity
        // relies on.
        this.context = context;
    }


    /**
     * Set in handleData; until then it is null.
     */
    NavigationView mNavigationView;

    /**
     * Created in init and used only to store a hidden banner's date and flag.
     */
    private AK ak;
    private ImageView mImgShare;


    // -----------------------------------------------------------------------
    //  Multi-header banners
    // -----------------------------------------------------------------------

    public void getBannerData() {
        try {
            SharePref sharePref = new SharePref(getContext());
            if(sharePref.getInteger("count_header",0)>=3) {
                if (multiHeaderList == null) {
                    multiHeaderList = new ArrayList<>();
                }
                if ((multiHeaderList.size() == 0) && (!FirebaseApp.getApps(getContext()).isEmpty())) {
                    final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(3600)
                            .build();
                    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
                    // Bound to the activity, so the listener is dropped if the activity stops
                    // before the fetch completes.
                    mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(getActivity(), new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            // Runs on success and on failure, so a failed fetch still parses the
                            // activated or default banner_data_1 value.
                            displayBanner();
                        }

                        // Parses the remote banner JSON into multiHeaderList and shows it.
                        private void displayBanner() {

                            if (mFirebaseRemoteConfig != null) {
                                String banner_data = mFirebaseRemoteConfig.getString("banner_data_1");
                                try {
                                    JSONObject jsonObj = new JSONObject(banner_data);
                                    JSONArray jsonArr = jsonObj.getJSONArray("banner_data");
                                    // Cleared before parsing so a repeated completion does not
                                    // duplicate entries. A missing key throws inside the loop,
                                    // which leaves earlier entries in the list and skips
                                    // AddBanner.
                                    multiHeaderList.clear();
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject jsonObject = jsonArr.getJSONObject(i);
                                        String id = jsonObject.getString("id");
                                        String type = jsonObject.getString("type");
                                        String user = jsonObject.getString("user");
                                        String is_banner = jsonObject.getString("is_banner");
                                        String banner_text = jsonObject.getString("banner_text");
                                        String image_url = jsonObject.getString("image_url");
                                        String link = jsonObject.getString("link");
                                        String redirection = jsonObject.getString("redirection");
                                        String banner_color = jsonObject.getString("banner_color");
                                        String text_color = jsonObject.getString("text_color");
                                        String last_modified_date = jsonObject.getString("last_modified_date");
                                        multiHeaderList.add(new MultiHeaderData(id, type, user, is_banner, banner_text, image_url, link, redirection, banner_color, text_color, last_modified_date));
                                    }
                                    if (multiHeaderList.size() > 0) {
                                        AddBanner(multiHeaderList);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                }
            }
            // Called inside the try, so an exception above skips the offer check and handleData
            // for this resume.
            setWebServiceData();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void AddBanner(List<MultiHeaderData> bannerList) {
        try {
            ArrayList<String> updatedList = new ArrayList<>();

            // The stored value is "0" when nothing was ever closed. Otherwise it is JSON such as
            // {"uniqueArrays":["7:<day>"]}, one id:day entry per banner, in the order written by
            // the close handler.
            String strMyData = sharePref.getString("bannerData","0");
            if(!strMyData.equalsIgnoreCase("0")){
                try {
                    JSONObject jsonObject = new JSONObject(strMyData);

                    JSONArray uniqueArrays = jsonObject.getJSONArray("uniqueArrays");
                    for (int i = 0; i < uniqueArrays.length(); i++) {
                        String str = uniqueArrays.getString(i);
                        updatedList.add(str);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Stored entries are matched to remote banners by position i, not by id lookup.
            // updatedList must have at least as many entries as bannerList, or the lookup
            // throws and the outer catch ends the loop. A banner is hidden only when the ids at
            // the same position match and the stored date is strictly after the remote
            // last_modified_date. If either date fails to parse, the banner is shown.
            for (int i = 0; i < bannerList.size(); i++) {

                boolean flag = false;
                if(!strMyData.equalsIgnoreCase("0")) {
                    // Splitting on ":" yields the id first and the stored day second, so ids must
                    // not contain ":".
                    String[] data = updatedList.get(i).split(":");
                    String id = data[0];
                    String last_modified_date = data[1];
                    if (id.equalsIgnoreCase(bannerList.get(i).getId())) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        Date closedDate = null, remoteDate = null;
                        try {
                            closedDate = sdf1.parse(last_modified_date);
                            remoteDate = sdf1.parse(bannerList.get(i).getLast_modified_date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (closedDate != null && closedDate.after(remoteDate)) {
                            flag = true;
                        }
                    } else {
                        flag = false;
                    }
                }else{
                    flag=false;
                }
                if (!flag) {
                    MultiHeaderData mObject = bannerList.get(i);
                    if (mObject != null) {
                        // image_url goes in both as image and as url; inflateEditRow loads the url
                        // argument through Glide.
                        inflateEditRow(mObject.getId(), mObject.getIs_banner(), mObject.getBanner_text(), mObject.getText_color(), mObject.getBanner_color(), mObject.getType(), mObject.getLast_modified_date(), mObject.getImage_url(), mObject.getLink(), mObject.getImage_url(), bannerList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one banner row and inserts it into the header layout. The row shows either the text
     * or the image, with its colours, a close button, and a tap handler for text banners. Only
     * NullPointerException is caught here, so other failures reach AddBanner's catch and stop the
     * remaining banners.
     */
    private   void inflateEditRow(final String id, String is_banner, final String text, String forecolor, String backcolor, final String type, final String last_modified_date, String image,final String toaction,String url,final List<MultiHeaderData> multiHeaderList) {
        try {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View rowView = inflater.inflate(R.layout.banner_thumb, null);

            final RelativeLayout btnclose = (RelativeLayout) rowView.findViewById(R.id.btnClose);
            final ImageView img = (ImageView) rowView.findViewById(R.id.imgBanner);
            final TextView textView = (TextView) rowView.findViewById(R.id.tvBanner);

            // Only is_banner equal to "text" shows the text view; every other value shows the
            // image loaded from url.
            if (is_banner.equals("text")) {
                img.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);

                if (text != null && !text.isEmpty()) {
                    textView.setText(text);
                } else {
                    // INVISIBLE rather than GONE keeps the close button's space in the row when
                    // there is no text.
                    btnclose.setVisibility(View.INVISIBLE);
                }
                // Color.parseColor throws IllegalArgumentException for a value it cannot read, and
                // this method does not catch that.
                textView.setTextColor(Color.parseColor(forecolor));

            } else {
                img.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

                Glide.with(this).load(url).into(img);
            }
            rowView.setBackgroundColor(Color.parseColor(backcolor));

            // On confirmation, this banner's date becomes today's and every banner is saved as
            // id:date under bannerData. The next AddBanner then hides it while today is strictly
            // after the remote last_modified_date. For example, a banner closed today with an
            // older remote date stays hidden; once the remote date is moved to today or later, it
            // shows again.
            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setMessage("" + getString(R.string.alert_multi_header_dialoge_msg)).setPositiveButton(getString(R.string.alert_multi_header_dialoge_yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    // A null parent means the row is no longer in the layout, so
                                    // nothing is saved or removed.
                                    ViewGroup insertPoint = (ViewGroup) rowView.getParent();
                                    if (insertPoint != null) {
                                        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        List<String> arrayList = new ArrayList<>();

                                        for (int i=0; i<multiHeaderList.size();i++){
                                            if(multiHeaderList.get(i).getId().equalsIgnoreCase(id)){
                                                multiHeaderList.get(i).setLast_modified_date(dateFormat.format(new Date()).toString());
                                                arrayList.add(multiHeaderList.get(i).getId()+":"+multiHeaderList.get(i).getLast_modified_date());
                                            }else{
                                                arrayList.add(multiHeaderList.get(i).getId()+":"+multiHeaderList.get(i).getLast_modified_date());
                                            }
                                        }
                                        try {
                                            ArrayList<String> uniqueArrays = new ArrayList<>(arrayList);
                                            JSONObject jsonObject = new JSONObject();
                                            JSONArray jsonArray = new JSONArray(uniqueArrays);
                                            jsonObject.put("uniqueArrays", jsonArray);

                                            String json = jsonObject.toString();
                                            sharePref.setString("bannerData",json+"");

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        insertPoint.removeView(rowView); // Remove the row

                                    }
                                }
                            });
                    alertDialogBuilder.setNegativeButton(getString(R.string.alert_multi_header_dialoge_no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {

                                }
                            });
                    AlertDialog alert = alertDialogBuilder.create();
                    alert.show();


                }
            });
            // Only the text view gets a tap handler, so image banners do nothing when tapped. The
            // row's type picks the action: open a link, show a message, show the rate dialog or
            // share text.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                for (int i = 0; i < multiHeaderList.size(); i++) {
                    if (multiHeaderList.get(i).getId() == id) {
                        ViewGroup insertPoint = (ViewGroup) rowView.getParent();
                        switch (type) {
                            case "link":
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(toaction));
                                startActivity(intent);

                                break;

                            case "message":
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                AlertDialog dialog = builder.create();
                                dialog.setTitle("Message");
                                dialog.setMessage(text);
                                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.show();
                                break;

                            case "rate":
                                CommonFunction.showSayThanksDialog(getActivity());
                                break;

                            case "share":
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                // The shared text is the banner text and its link on separate
                                // lines, sent as plain text.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, multiHeaderList.get(i).getBanner_text() + "\n" + multiHeaderList.get(i).getLink());
                                shareIntent.setType("text/plain");
                                startActivity(shareIntent);
                                break;
                        }
                   }
                }
                }
            });


            // A rate banner is skipped once is_rated is stored as true. All other types are always
            // added.
            if (type.equalsIgnoreCase("rate")) {
                boolean flag_is_rated = sharePref.getBoolean("is_rated", false);
                if (!flag_is_rated) {

                    // Inserting at childCount - 1 keeps the layout's last child at the bottom.
                    // With no children the index is -1, which addView treats as the end.
                    mLinearLayoutMultiHeader.addView(rowView, mLinearLayoutMultiHeader.getChildCount() - 1);
                }
            } else {
                mLinearLayoutMultiHeader.addView(rowView, mLinearLayoutMultiHeader.getChildCount() - 1);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }


    }


    /**
     * Runs the action for a notification type. Every type except offer passes false to N.I first
     * when I.N() is true. Types that need the network check for a connection before acting and
     * otherwise show a snackbar.
     */
    private void customNotification(View view,String type, MultiHeaderData mObject) {
        if(!isAdded() || isRemoving())
            return;
        switch (type) {
            case "inapp":
                if (I.N()) {
                    N.I(false);
                }
                callUpgrade();
                break;
            case "share":
                if (I.N()) {
                    N.I(false);
                }
                mCommonFunction.shareApp(context);
                break;
            case "rate":
                if (I.N()) {
                    N.I(false);
                }
                CommonFunction.showSayThanksDialog(context);
                break;
            // URL and link share one branch. Redirection "0" opens the link in the in-app browser
            // fragment, which needs a connection; any other value hands it to an external VIEW
            // intent.
            case "URL":
            case "link":
                if (I.N()) {
                    N.I(false);
                }
                if (mObject.getRedirection().equals("0")) {
                    if (mConnectionDetector.check_internet(context)) {
                        callFragment(InternalWebBrowserFragment.newInstance(mObject.getLink(), getString(R.string.app_name_short)), "internalWebBrowserFragment");
                    } else {
                        mCommonFunction.showSnackBar(view, getActivity().getResources().getString(R.string.no_internet_available));
                    }
                } else {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mObject.getLink()));
                    startActivity(mIntent);
                }
                break;
            case "offer":
                if (mConnectionDetector.check_internet(context)) {
                    Intent intent = new Intent(getActivity(), OfferActivity.class);
                    // The offer id comes from N.Z() when I.N() is true and from the passed object
                    // otherwise.
                    if (I.N()) {
                        intent.putExtra("offer_inapp_id", "" + N.Z());
                    } else {
                        intent.putExtra("offer_inapp_id", "" + mObject.getOffer_inapp_id());
                    }
                    startActivity(intent);
                } else {
                    mCommonFunction.showSnackBar(mToolbarImageViewTitle, getString(R.string.no_internet_available));
                }
                break;
            // The message dialog appears only when I.N() is true; otherwise this type does
            // nothing.
            case "message":
                if (I.N()) {
                    N.I(false);
                    mCommonFunction.showSimpleDialog(context, getString(R.string.app_name_short), mObject.getBanner_text());
                }
                break;
        }

    }

    /**
     * Shared by getBannerData, AddBanner and the close handlers. init clears it so a new header
     * layout gets its banners again.
     */
    private ArrayList<MultiHeaderData> multiHeaderList = new ArrayList<>();
    private ArrayList<FontData> localData = new ArrayList<>();
    /**
     * Removes the given row after confirmation. It also stores the banner's last_modified_date
     * under the offer_date string plus its type, and sets a true flag under the type. Positions
     * outside the list show nothing.
     */
    private void hideMultiHeaderBannerDialog(final LinearLayout lview, final int position) {
        if(!isAdded() || isRemoving())
            return;
        if (lview != null) {
            if (position >= 0 && position < multiHeaderList.size()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage(getString(R.string.alert_multi_header_dialoge_msg));
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton(getString(R.string.no),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.setPositiveButton(getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mLinearLayoutMultiHeader.removeView(lview);
                                String type = multiHeaderList.get(position).getType();
                                ak.setString(getString(R.string.offer_date) + type, multiHeaderList.get(position).getLast_modified_date(), false);
                                ak.setBoolean(type, true);
                            }
                        });
                alertDialog.show();
            }
        }
    }


    /**
     * Holds the SD-card prompt while it exists. Button handlers and failures set it back to null.
     */
    AlertDialog alertSDPermissionDialog = null;

    /**
     * Shows the share prompt, reusing the kept dialog when there is one. Remind-later stores
     * share_count 0; No-thanks and Share store 6. Neither value matches the exact 5 that
     * shareRateDialog tests, so the prompt stops until the count reaches 5 again.
     */
    public void showSharingDialog(final Context mContext) {
        if(!isAdded() || isRemoving())
            return;
        if (context == null) {
            return;
        }

        if (alertSharingDialog != null) {
            if (!alertSharingDialog.isShowing()) {
                alertSharingDialog.show();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle(mContext.getResources().getString(R.string.nav_share_app));
            alertDialog.setMessage(mContext.getResources().getString(R.string.share_app_desc));
            alertDialog.setCancelable(false);

            alertDialog.setNeutralButton(mContext.getResources().getString(R.string.remind_me_later),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (alertSharingDialog != null) {
                                alertSharingDialog.dismiss();
                            }
                            alertSharingDialog = null;
                            sharePref.setInteger("share_count", 0);
                        }
                    });

            alertDialog.setPositiveButton(mContext.getResources().getString(R.string.no_thanks),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (alertSharingDialog != null) {
                                alertSharingDialog.dismiss();
                            }
                            alertSharingDialog = null;
                            sharePref.setInteger("share_count", 6);
                        }
                    });
            alertDialog.setNegativeButton(mContext.getResources().getString(R.string.share),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative button is the Share action here: it stores the count
                            // before opening the app's share flow.
                            sharePref.setInteger("share_count", 6);
                            mCommonFunction.shareApp(mContext);
                            if (alertSharingDialog != null) {
                                alertSharingDialog.dismiss();
                            }
                            alertSharingDialog = null;
                        }
                    });
            alertSharingDialog = alertDialog.create();
            alertSharingDialog.show();
        }
    }


    private void shareRateDialog() {
        // The share prompt wins: the rate dialog is considered only when share_count is not
        // exactly 5. It then needs rate_count exactly 9 and no stored is_rated. After showing it,
        // false is passed to S.R.
        int rateCount = sharePref.getInteger("rate_count", 0);
        int shareCount = sharePref.getInteger("share_count", 0);
        boolean isRated = sharePref.getBoolean("is_rated", false);

        if (shareCount == 5) {
            showSharingDialog(context);
        } else if (rateCount == 9 && !isRated) {
            mCommonFunction = new CommonFunction();
            CommonFunction.showSayThanksDialog(getContext());
            S.R(false);
        }
    }


    /**
     * Acts only with a connection and I.N() true. It reads the pending type from N.G() and builds
     * a MultiHeaderData with id "1" and M.N(). URL and message use their own constructor forms,
     * and any other non-empty type uses the four-argument form. An empty type does nothing.
     */
    public void isNotification() {
        if(!isAdded() || isRemoving())
            return;
        if (mConnectionDetector.check_internet(context)) {
            if (I.N()) {
                String type = N.G();
                if ((mCommonFunction.validateString(type)) && (type.equals("URL"))) {
                    MultiHeaderData notificationData = new MultiHeaderData("1", type, M.N(), "1");
                    customNotification(mToolbarImageViewTitle, type, notificationData);
                } else if ((mCommonFunction.validateString(type)) && (type.equals("message"))) {
                    MultiHeaderData notificationData = new MultiHeaderData("1", type, "", "0", M.N());
                    customNotification(mToolbarImageViewTitle, type, notificationData);
                } else {
                    if (mCommonFunction.validateString(type)) {
                        MultiHeaderData notificationData = new MultiHeaderData("1", type, M.N(), "0");
                        customNotification(mToolbarImageViewTitle, type, notificationData);

                    }
                }
            }
        }
    }

    public ProgressDialog mProgressDialog;

    /**
     * Builds a new non-cancelable progress dialog each call and shows it unless the activity is
     * finishing.
     */
    private void showProgressDialog(FragmentActivity context, String messageToShow) {
        if(!isAdded() || isRemoving())
            return;
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(messageToShow);
        mProgressDialog.setCancelable(false);
        if (mProgressDialog != null && !mProgressDialog.isShowing() && !getActivity().isFinishing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Dismisses and clears the dialog only if it is showing. Exceptions, such as a window that is
     * already gone, are ignored.
     */
    private void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }
    }



    /**
     * Confirming clears the offer: O.G gets false, the three notification fields are emptied, N.F
     * gets an empty expiry and the banner is hidden. Declining only closes the dialog.
     */
    public void showNotificationRemoveDialog() {
        if(!isAdded() || isRemoving())
            return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getResources().getString(R.string.app_name_short));
        builder.setMessage(mActivity.getResources().getString(R.string.noti_delete_msg));
        builder.create();
        builder.setPositiveButton(mActivity.getResources().getString(R.string.yes_c), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                O.G(false);
                OneSignalNotificationReceivedHandler.notiTitle = "";
                OneSignalNotificationReceivedHandler.notiOfferId = "";
                OneSignalNotificationReceivedHandler.notiExpireDate  = "";
                N.F("");
                mLayoutOfferNoti.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(mActivity.getResources().getString(R.string.no_c), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    public boolean checkSdCardPermission() {
        File[] list = ContextCompat.getExternalFilesDirs(context, null);
        // getExternalFilesDirs returns one entry per storage volume, with null for one that is
        // unavailable. So true means a second volume is present and mounted.
        if (list.length > 1 && list[0] != null && list[1] != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks only the first device whose type is MicroSD or contains unbekannt or USB. It returns
     * true only when that device is available and its access is neither readwrite nor apponly.
     * Having no such device, or an exception in the listing, leaves the result false.
     */
    public boolean checkSdCardApproved() {
        boolean ret = false;
        try {
            if (isAdded()) {
                List<EnvironmentSDCard.Device> states = EnvironmentSDCard.getExternalStorage(mActivity);
                for (EnvironmentSDCard.Device storage : states) {
                    if (storage.getType().equals("MicroSD") || (storage.getType().contains("unbekannt")) || (storage.getType().contains("USB"))) {
                        ret = storage.isAvailable();
                        try {
                            String access = storage.getAccess();
                            if (ret && (access.equals("readwrite"))) {
                                ret = false;
                            } else if (ret && (access.equals("apponly"))) {
                                ret = false;
                            }
                        } catch (Exception ex) {
                        }
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    AlertDialog alertHintDialog = null;

    /**
     * Acts only while U.H() is false. A kept prompt is reshown unless the hint dialog exists;
     * otherwise a new prompt is built. The stamp-mode dialog is closed in both cases. Grant leads
     * to the hint dialog, and Skip passes false to U.V.
     */
    public void giveSDCardPermission() {
        try {
            if (!U.H()) {
                if (alertSDPermissionDialog != null && alertHintDialog == null) {
                    if (!alertSDPermissionDialog.isShowing()) {
                        alertSDPermissionDialog.show();
                    }
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    if(!isAdded() || isRemoving())
                        return;
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
                    alertDialog.setTitle(getActivity().getResources().getString(R.string.give_seconday_permission_title));
                    alertDialog.setMessage(getActivity().getResources().getString(R.string.give_seconday_permission_message));
                    alertDialog.setCancelable(false);

                    alertDialog.setPositiveButton(getActivity().getResources().getString(R.string.give_seconday_permission_btn),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (alertSDPermissionDialog != null) {
                                        alertSDPermissionDialog.dismiss();
                                    }
                                    alertSDPermissionDialog = null;
                                    openStoragePermissionHintDialog();

                                }
                            });
                    alertDialog.setNegativeButton(getActivity().getResources().getString(R.string.skip),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (alertSDPermissionDialog != null) {
                                        alertSDPermissionDialog.dismiss();
                                    }
                                    alertSDPermissionDialog = null;
                                    U.V(false);
                                }
                            });
                    alertSDPermissionDialog = alertDialog.create();
                    // While the hint dialog exists, the new prompt is built but not shown, so the
                    // two never stack.
                    if (alertHintDialog == null) {
                        alertSDPermissionDialog.show();
                    }
                }
            }
        } catch (Exception ign) {
            // Any failure drops the kept prompt so the next call builds a new one.
            alertSDPermissionDialog = null;
        }
    }

    /**
     * The hint dialog's button opens the system folder picker with read, write and persistable
     * grant flags, started on the activity under SDCARD_PERMISSION_REQUEST_CODE. If no activity
     * handles it, false goes to U.V and the no-handler dialog opens.
     */
    public void openStoragePermissionHintDialog() {
        try {
            if (alertHintDialog != null) {
                if (!alertHintDialog.isShowing()) {
                    alertHintDialog.show();
                }
            } else {
                if(!isAdded() || isRemoving())
                    return;
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
                alertDialog.setTitle("Hint");
                alertDialog.setCancelable(false);

                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
                View view = layoutInflaterAndroid.inflate(R.layout.hint_dialog, null);
                alertDialog.setView(view);
                LinearLayout ok_btn = (LinearLayout) view.findViewById(R.id.btn_ok);
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            {
                                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
                            } else {
                                intent = new Intent();
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }

                            if (alertHintDialog != null) {
                                alertHintDialog.dismiss();
                            }
                            // The field is cleared before launching, so returning from the picker
                            // and calling again builds a fresh hint dialog.
                            alertHintDialog = null;
                            getActivity().startActivityForResult(intent, SDCARD_PERMISSION_REQUEST_CODE);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            U.V(false);
                            openNoIntentAvailableDialog();
                            alertHintDialog = null;
                        }
                    }
                });
                alertHintDialog = alertDialog.create();
                alertHintDialog.show();
            }
        }catch(Exception e){

        }
    }

    /**
     * Tells the user no folder picker is available, reusing the kept dialog when there is one. OK
     * dismisses it and clears the field.
     */
    public void openNoIntentAvailableDialog() {
        if(!isAdded() || isRemoving())
            return;
        if (alertNoIntentDialog != null) {
            if (!alertNoIntentDialog.isShowing()) {
                alertNoIntentDialog.show();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
            alertDialog.setTitle(getActivity().getResources().getString(R.string.external_sdcard_write_permission));
            alertDialog.setMessage(getActivity().getResources().getString(R.string.sdcard_not_root_device));
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton(getActivity().getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (alertNoIntentDialog != null) {
                                alertNoIntentDialog.dismiss();
                            }
                            alertNoIntentDialog = null;
                        }
                    });
            alertNoIntentDialog = alertDialog.create();
            alertNoIntentDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, does nothing. Only the first
        // entry is read: denied opens the settings prompt, and granted resumes the action tied to
        // requestCode.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showPermission();

            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case SELECT_IMAGE_REQUEST_CODE:
                        sel_image();
                        break;
                    case DATE_TIME_REQUEST_CODE:
                        callFragment(new DateTimeFragment(), "dateTimeFragment");
                        break;
                    case SIGNATURE_REQUEST_CODE:
                        callFragment(new SignatureFragment(), "signatureFragment");
                        break;
                    case LOCATION_REQUEST_CODE:
                        callFragment(new LocationFragment(), "locationFragment");
                        break;
                    case WATERMARK_REQUEST_CODE:
                        callFragment(new WaterMarkFragment(), "watermarkFragment");
                        break;
                    case STAMPED_IMAGE_REQUEST_CODE:
                        layRecentStampedImage(context);
                        break;
                    case PREVIEW_REQUEST_CODE:
                        callFragmentPreview(StampPreviewFragment.newInstance(0), "DateTimeStampPreview");
                        break;
                    case CAMERA_PERMISSION_REQUEST_CODE:
                        openCamera();
                        break;

                }
            }
        }
    }


    /**
     * Offers the app's settings page after a denial, reusing the kept dialog. The local builder
     * shares the field's name, which is why the field is written through this.
     */
    public void showPermission() {
        if(!isAdded() || isRemoving())
            return;
        if (alertDialog != null) {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
            alertDialog.setTitle(getResources().getString(R.string.app_name));
            alertDialog.setMessage(getString(R.string.dialogPermissionMessage));
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton(getResources().getString(R.string.settings),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    });

            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            this.alertDialog = alertDialog.create();
            this.alertDialog.show();
        }
    }

    /**
     * Opens this app's details page by package URI. NO_HISTORY and EXCLUDE_FROM_RECENTS keep that
     * settings screen out of the back stack and the recents list once the user leaves it.
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

}
