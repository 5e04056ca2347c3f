/*
 * Shows the help and support screen: it fills in the version label and the toolbar title, wires
 * six clickable rows to one click handler, and may load a banner ad. Clicks either finish the
 * activity, open the website in an external app, open the privacy policy in
 * InternalBrowserActivity, or swap a help fragment into frame_container on the back stack. The
 * banner reference made in loadAds is shared with onResume, onPause and onDestroy, which forward
 * those lifecycle events to it only when it exists.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.valtano.addtextandtimestampongalleryphotos.BuildConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.fragment.ContactSupportFragment;
import com.valtano.addtextandtimestampongalleryphotos.fragment.FrequentAnswerQuestionFragment;
import com.valtano.addtextandtimestampongalleryphotos.fragment.SendErrorFragment;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.util.Admob;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;

/**
 *
 * This class is used for describing Help and support activity.
 *
 *
 */
public class HelpSupportActivity extends AppCompatActivity implements View.OnClickListener {

   
    static {
        // Runs once when the class is first initialised, before any instance exists; if the native
        // library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the activity
        // cannot start.
        System.loadLibrary("Native");
    }

    private FrameLayout banner_native_frameLayout;

    private TextView mTextViewToolbarTitle;
    private RelativeLayout mToolbarImageViewNav;
    private RelativeLayout mRelativeLayoutWebsite;
    private RelativeLayout mRelativeLayoutFaq;
    private RelativeLayout mRelativeLayoutContactSupport;
    private RelativeLayout mRelativeLayoutSendError;
    private RelativeLayout mRelativeLayoutPrivacyPolicy;
    private PreferenceHelper adHelper;

    /**
     * Created with the activity and reused by onClick to gate the FAQ and privacy policy rows on
     * network access.
     */
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private AdView mAdView;
    /**
     *
     * onCreate - invokes when Help and support activity gets created.
     *
     * @param savedInstanceState - Bundle.
     *
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every ID looked up below must exist in this layout, otherwise findViewById returns null
        // and the setText or setOnClickListener calls throw.
        setContentView(R.layout.fragment_help_support);

        mToolbarImageViewNav = (RelativeLayout) findViewById(R.id.toolbar_back);
        mRelativeLayoutWebsite = (RelativeLayout) findViewById(R.id.relativelayout_website);
        mRelativeLayoutFaq = (RelativeLayout) findViewById(R.id.relativelayout_faq);
        mRelativeLayoutContactSupport = (RelativeLayout) findViewById(R.id.relativelayout_contact_support);
        mRelativeLayoutSendError = (RelativeLayout) findViewById(R.id.relativelayout_senderror);
        mRelativeLayoutPrivacyPolicy = (RelativeLayout) findViewById(R.id.relativelayout_privacy_policy);
        mTextViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView textViewVersion = (TextView) findViewById(R.id.textview_version_value);

        textViewVersion.setText(BuildConfig.VERSION_NAME);

        mTextViewToolbarTitle.setText(getString(R.string.nav_help_support));

        // All six views share this activity as their listener, so onClick tells them apart only by
        // view ID.
        mToolbarImageViewNav.setOnClickListener(this);
        mRelativeLayoutWebsite.setOnClickListener(this);
        mRelativeLayoutFaq.setOnClickListener(this);
        mRelativeLayoutContactSupport.setOnClickListener(this);
        mRelativeLayoutSendError.setOnClickListener(this);
        mRelativeLayoutPrivacyPolicy.setOnClickListener(this);
        // Called last, after setContentView, because loadAds looks up framelayout_ads in the
        // inflated layout.
        loadAds();
    }

    /**
     * Holds the banner returned by Admob, or stays null when loadAds skips loading, which is why
     * each lifecycle method checks it before use.
     */
    private AdView adView;

    private void loadAds() {
      ConnectionDetector connectionDetector=new ConnectionDetector();
        // The conditions short-circuit in order: the activity must not be finishing, F.O() must
        // return true, and the network check must pass; if any one fails, no banner request is
        // made.
        if (!isFinishing() && F.O() && connectionDetector.check_internet(HelpSupportActivity.this)) {
           adView =new Admob().loadBanner(findViewById(R.id.framelayout_ads), HelpSupportActivity.this);
        }
    }




    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, before the banner is resumed.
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

    /**
     *
     * onClick - Determines which child view click and invokes related function.
     *
     * @param view - View which is clicked.
     *
     *
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch(id) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.relativelayout_website:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW hands the site URL to whatever external app handles it;
                // startActivity throws ActivityNotFoundException if no app can.
                intent.setData(Uri.parse(BuildConfig.AUTOSTAMPER));
                startActivity(intent);
                break;
            case R.id.relativelayout_faq:
                // With no connection the FAQ fragment is not shown; only a short snackbar appears.
                if (mConnectionDetector != null && mConnectionDetector.check_internet(this))
                    callFragment(new FrequentAnswerQuestionFragment(),"frequentAnswerQuestionFragment");
                else
                    Snackbar.make(mRelativeLayoutFaq,getString(R.string.no_internet_available),Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.relativelayout_contact_support:
                // Contact support and send error open their fragments without any network check.
                callFragment(new ContactSupportFragment(),"contactSupportFragment");
                break;
            case R.id.relativelayout_senderror:
                callFragment(new SendErrorFragment(),"sendErrorFragment");
                break;
            case R.id.relativelayout_privacy_policy:
                // Unlike the website row, the privacy policy opens inside the app, and only when
                // the network check passes.
                if (mConnectionDetector != null && mConnectionDetector.check_internet(this))
                    callBrowser(BuildConfig.AUTOSTAMPER_PRIVACYPOLICY);
                else
                    Snackbar.make(mRelativeLayoutFaq,getString(R.string.no_internet_available),Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     *
     * callBrowser - Starts the Internal Browser Activity.
     *
     * @param url - URL to be load.
     *
     *
     */
    private void callBrowser(String url) {
        Intent intent = new Intent(this, InternalBrowserActivity.class);
        // The URL travels as the intent's data URI for InternalBrowserActivity to read.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     *
     * callFragment - Replaces the frame container with the given fragment and adds it to the back stack.
     *
     * @param fragment - Fragment class.
     * @param tag - Fragment Tag name.
     *
     *
     */
    private void callFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment frame_container currently holds. addToBackStack(null)
        // lets the Back button pop back to the help list instead of finishing the activity. Each
        // tap pushes a new entry, so tapping the same row twice stacks two entries.
        fragmentTransaction.replace(R.id.frame_container, fragment, tag);
        fragmentTransaction.addToBackStack(null);
        // commit only schedules the transaction to run later on the main thread; calling it after
        // the activity state is saved throws IllegalStateException.
        fragmentTransaction.commit();
    }
}
