/*
 * Settings screen with one on/off switch whose state is read from T.N() and written back through
 * N.T on each change, with a label that mirrors it. onCreate binds the views, builds a language
 * list from resources and syncs the switch and label. It then loads a banner ad when F.O() allows
 * it and a connection exists. The banner's adView is resumed, paused and destroyed along with the
 * activity, and the native library is loaded when the class is initialized.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import java.util.ArrayList;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    AdView adView;
    /**
     * Rebuilt by languageList from the language_list array resource, with each entry starting
     * unselected.
     */
    private ArrayList<SingleItemListModel> singleItemListModels = new ArrayList<>();
    private TextView mTextViewToolbarTitle, mToggleText;
    private RelativeLayout mToolbarImageViewNav;
    private SwitchCompat mSwitchToggle;
    private CommonFunction mCommonFunction;
    private PreferenceHelper appKeys;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        mToolbarImageViewNav = findViewById(R.id.toolbar_back);
        mTextViewToolbarTitle = findViewById(R.id.toolbar_title);
        mToggleText = findViewById(R.id.textview_stamp_notification_value);
        mSwitchToggle = findViewById(R.id.switch_on_off);
        languageList();
        mCommonFunction = new CommonFunction();
        mTextViewToolbarTitle.setText(getString(R.string.nav_setting));
        mToolbarImageViewNav.setOnClickListener(this);
        // The listener is attached before setChecked, so the call below fires onCheckedChanged
        // whenever T.N() differs from the switch's current state. That passes the same value back
        // to N.T and sets the label.
        mSwitchToggle.setOnCheckedChangeListener(this);
        mSwitchToggle.setChecked(T.N());
        if (T.N()) {
            mToggleText.setText(getString(R.string.text_on));
        } else {
            mToggleText.setText(getString(R.string.text_off));
        }
        loadAds();
    }

    private void loadAds() {
        ConnectionDetector connectionDetector = new ConnectionDetector();
        // No banner is requested if the activity is already finishing, if F.O() returns false, or
        // when offline. adView then stays null, which is why each lifecycle method checks it.
        if (!isFinishing()) {
            if (F.O()) {
                if (connectionDetector.check_internet(SettingActivity.this)) {
                    Admob admob = new Admob();
                    FrameLayout adContainerView = findViewById(R.id.framelayout_ads);
                    adView = admob.loadBanner(adContainerView, this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        A.V(this);
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    private ArrayList<SingleItemListModel> languageList() {
        // Cleared first, so repeated calls rebuild the list instead of appending a second copy of
        // every language.
        singleItemListModels.clear();
        String languages[] = getResources().getStringArray(R.array.language_list);
        for (int i = 0; i < languages.length; i++) {
            singleItemListModels.add(new SingleItemListModel(languages[i], false));
        }
        return singleItemListModels;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The label follows the switch: text_on when checked, text_off otherwise.
        if (isChecked) {
            N.T(true);
            mToggleText.setText(getString(R.string.text_on));
        } else {
            N.T(false);
            mToggleText.setText(getString(R.string.text_off));
        }
    }

    static {
        // Runs once when the class is first initialized, before onCreate. If the library cannot be
        // found, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be
        // initialized.
        System.loadLibrary("Native");
    }

}
