/* Stand-in for Google Mobile Ads (not served by any registry here): the view a native ad is shown in. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
    public void setNativeAd(NativeAd nativeAd) {}
}
