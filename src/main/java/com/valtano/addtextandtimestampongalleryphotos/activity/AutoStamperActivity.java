/*
 * Runs the app's main screen: a navigation drawer around one fragment container that starts with
 * the home fragment, with fragment swaps arriving as EventBus NavigationEvent posts. Firebase
 * Remote Config JSON is parsed into four lists: promoted apps for the exit dialog, update notices,
 * transfer notices and in-app product ids. Update and transfer entries become alert dialogs, and
 * the product ids start a PurchaseHelper purchase-history query. When the stored location_type
 * equals the use_img_loc string, the location settings are checked and one fused-location fix is
 * requested, saved to SharePref as LATITUDE and LONGITUDE, and then the updates are removed. Back
 * presses go to a registered listener first, then to the fragment back stack, then to the exit
 * flow.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;
import com.valtano.addtextandtimestampongalleryphotos.BuildConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.events.NavigationEvent;
import com.valtano.addtextandtimestampongalleryphotos.fragment.HomeFragment;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;
import com.valtano.addtextandtimestampongalleryphotos.model.OtherAppGetSet;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.model.Transfer;
import com.valtano.addtextandtimestampongalleryphotos.model.Update;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.I;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.O;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.util.PurchaseHelper;
import com.valtano.addtextandtimestampongalleryphotos.util.SearchHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that owns the drawer, toolbar and frame_container. It acts as the drawer's item
 * listener, the click listener for the premium row, and an unused GoogleApiClient failure
 * listener.
 */
