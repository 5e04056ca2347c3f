package com.valtano.addtextandtimestampongalleryphotos.util;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Puts ad views into their containers for free users. Callers decide whether ads show at all.
 * The ad service here is a stand-in, so the views stay empty.
 */
public class Admob {

    /**
     * Replaces the container's content with a banner and returns it; the caller resumes, pauses
     * and destroys it with its screen.
     */
    public AdView loadBanner(FrameLayout container, Activity activity) {
        AdView adView = new AdView(activity);
        container.removeAllViews();
        container.addView(adView);
        return adView;
    }

    /**
     * Replaces the container's content with the ad view for the given unit. The stand-in ad
     * service has no native ads to load for it, so the view stays empty.
     */
    public void bannerNative_GoogleAd(Context context, FrameLayout container, String adUnitId) {
        container.removeAllViews();
        container.addView(new AdView(context));
    }
}
