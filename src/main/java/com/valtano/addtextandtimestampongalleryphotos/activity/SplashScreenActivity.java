/*
 * Splash screen that shows the app version, bumps launch counters, then moves on to
 * AutoStamperActivity after a delay, optionally showing a full-screen interstitial first. onResume
 * posts the delayed step. With F.O() true and a connection, it starts loading the ad, and after 7
 * seconds call shows it if it has loaded; otherwise it moves on after 3 seconds. Every route ends
 * in continueExecution, reached from the timer, ad dismissal or ad failure, and onPause cancels
 * whatever is still posted.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtano.addtextandtimestampongalleryphotos.BuildConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.PreferenceHelper;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

public class SplashScreenActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    private TextView moTvVersion;
    private ConnectionDetector mConnectionDetector = new ConnectionDetector();
    private Handler mHandler;
    PreferenceHelper appKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        moTvVersion = findViewById(R.id.txt_version);
        A.V(this);
        setVersionText();
        shareRateCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh Handler is created on each resume, and onPause removed the previous runnables,
        // so returning to the screen restarts the whole delay.
        mHandler = new Handler();
        if (F.O()) {
            if (mConnectionDetector.check_internet(SplashScreenActivity.this)) {
                // If loading fails before 7 seconds, onAdFailedToLoad moves on at once; the
                // pending 7-second runnable is then cleared by onPause as this activity finishes.
                loadAd();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        call();
                    }
                }, 7000);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        continueExecution();
                    }
                }, 3000);
            }
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    continueExecution();
                }
            }, 3000);
        }
    }
    /**
     * Runs once per onCreate. rate_count and share_count each rise by one per launch with no
     * limit, e.g. 0 becomes 1 on the first launch.
     */
    private void shareRateCount() {
        SharePref sharePref = new SharePref(this);
        int rateCount = sharePref.getInteger("rate_count", 0);
        rateCount = rateCount + 1;
        sharePref.setInteger("rate_count", rateCount);

        int share_count = sharePref.getInteger("share_count", 0);
        share_count = share_count + 1;
        sharePref.setInteger("share_count", share_count);

        int count_header = sharePref.getInteger("count_header", 0);
        // count_header stops at 4: after four launches it reads 4 and stays there.
        if (count_header < 4) {
            count_header = count_header + 1;
            sharePref.setInteger("count_header", count_header);
        }
        boolean ad_flag = sharePref.getBoolean("ad_flag", false);
        // ad_flag flips every launch. Its default is false, so the first launch stores true, the
        // second false, and so on.
        if (ad_flag) {
            sharePref.setBoolean("ad_flag", false);
        } else {
            sharePref.setBoolean("ad_flag", true);
        }
    }

    private void setVersionText() {
        // Shows the version string, a space and BuildConfig.VERSION_NAME.
        moTvVersion.setText(getResources().getString(R.string.version) + " " + BuildConfig.VERSION_NAME);
    }

    /**
     * Reached after the 7-second delay: shows the interstitial if it has loaded by then, otherwise
     * moves on without an ad.
     */
    void call() {
        if (interstitialAd != null) {
            interstitialAd.show(SplashScreenActivity.this);
        } else {
            continueExecution();
        }
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.splash_fs_ads_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Kept so call can show it; its callback sends the user on once the ad is
                // dismissed or fails to show.
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        continueExecution();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        continueExecution();
                    }

                    // Clearing the reference once the ad is shown means a later call cannot show
                    // the same ad again.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        interstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A load failure moves on immediately instead of waiting for the 7-second timer.
                interstitialAd = null;
                continueExecution();
            }
        });
    }

    private void continueExecution() {
        // Finishing right after starting the next screen keeps the splash off the back stack.
        startActivity(new Intent(SplashScreenActivity.this, AutoStamperActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops every posted runnable, so leaving the splash during the delay does not launch
        // AutoStamperActivity behind the user.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back presses are ignored, so the splash cannot be closed before it moves on.
     */
    @Override
    public void onBackPressed() {
    }

    static {
        // Loaded when the class is first initialized, before onCreate runs.
        System.loadLibrary("Native");
    }


}