public class AutoStamperActivity extends AppCompatActivity implements
                                    NavigationView.OnNavigationItemSelectedListener,
                                    View.OnClickListener,GoogleApiClient.OnConnectionFailedListener {

    private NavigationView mNavigationView;
    private DrawerLayout drawer_layout;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    /**
     * Request code passed to startResolutionForResult for the location-settings dialog and matched
     * again in onActivityResult.
     */
    final int REQUEST_CHECK_SETTINGS = 111;
    LinearLayout adLinLay;
    PurchaseHelper purchaseInAppHelper;
    static {
        // Loads the native library named Native once, when the class is first loaded, before any
        // instance method runs.
        System.loadLibrary("Native");
    }
    /**
     * Static so other classes can reach the premium label; its text is set in onCreate from I.D().
     */
    public static TextView mTextViewGetPremium;
    private LinearLayout mLinearLayoutGetPremium;
    /**
     * Request code handed to the Play Core flexible update flow; onActivityResult has no branch
     * for it, so its result only reaches the fragment forwarding step.
     */
    private final int MY_REQUEST_CODE = 1212;
    private AdRequest adRequest;

    /**
     * Shared by ViewDialog.showDialog and the exit button listener, which cancels it and sets it
     * back to null.
     */
    AlertDialog alertExitDialog = null;
    /**
     * Set by the worker thread in loadData when billing is not yet connected; onServiceConnected
     * sends the query and clears it.
     */
    boolean isPurchaseQueryPending;
    /**
     * Promoted apps parsed from the our_apps_1 key by fetchConfigData; ViewDialog picks a random
     * entry from here.
     */
    private ArrayList<OtherAppGetSet > mOtherAppGetSet = new ArrayList<>();
    /**
     * Update notices from update_1; checkUpdate turns each qualifying entry into a dialog.
     */
    private ArrayList<Update> mUpdateList = new ArrayList<>();
    /**
     * Transfer notices from transfer_1; checkTransfer shows one dialog per entry whose enable
     * value is "1".
     */
    private ArrayList<Transfer> mTransferList = new ArrayList<>();
    private CommonFunction mCommonFunction = new CommonFunction();
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    /**
     * Time of the last back press handled by the press-twice branch of exitApplication, in
     * milliseconds; starts at zero, so the first press never exits.
     */
    private long mBackPressed =  0;
    /**
     * Pending Play Core lookup started by checkFlaxibleUpdate; the success listener attached to it
     * decides between starting and completing a flexible update.
     */
    Task<AppUpdateInfo> appUpdateInfoTask;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private Location mCurrentLocation;
    /**
     * Desired interval between fixes, 5000 ms; the fastest interval is 5000 / 5 = 1000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 5;
    /**
     * Starts true and turns false when the user cancels the location-settings dialog;
     * createLocationRequest then does nothing for the life of this instance.
     */
    private boolean mRequestingLocationUpdates = true;
    private LocationCallback mLocationCallback;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Built in initLocation; it stays null if onCreate fails before that call, which is why
     * stopLocationUpdates checks it.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private PreferenceHelper adKitHelper;

    /**
     * In-app product ids from inapppackage_1, each kept as the name of a FontData; the
     * purchase-history handler reads the first four by position.
     */
    private ArrayList<FontData> packageInAppList = new ArrayList<>();
    private SharePref mSharePref;

    /**
     * On API 23 and later this asks Settings.canDrawOverlays; on older versions it returns true
     * without checking.
     */
    public static boolean isSystemAlertPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Lets a fragment take over the back key; while a listener is set, onBackPressed calls only
     * its doBack and skips the back stack and exit handling.
     */
    public interface OnBackPressedListener {
        void doBack();
    }

    protected OnBackPressedListener onBackPressedListener;

    /**
     * Passing null restores the default back handling in onBackPressed.
     */
    public void setOnBackPressedListener (OnBackPressedListener onBackPressedListener){
        this.onBackPressedListener = onBackPressedListener;
    }

    AppUpdateManager appUpdateManager;
    /**
     * Sets up views, EventBus, the first fragment, the update check, the config fetch and the
     * location objects, in that order. All of it is inside one try with an empty catch, so an
     * exception at any step skips every later step without notice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_auto_stamper);
            mSharePref = new SharePref(AutoStamperActivity.this);
            // onStart and onResume register too, and EventBus rejects a second registration of the
            // same subscriber, so each site checks first.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            A.V(AutoStamperActivity.this);
            // init assigns mNavigationView, drawer and toolbar, so it has to run before the next
            // line uses mNavigationView.
            init();
            mNavigationView.setNavigationItemSelectedListener(AutoStamperActivity.this);
            // Checks the first drawer item (home) to match the home fragment that continueExecute
            // shows.
            mNavigationView.getMenu().getItem(0).setChecked(true);
            mTextViewGetPremium = findViewById(R.id.tv_get_premium);
            mLinearLayoutGetPremium = findViewById(R.id.linearlayout_get_premium);

            drawer_layout = findViewById(R.id.drawer_layout);

            // The NavigationView's first child is cast to the Material menu list view so its
            // scroll bar and background can be set; the null check skips styling when there is no
            // such child.
            final NavigationMenuView navMenuView = (NavigationMenuView) mNavigationView.getChildAt(0);
            if (navMenuView != null) {
                navMenuView.setVerticalScrollBarEnabled(false);
                navMenuView.setBackgroundColor(AutoStamperActivity.this.getResources().getColor(R.color.colorWhite));
            }

            // The three following calls run only when L.B() returns false.
            if (!L.B()) {
                D.T(true);
                N.T(true);
                L.A();
            }

            // The premium row reads remove_ads when I.D() is true and get_premium otherwise.
            if (I.D()) {
                mTextViewGetPremium.setText(getResources().getString(R.string.remove_ads));
            } else {
                mTextViewGetPremium.setText(getResources().getString(R.string.get_premium));
            }

            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // Only an ACTION_SEND intent whose MIME type starts with image/ and carries an
            // EXTRA_STREAM reaches the decode step.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        File f = new File(imageUri.toString());
                        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();

                        BitmapFactory.decodeFile(f.getAbsolutePath(), bmpFactoryOptions);
                    }
                }
            }

            // Starts the Play Core update check before the home fragment is posted; its result
            // arrives later on a listener.
            checkFlaxibleUpdate();

            // The home fragment is posted through a Handler, so it is committed after onCreate
            // returns, not inside this call.
            continueExecute();
            // The returned list is ignored here; the promoted-app list fills when the async fetch
            // completes.
            fetchConfigData();

            // Must run before onResume calls createLocationRequest, which uses the settings
            // client, the settings request and the callback built here.
            initLocation();
        }catch (Exception e){
        }
    }

    /**
     * Only builds the objects location needs: the fused client, the settings client, the callback,
     * a high-accuracy request and the settings request. Nothing is requested until
     * createLocationRequest succeeds.
     */
    private void initLocation() {
         mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                if (locationResult == null) {
                    return;
                }
                // Each non-null fix overwrites mCurrentLocation, and getLocationGps then saves it
                // and removes the updates, so the first usable fix ends the stream.
                for (Location location : locationResult.getLocations()) {
                    if (location != null){
                        mCurrentLocation = location;
                        getLocationGps();
                    }
                }
            }
        };

        // A fix every 5000 ms, no faster than 1000 ms, at high accuracy.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // Wraps the single location request so checkLocationSettings can test whether the device
        // settings can satisfy it.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Does nothing unless the stored location_type (default custom_location) equals use_img_loc
     * and the user has not declined the settings dialog. For example, a stored value equal to the
     * custom_location string leaves location off. Called from onResume and when leaving the
     * locationFragment.
     */
    protected void createLocationRequest() {
        String useloc = getString(R.string.use_img_loc);
        if (mSharePref.getString("location_type",getString(R.string.custom_location)).equals(useloc) && mRequestingLocationUpdates) {
                mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                        .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                            @Override
                            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                                // Updates are delivered on the looper of the calling thread; the
                                // callers here run on the main thread.
                                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                                // If a fix from an earlier run is still held, it is saved again
                                // and the updates just requested are removed at once.
                                getLocationGps();
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // The status code picks the path: RESOLUTION_REQUIRED opens the
                                // system dialog, with its result coming back to onActivityResult
                                // under REQUEST_CHECK_SETTINGS; SETTINGS_CHANGE_UNAVAILABLE shows
                                // a toast; any other code does nothing.
                                int statusCode = ((ApiException) e).getStatusCode();
                                switch (statusCode) {
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        try {
                                            ResolvableApiException rae = (ResolvableApiException) e;
                                            rae.startResolutionForResult(AutoStamperActivity.this, REQUEST_CHECK_SETTINGS);
                                        } catch (IntentSender.SendIntentException sie) {
                                        }
                                        break;
                                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                                "fixed here. Fix in Settings.";
                                        Toast.makeText(AutoStamperActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
        }
    }

    /**
     * Narrows latitude and longitude from double to float before storing them, which keeps about
     * seven significant digits; for example 12.3456789 is stored as about 12.345679. Removing the
     * updates afterward makes this a one-shot fix.
     */
    private void getLocationGps() {
            if (mCurrentLocation != null){
                float lat=  (float) mCurrentLocation.getLatitude();
                float lon= (float) mCurrentLocation.getLongitude();

                mSharePref.setFloat("LATITUDE",lat);
                mSharePref.setFloat("LONGITUDE",lon);

                stopLocationUpdates();
        }
    }

    /**
     * Removes the callback from the fused client; the completion listener does nothing. Called
     * after each saved fix and from onPause.
     */
    public void stopLocationUpdates() {
        if (mFusedLocationClient != null){
            mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                    .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {

                        }
                    });
        }
    }

    /**
     * Stops GPS while the screen is not visible; onResume calls createLocationRequest, which can
     * request a new fix.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Returns mOtherAppGetSet at once, holding whatever it already contains, because
     * fetchAndActivate is async; the completion callback later clears and refills that same list.
     * Nothing happens when no FirebaseApp is initialized. A 3600-second minimum fetch interval
     * means repeated calls within an hour use cached values, and remote_config_defaults supplies
     * values before any fetch.
     */
    private ArrayList<OtherAppGetSet> fetchConfigData() {
            if (!FirebaseApp.getApps(this).isEmpty()) {
                final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build());
                mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

                mFirebaseRemoteConfig.fetchAndActivate()
                        .addOnCompleteListener(AutoStamperActivity.this, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(@NonNull com.google.android.gms.tasks.Task<Boolean> task) {

                                // Runs whether or not the fetch succeeded; on failure getString
                                // returns the active or default value.
                                displayData();

                            }

                            // Parses the our_apps_1 string as an object with an otherapps array,
                            // and builds one OtherAppGetSet from six string keys per element. A
                            // missing key throws JSONException and ends the loop, so entries
                            // before it stay; if the third element lacks app_desc, the list keeps
                            // two.
                            private void displayData() {
                                String other_apps_json;
                                if (mFirebaseRemoteConfig != null) {
                                    // Clearing before parsing keeps entries from an earlier fetch
                                    // from piling up with the new ones.
                                    if (mOtherAppGetSet != null && mOtherAppGetSet.size() > 0)
                                        mOtherAppGetSet.clear();
                                    other_apps_json = mFirebaseRemoteConfig.getString("our_apps_1");
                                    if (mOtherAppGetSet == null)
                                        mOtherAppGetSet = new ArrayList<>();
                                    if (mOtherAppGetSet != null && mOtherAppGetSet.size() > 0)
                                        mOtherAppGetSet.clear();
                                    try {
                                        JSONObject jsonObject = new JSONObject(other_apps_json);
                                        JSONArray other_apps = jsonObject.getJSONArray("otherapps");
                                        for (int i = 0; i < other_apps.length(); i++) {
                                            jsonObject = other_apps.getJSONObject(i);
                                            String app_name = jsonObject.getString("app_name");
                                            String app_desc = jsonObject.getString("app_desc");
                                            String app_package_name = jsonObject.getString("app_package_name");
                                            String app_short_url = jsonObject.getString("app_short_url");
                                            String app_icon_url = jsonObject.getString("app_icon_url");
                                            String app_feature_garphic = jsonObject.getString("app_feature_garphic");
                                            OtherAppGetSet otherAppGetSet = new OtherAppGetSet(app_name, app_desc, app_package_name, app_short_url, app_icon_url, app_feature_garphic);
                                            mOtherAppGetSet.add(otherAppGetSet);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        return mOtherAppGetSet;

    }

    /**
     * Registers again after onStop unregistered, since onStop unregisters on every stop.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Runs on every return to the screen. It refreshes view references, re-registers EventBus,
     * rebuilds the drawer toggle, and when online shows the update and transfer dialogs or
     * refetches their data. Everything is inside a try with an empty catch.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            init();
            A.V(AutoStamperActivity.this);
            // Online with F.O() true shows the premium row; online with F.O() false hides it;
            // offline leaves its visibility as it was.
            if (F.O() && mConnectionDetector.check_internet(this)) {
                mLinearLayoutGetPremium.setVisibility(View.VISIBLE);
            } else if (!(F.O()) && mConnectionDetector.check_internet(this)) {
                mLinearLayoutGetPremium.setVisibility(View.GONE);
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Hands the OneSignal user id to O.I when the ids become available.
            OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
                @Override
                public void idsAvailable(String userId, String registrationId) {
                    O.I(userId);
                    //onesignalId is userId
                }
            });
            // Clicks on the premium row reach onClick, which closes the drawer and calls
            // callUpgrade.
            mLinearLayoutGetPremium.setOnClickListener(this);

            setSupportActionBar(toolbar);

            // The toggle of an earlier resume is taken off the drawer, so only one stays on it.
            if (toggle != null) {
                drawer.removeDrawerListener(toggle);
            }
            // Ties the drawer to the toolbar's navigation icon; syncState sets the icon to match
            // whether the drawer is open.
            toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            // Dialogs and location requests are skipped while the activity is finishing;
            // updateTransfer also needs a network connection, while createLocationRequest does
            // not.
            if (!AutoStamperActivity.this.isFinishing()){
                if (mConnectionDetector.check_internet(this))
                    updateTransfer();

                createLocationRequest();
            }

        }catch (Exception e){
        }

    }

    /**
     * First shows dialogs for any update or transfer entries already stored. Then, if any of the
     * three lists is empty, it clears all four (including the promoted apps) and refetches,
     * filling transfer, update and in-app data in that order. For example, on the first resume all
     * lists are empty, so only the fetch runs; once all three are filled, later resumes show
     * dialogs from the stored lists without fetching. The promoted-app list cleared here is
     * refilled only by fetchConfigData.
     */
    private void updateTransfer() {
        if (mUpdateList != null && mTransferList != null && packageInAppList != null) {
            if (mUpdateList.size() > 0) {
                checkUpdate();
            }
            if (mTransferList.size() > 0)
                checkTransfer();
            // A single empty list, such as a config with no inapp entries, is enough to trigger
            // the clear and refetch on every resume.
            if (mTransferList.size() == 0 || mUpdateList.size() == 0 || packageInAppList.size() == 0) {
                            if (mOtherAppGetSet.size() > 0)
                                mOtherAppGetSet.clear();

                            if (mUpdateList.size() > 0)
                                mUpdateList.clear();

                            if (mTransferList.size() > 0)
                                mTransferList.clear();

                            if (packageInAppList.size() > 0)
                                packageInAppList.clear();

                            if (!FirebaseApp.getApps(this).isEmpty()) {
                                final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                                mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                                        .setMinimumFetchIntervalInSeconds(3600)
                                        .build());
                                mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

                                mFirebaseRemoteConfig.fetchAndActivate()
                                        .addOnCompleteListener(AutoStamperActivity.this, new OnCompleteListener<Boolean>() {
                                            @Override
                                            public void onComplete(@NonNull com.google.android.gms.tasks.Task<Boolean> task) {
                                                // Each parser catches its own JSONException, so
                                                // malformed transfer data does not stop the update
                                                // and in-app parsing that follow.
                                                fillTransferData();
                                                fillUpdateData();
                                                checkInApp();
                                            }

                                            // Reads update_1 as an object with an update array.
                                            // Each element needs the int keys version_code and
                                            // update_type and the string keys update_title and
                                            // update_text. The entries are appended, then
                                            // checkUpdate decides which of them show a dialog.
                                            private void fillUpdateData() {
                                                String update_json;
                                                try {
                                                    update_json = mFirebaseRemoteConfig.getString("update_1");
                                                    JSONObject jsonObject = new JSONObject(update_json);

                                                    JSONArray update_data = jsonObject.getJSONArray("update");
                                                    for (int i = 0; i < update_data.length(); i++) {
                                                        JSONObject object = update_data.getJSONObject(i);
                                                        int version_code = object.getInt("version_code");
                                                        int update_type = object.getInt("update_type");
                                                        String update_title = object.getString("update_title");
                                                        String update_text = object.getString("update_text");

                                                        Update update = new Update(version_code, update_type, update_title, update_text);
                                                        mUpdateList.add(update);
                                                    }

                                                    if (mUpdateList.size() > 0)
                                                        checkUpdate();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Reads transfer_1 as an object with a transfer array
                                            // of enable, transfer_title, transfer_text and link
                                            // strings, appends them, and lets checkTransfer show
                                            // the enabled ones.
                                            private void fillTransferData() {
                                                String transfer_json;
                                                try {
                                                    if (mFirebaseRemoteConfig != null) {
                                                        transfer_json = mFirebaseRemoteConfig.getString("transfer_1");
                                                        JSONObject jsonObject = new JSONObject(transfer_json);

                                                        JSONArray transfer_data = jsonObject.getJSONArray("transfer");
                                                        for (int i = 0; i < transfer_data.length(); i++) {
                                                            JSONObject object = transfer_data.getJSONObject(i);
                                                            String enable = object.getString("enable");
                                                            String transfer_title = object.getString("transfer_title");
                                                            String transfer_text = object.getString("transfer_text");
                                                            String link = object.getString("link");

                                                            Transfer transfer = new Transfer(enable, transfer_title, transfer_text, link);
                                                            mTransferList.add(transfer);
                                                        }

                                                        if (mTransferList.size() > 0)
                                                            checkTransfer();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            // Reads inapppackage_1 as an object with an inapp
                                            // array and keeps each font_name as a product id. When
                                            // at least one id is found, it builds a PurchaseHelper
                                            // with this activity's listener and starts the
                                            // purchase query through loadData.
                                            private void checkInApp() {
                                                    if (mFirebaseRemoteConfig != null) {
                                                        String inapp_json = mFirebaseRemoteConfig.getString("inapppackage_1");
                                                        try {
                                                            JSONObject jsonObject1 = new JSONObject(inapp_json);
                                                            JSONArray pack_data = jsonObject1.getJSONArray("inapp");

                                                            for (int i = 0; i < pack_data.length(); i++) {
                                                                JSONObject jsonObject = pack_data.getJSONObject(i);
                                                                FontData fontData = new FontData();
                                                                fontData.setFontname(jsonObject.getString("font_name"));
                                                                packageInAppList.add(fontData);
                                                            }

                                                            if (packageInAppList != null && packageInAppList.size() > 0) {
                                                                purchaseInAppHelper = new PurchaseHelper(AutoStamperActivity.this, getInAppHelperListener());
                                                                loadData();
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                }
                                            }
                                        });
                            }
            }
        }
    }

    /**
     * Shows one dialog per transfer entry whose enable string is exactly "1"; several enabled
     * entries open stacked dialogs with the last on top. The later setCancelable(false) replaces
     * the earlier true, so back and outside taps do not close it, and the Install button is the
     * only way out.
     */
    private void checkTransfer() {
        if (!AutoStamperActivity.this.isFinishing()) {
            if (mConnectionDetector.check_internet(this)) {
                for (int i = 0; i < mTransferList.size(); i++) {
                    String enable = mTransferList.get(i).getEnable();
                    String transfer_title = mTransferList.get(i).getTransfer_title();
                    String transfer_text = mTransferList.get(i).getTransfer_text();
                    final String finalLink = mTransferList.get(i).getLink();

                    if (enable.equals("1")) {
                        if (!isFinishing()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AutoStamperActivity.this);

                            alertDialog.setCancelable(true);
                            alertDialog.setTitle(transfer_title);
                            alertDialog.setMessage(transfer_text);

                            alertDialog.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the configured link with ACTION_VIEW, so any app that
                                    // handles that URI can answer.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalLink));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });

                            alertDialog.setCancelable(false);
                            // Showing Alert Message
                            alertDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog for each entry whose version_code is above this build's VERSION_CODE and
     * whose update_type is not 0. With an installed code of 10, an entry of 12 and type 1 gets
     * Update and Cancel, type 2 gets Update and Exit, type 3 gets only Update, and an entry of 10
     * gets no dialog. As in checkTransfer, the dialog cannot be dismissed by back or outside taps.
     */
    private void checkUpdate() {
        if (!AutoStamperActivity.this.isFinishing()) {
            if (mConnectionDetector.check_internet(this)) {
                for (int i = 0; i < mUpdateList.size(); i++) {
                    int version_code = mUpdateList.get(i).getVersion_code();
                    int update_type = mUpdateList.get(i).getUpdate_type();
                    String update_title = mUpdateList.get(i).getUpdate_title();
                    String update_text = mUpdateList.get(i).getUpdate_text();
                    final String APP_PNAME = getPackageName();

                    if (BuildConfig.VERSION_CODE < version_code && update_type != 0) {
                        if (!isFinishing()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AutoStamperActivity.this);

                            alertDialog.setCancelable(true);
                            alertDialog.setTitle(update_title);
                            alertDialog.setMessage(update_text);
                            alertDialog.setPositiveButton(getString(R.string.update), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The https store page is tried first; when no activity
                                    // handles it, ActivityNotFoundException falls back to the
                                    // market: scheme.
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PNAME));
                                        startActivity(intent);
                                    } catch (final android.content.ActivityNotFoundException anfe) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + APP_PNAME));
                                        startActivity(intent);
                                    }
                                    dialog.dismiss();
                                }
                            });

                            // Type 2 makes the only way past the dialog, other than updating,
                            // moving the task to the back and finishing this activity.
                            if (update_type == 2) {
                                alertDialog.setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        moveTaskToBack(true);
                                        finish();
                                    }
                                });
                            } else if (update_type == 1) {
                                alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            alertDialog.setCancelable(false);
                            // Showing Alert Message
                            alertDialog.show();
                        }
                    }
                }
            }
        }
    }

    /**
     * EventBus delivers on the main thread. The fragment replaces the container content under the
     * given tag without a back stack entry, so back from it goes to the exit flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationEvent navigationEvent) {
        callFragment(navigationEvent.getFragment(), navigationEvent.getTag());
    }

    /**
     * Unregisters on every stop; onStart and onResume register again when the screen comes back.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the home fragment under the homeFragment tag, which onRequestPermissionsResult relies
     * on when forwarding permission results.
     */
    private void continueExecute() {
            callHomeFragment(HomeFragment.newInstance(AutoStamperActivity.this), "homeFragment");
    }

    /**
     * Below API 23 there is no overlay permission screen, so it returns. On API 26 and later it
     * opens the general overlay settings; on 23 to 25 it opens the page for this package through a
     * package: URI. The result comes back to onActivityResult with requestCode.
     */
    private void requestSystemAlertPermission(Activity context, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final String packageName = getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivityForResult(intent, requestCode);
        } else {
            final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * One SingleItemListModel per string in the language_list array, each starting unselected
     * (false), in array order.
     */
    private ArrayList<SingleItemListModel> languageList() {
        ArrayList<SingleItemListModel> languageList = new ArrayList<>();
        String[] language = getResources().getStringArray(R.array.language_list);
        for (String lang : language) {
            SingleItemListModel singleItemListModel = new SingleItemListModel(lang, false);
            languageList.add(singleItemListModel);
        }
        return languageList;
    }

    /**
     * The location-settings result is handled first, and then every result, including that one, is
     * passed to the fragment in frame_container, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // The user declined turning on location, so createLocationRequest stops
                    // asking until the activity is recreated.
                    case Activity.RESULT_CANCELED:
                        mRequestingLocationUpdates = false;
                }
                break;
            }
            if (getSupportFragmentManager().getFragments() != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (fragment != null){
                fragment.onActivityResult(requestCode,resultCode,data);
            }
            }else{
                finish();
            }
    }

    /**
     * Re-reads the navigation view, drawer and toolbar; called from onCreate and onResume, and
     * onNavigationItemSelected and onClick look the drawer up again the same way.
     */
    public void init() {
        mNavigationView = findViewById(R.id.nav_view);
        drawer = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * Back handling order: close an open drawer, then the exit dialog (when F.O()
     * holds and the device is online), and otherwise press-back-twice-to-exit.
     */
    public void exitApplication() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {
            if (F.O() && mConnectionDetector.check_internet(this)) {
                    ViewDialog alert = new ViewDialog();
                    alert.showDialog();
            } else {
                // The second press must come within 3000 ms of the last. A first press at 10,000
                // shows the snackbar and stores 10,000; a press at 12,500 exits because 13,000 is
                // later, while a press at 14,000 shows the snackbar again and restarts the window.
                if (mBackPressed + 3000 > System.currentTimeMillis()) {
                    // Calls the superclass directly so it does not come back through this class's
                    // onBackPressed; with no back stack the activity finishes.
                    super.onBackPressed();
                } else {
                    final Snackbar snackbar = Snackbar.make(toolbar, getString(R.string.txt_press_again_to_exit), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                mBackPressed = System.currentTimeMillis();
            }
        }

    }


    /**
     * The back stack is non-empty only after callFragmentWithBackStack, which is the only path
     * that calls addToBackStack.
     */
    @Override
    public void onBackPressed() {

        final int count = getSupportFragmentManager().getBackStackEntryCount();

        // A registered listener takes the press even when fragments are on the back stack.
        if (onBackPressedListener != null){
            onBackPressedListener.doBack();
        }else{
            if (count == 0) {
                exitApplication();
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                if (fragment != null){
                    // Leaving the fragment tagged locationFragment re-checks the stored
                    // location_type and may start a new fix.
                    switch (fragment.getTag()) {
                        case "locationFragment": {
                            createLocationRequest();
                            break;
                        }
                    }
                }
                // popBackStack is async, so the previous fragment returns after this method ends.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Home posts a NavigationEvent; settings, help and other apps open activities and check menu
     * items 1, 2 and 3; say thanks and share leave the check mark as it is. Other apps offline
     * shows a snackbar and falls back to home. Every path closes the drawer and returns true,
     * which marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_home) {
            EventBus.getDefault().post(new NavigationEvent(HomeFragment.newInstance(AutoStamperActivity.this), "homeFragment", 0));
            mNavigationView.getMenu().getItem(0).setChecked(true);
        } else if (id == R.id.nav_setting) {
            Intent intent = new Intent(AutoStamperActivity.this, SettingActivity.class);
            startActivity(intent);
            mNavigationView.getMenu().getItem(1).setChecked(true);
        } else if (id == R.id.nav_help_support) {
            Intent intent = new Intent(AutoStamperActivity.this, HelpSupportActivity.class);
            startActivity(intent);
            mNavigationView.getMenu().getItem(2).setChecked(true);
        } else if (id == R.id.nav_say_thanks) {
            CommonFunction.showSayThanksDialog(AutoStamperActivity.this);
        } else if (id == R.id.nav_share_app) {
            mCommonFunction.shareApp(AutoStamperActivity.this);
        } else if (id == R.id.nav_other_apps) {
            if (mConnectionDetector != null && mConnectionDetector.check_internet(AutoStamperActivity.this)) {
                Intent intent = new Intent(AutoStamperActivity.this, Otherapps.class);
                startActivity(intent);
                mNavigationView.getMenu().getItem(3).setChecked(true);
            } else {
                    final Snackbar snackbar = Snackbar.make(drawer_layout, getString(R.string.no_internet_available), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                EventBus.getDefault().post(new NavigationEvent(HomeFragment.newInstance(AutoStamperActivity.this), "homeFragment", 0));
                mNavigationView.getMenu().getItem(0).setChecked(true);
            }
        }
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * new Handler() binds to the calling thread's looper (the main thread here), so the
     * transaction runs after the current message. commitAllowingStateLoss avoids the exception
     * that commit throws after the state has been saved.
     */
    private void callHomeFragment(final Fragment fragment, final String fragmentTag) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragment, fragmentTag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Same replace as callHomeFragment but run at once; called from the EventBus handler on the
     * main thread.
     */
    private void callFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * A fresh instance per exit attempt inflates a new partial_exit_popup view, so the view given
     * to setView never already has a parent from an earlier dialog.
     */
    public class ViewDialog {

        final View dialogView = View.inflate(AutoStamperActivity.this, R.layout.partial_exit_popup, null);

        /**
         * Builds the exit dialog, fills it with a promoted app when one is available, wires the
         * exit button, and shows it unless it is already showing; nothing happens while the
         * activity is finishing.
         */
        public void showDialog() {
            if (!AutoStamperActivity.this.isFinishing()) {

                AlertDialog.Builder alert = new AlertDialog.Builder(AutoStamperActivity.this);

                alert.setView(dialogView);

                Button exitbtn = dialogView.findViewById(R.id.exit);
                final ProgressBar mProgressBar = dialogView.findViewById(R.id.progresbar);
                final ImageView mImageViewFeatureGraphic = dialogView.findViewById(R.id.exit_image_icon);
                final TextView mTextViewAppName = dialogView.findViewById(R.id.exit_text_view_app_name);
                final TextView mTextViewAppDesc = dialogView.findViewById(R.id.exit_text_view_app_desc);
                final ImageView mImageView = dialogView.findViewById(R.id.exit_big_image);
                final MaterialButton mInstall = dialogView.findViewById(R.id.exit_btnInstall);

                // The dialog is created before the promo is filled so the Install listener can
                // dismiss this exact dialog.
                alertExitDialog = alert.create();
                alertExitDialog.setCancelable(true);
                if ( !AutoStamperActivity.this.isFinishing()) {
                    exitbannerrefreshAd(mProgressBar, mImageViewFeatureGraphic, mTextViewAppName, mTextViewAppDesc, mImageView, mInstall, alertExitDialog);
                }

                exitbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the task to the back before finishing, then cancels the dialog and
                        // clears the shared reference.
                        AutoStamperActivity.this.moveTaskToBack(true);
                        if (alertExitDialog != null && alertExitDialog.isShowing()) {
                            alertExitDialog.cancel();
                            alertExitDialog = null;
                        }
                        finish();
                    }
                });

                if (alertExitDialog != null && !alertExitDialog.isShowing()) {
                    alertExitDialog.show();
                }
            }
        }

        /**
         * Does nothing offline. With promoted apps on hand it fills the dialog at once; otherwise
         * it shows the progress bar and calls fetchConfigData, which returns the same list as it
         * stands, with entries parsed by its callback used by a later dialog.
         */
        private void exitbannerrefreshAd(ProgressBar mProgressBar, final ImageView mImageViewFeatureGraphic, TextView mTextViewAppName, TextView mTextViewAppDesc, ImageView mImageView, Button mInstall, AlertDialog alertExitDialog) {
            if (mConnectionDetector.check_internet(AutoStamperActivity.this)) {
                try {
                    if (mOtherAppGetSet != null && mOtherAppGetSet.size() > 0){
                        setData(mProgressBar, mImageViewFeatureGraphic, mTextViewAppName, mTextViewAppDesc, mImageView, mInstall, alertExitDialog);
                    }else {
                        mProgressBar.setVisibility(View.VISIBLE);
                      mOtherAppGetSet = fetchConfigData();
                      if (mOtherAppGetSet.size() > 0){
                        setData(mProgressBar, mImageViewFeatureGraphic, mTextViewAppName, mTextViewAppDesc, mImageView, mInstall, alertExitDialog);
                      }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void setData(ProgressBar mProgressBar, final ImageView mImageViewFeatureGraphic, TextView mTextViewAppName, TextView mTextViewAppDesc, ImageView mImageView, Button mInstall, AlertDialog alertExitDialog) {
            // nextInt(size) gives an index from 0 to size minus 1; with five apps any of 0 to 4 is
            // chosen, and each showing of the dialog can pick a different one.
            int idx = new Random().nextInt(mOtherAppGetSet.size());
            final OtherAppGetSet random = mOtherAppGetSet.get(idx);
            if (!AutoStamperActivity.this.isFinishing()) {
                // Glide is bound to the activity's lifecycle, so the loads stop when the activity
                // is destroyed.
                Glide.with(AutoStamperActivity.this).load(random.getApp_icon_url()).into(mImageViewFeatureGraphic);
                Glide.with(AutoStamperActivity.this).load(random.getApp_feature_garphic()).into(mImageView);
                mTextViewAppName.setText(random.getApp_name());
                mTextViewAppDesc.setText(random.getApp_desc());
                mInstall.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before either path. An installed app with a
                        // launch intent is opened; otherwise the store page opens, https first
                        // with a market: fallback.
                        final String appPackageName = random.getApp_package_name();
                        boolean isAppInstalled = appInstalledOrNot(appPackageName);
                        if (alertExitDialog != null)
                            alertExitDialog.dismiss();
                        Intent launchIntent = getPackageManager()
                                .getLaunchIntentForPackage(appPackageName);
                        if (isAppInstalled && launchIntent != null) {
                            startActivity(launchIntent);
                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            }
                        }
                    }

                    // getPackageInfo throws NameNotFoundException when the package is not visible
                    // as installed, and that maps to false.
                    private boolean appInstalledOrNot(String packageName) {
                        PackageManager pm = getPackageManager();
                        boolean app_installed = false;
                        try {
                            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            app_installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed = false;
                        }
                        return app_installed;
                    }
                });
            }
        }
    }



    /**
     * Unlike callFragment, this adds a back stack entry, so back pops it and plays the pop
     * animations. commit throws after the state has been saved, and the empty catch then skips the
     * swap.
     */
    public void callFragmentWithBackStack(Fragment fragment, String tag) {
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.frame_container, fragment, tag);
            // A null name means the entry can only be popped in order, not by name.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }catch (Exception e){
        }

    }


    @Override
    public void onClick(View v) {
        // Only the premium row is handled; it closes the drawer before opening the upgrade screen.
        switch (v.getId()){
            case R.id.linearlayout_get_premium:{
                drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
                callUpgrade();
                break;
            }
        }
    }

    /**
     * Opens InAppNewAct only when online; otherwise a snackbar on the drawer reports no internet.
     */
    public void callUpgrade() {
        if (mConnectionDetector.check_internet(AutoStamperActivity.this)) {
            Intent intent = new Intent(AutoStamperActivity.this, InAppNewAct.class);
            startActivity(intent);
        } else {
                mCommonFunction.showSnackBar(drawer_layout, getString(R.string.no_internet_available));
        }
    }

    /**
     * Permission results go on only when the fragment in frame_container has the homeFragment tag;
     * results while any other fragment is shown stop here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getSupportFragmentManager().getFragments() != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (fragment != null) {
                switch (fragment.getTag()) {
                    case "homeFragment": {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Asks Play Core for update info. An available update that allows FLEXIBLE starts the flexible
     * flow with MY_REQUEST_CODE; an update already downloaded is installed with completeUpdate.
     * Any other state does nothing.
     */
    private void checkFlaxibleUpdate() {
        if (!AutoStamperActivity.this.isFinishing()){
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE,
                                AutoStamperActivity.this, MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    if (appUpdateManager != null)
                        appUpdateManager.completeUpdate();

                }
            }
        });
        }
    }


    /**
     * Only the service-connection and purchase-history callbacks do work; the SKU and
     * purchase-update callbacks are empty.
     */
    public PurchaseHelper.PurchaseHelperListener getInAppHelperListener() {
        return new PurchaseHelper.PurchaseHelperListener() {
            @Override
            public void onServiceConnected(int resultCode) {
                // Sends the query that loadData deferred because billing was not yet connected,
                // then clears the flag so the query goes out once.
                if (isPurchaseQueryPending) {
                    purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
                    isPurchaseQueryPending = false;
                }
            }

            @Override
            public void onPurchasehistoryResponse(List<com.android.billingclient.api.Purchase> history) {
                if (history != null && packageInAppList != null && packageInAppList.size() > 0) {
                    HelperClass.purchaseHistory = history;
                    List<String> NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP = new ArrayList<>();
                    NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP.add(packageInAppList.get(0).getFontName());
                    NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP.add(packageInAppList.get(1).getFontName());
                    NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP.add(packageInAppList.get(2).getFontName());
                    NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP.add(packageInAppList.get(3).getFontName());

                    List<String> inApp = new ArrayList<>(NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP);
                    List<String> purchasedProductListInApp = SearchHelper.getPurchasedProductIdListing(history);
                    // retainAll keeps the listed ids that appear among the purchased ones, so each
                    // purchased product is handled once even if history lists it more than once.
                    inApp.retainAll(purchasedProductListInApp);
                    for (String packagename : inApp) {
                        if (packagename.equals(packageInAppList.get(0).getFontName())) {
                            A.callInappVerification(AutoStamperActivity.this, 1);
                        } else if (packagename.equals(packageInAppList.get(1).getFontName())) {
                            A.callInappVerification(AutoStamperActivity.this, 2);
                        } else if (packagename.equals(packageInAppList.get(2).getFontName())) {
                            A.callInappVerification(AutoStamperActivity.this, 1);
                        } else if (packagename.equals(packageInAppList.get(3).getFontName())) {
                            A.callInappVerification(AutoStamperActivity.this, 1);
                        }
                    }
                    // removeAll leaves only ids with no purchase; when everything is bought, no
                    // SKU query is sent.
                    NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP.removeAll(purchasedProductListInApp);
                    if (NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP.size() > 0)
                        purchaseInAppHelper.getSkuDetails(NON_CONSUMABLE_PRODUCT_ID_LISTING_IN_APP, BillingClient.SkuType.INAPP);
                }
            }

            @Override
            public void onSkuQueryResponse(List<SkuDetails> skuDetails) {
            }

            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
            }

        };
    }

    /**
     * Checks the billing connection on a new thread. When connected, purchased items are queried
     * right away; otherwise isPurchaseQueryPending is set so onServiceConnected sends the query.
     */
    private void loadData() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (purchaseInAppHelper != null && purchaseInAppHelper.isServiceConnected()) {
                    purchaseInAppHelper.getPurchasedItems(BillingClient.SkuType.INAPP);
                } else {
                    isPurchaseQueryPending = true;
                }
            }
        });
        t.start();
    }

    /**
     * Ends the billing connection of the current PurchaseHelper before the activity is torn down;
     * with no in-app data there is no helper to end.
     */
    @Override
    protected void onDestroy() {
        if (purchaseInAppHelper != null)
            purchaseInAppHelper.endConnection();
        super.onDestroy();
    }
}
