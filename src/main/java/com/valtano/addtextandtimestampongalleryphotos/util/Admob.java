package com.valtano.addtextandtimestampongalleryphotos.util;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtano.addtextandtimestampongalleryphotos.R;

/**
 * Puts ad views into their containers for free users. Callers decide whether ads show at all.
 */
public class Admob {

    /**
     * Replaces the container's content with a banner, asks the ad service for it and returns it;
     * the caller resumes, pauses and destroys it with its screen.
     */
    public AdView loadBanner(FrameLayout container, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ads_id));
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** Asks the ad service for a native ad of the given unit and shows it in the container once loaded. */
    public void bannerNative_GoogleAd(Context context, FrameLayout container, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(context);
                    adView.setNativeAd(nativeAd);
                    container.removeAllViews();
                    container.addView(adView);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
