/*
 * Shows a two-column grid of other apps whose list comes from a Firebase Remote Config JSON value.
 * onCreate checks connectivity and shows a progress bar, then fetches and activates remote config.
 * When the fetch completes, displayData parses the value into OtherAppGetSet items and appends
 * them to the shared mOtherAppGetSet list. setOtherAppsData then binds that list through
 * OtherAppAdapter and hides the progress bar. Without a connection only the no-internet panel is
 * shown, and the toolbar back button finishes the activity.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.adapter.OtherAppAdapter;
import com.valtano.addtextandtimestampongalleryphotos.model.OtherAppGetSet;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Otherapps extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the parsed entries; displayData fills it and setOtherAppsData hands this same list to
     * OtherAppAdapter.
     */
    private ArrayList<OtherAppGetSet> mOtherAppGetSet = new ArrayList<>();
    ConnectionDetector connectionDetector = new ConnectionDetector();
    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewBack;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinearNoInternet;
    private OtherAppAdapter mOtherAppAdapter;
    private ProgressBar mProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_otherapps);
        mTextViewToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarImageViewBack = findViewById(R.id.toolbar_back);
        mLinearNoInternet = findViewById(R.id.linear_no_internet);
        mRecyclerView = findViewById(R.id.recycler_other_apps);
        mProgressbar = findViewById(R.id.ohterAppprogressbar);
        // Two columns, so five apps fill rows of 2, 2 and 1 items.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        // The grid takes no part in nested scrolling with a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mTextViewToolbarTitle.setText(getString(R.string.our_apps));
        mToolbarImageViewBack.setOnClickListener(this);
        // Connectivity is checked only here, so if the connection comes back later the screen
        // keeps the no-internet panel until the activity is created again.
        if (connectionDetector.check_internet(this)) {
            mProgressbar.setVisibility(View.VISIBLE);
            mLinearNoInternet.setVisibility(View.GONE);
            if (mOtherAppGetSet == null) {
                mOtherAppGetSet = new ArrayList<>();
            }
            // The fetch only starts while the list is empty, which guards against appending a
            // second copy of the entries.
            if (mOtherAppGetSet.size() == 0) {

                // Remote config is only used when a FirebaseApp is initialized; otherwise nothing
                // is fetched and the progress bar stays visible.
                if (!FirebaseApp.getApps(this).isEmpty()) {
                    final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();


                    // Cached values younger than 3600 seconds (one hour) are reused instead of
                    // being fetched from the server again.
                    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(3600)
                            .build();

                    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                    // Until a fetched value has been activated, our_apps_1 is read from these XML
                    // defaults.
                    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
                    // The listener is scoped to this activity, so the Tasks API removes it when
                    // the activity stops and it does not touch the views afterward.
                    mFirebaseRemoteConfig.fetchAndActivate()
                            .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Task<Boolean> task) {

                                    // displayData runs whether or not the fetch succeeded, so
                                    // after a failure it reads the last activated value or the
                                    // default.
                                    displayData();

                                }

                                private void displayData() {
                                    if (mFirebaseRemoteConfig != null) {
                                        // Expected shape: an object with an otherapps array whose
                                        // items each carry app_name, app_desc, app_package_name,
                                        // app_short_url, app_icon_url and app_feature_garphic as
                                        // strings.
                                        String value = mFirebaseRemoteConfig.getString("our_apps_1");
                                        try {
                                            JSONObject jsonObject = new JSONObject(value);
                                            JSONArray jsonArray = jsonObject.getJSONArray("otherapps");

                                            // A missing key in any item throws JSONException,
                                            // which leaves the loop. Items parsed before it stay
                                            // in the list, but the adapter is never set and the
                                            // progress bar keeps spinning.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject object = jsonArray.getJSONObject(i);
                                                String title = object.getString("app_name");
                                                String subtitle = object.getString("app_desc");
                                                String packageName = object.getString("app_package_name");
                                                String shortUrl = object.getString("app_short_url");
                                                String iconUrl = object.getString("app_icon_url");
                                                String feature_garphic = object.getString("app_feature_garphic");
                                                OtherAppGetSet otherAppGetSet = new OtherAppGetSet(title, subtitle, packageName, shortUrl, iconUrl, feature_garphic);
                                                mOtherAppGetSet.add(otherAppGetSet);
                                            }
                                            // An empty otherapps array leaves the progress bar
                                            // visible and the grid without an adapter.
                                            if (mOtherAppGetSet.size() > 0) {
                                                setOtherAppsData();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });


                }
            }
        } else {
            // No fetch is attempted on this branch, so the grid stays empty.
            mLinearNoInternet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back button is handled; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This is reached from the activity-scoped completion listener, which runs on the main thread,
     * so it can set the adapter and hide the progress bar directly.
     */
    private void setOtherAppsData() {
        mOtherAppAdapter = new OtherAppAdapter(this, mOtherAppGetSet);
        mRecyclerView.setAdapter(mOtherAppAdapter);
        mProgressbar.setVisibility(View.GONE);
    }


}
