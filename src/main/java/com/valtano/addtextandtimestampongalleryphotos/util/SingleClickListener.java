package com.valtano.addtextandtimestampongalleryphotos.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on one click and drops any further click that comes within
 * MIN_CLICK_INTERVAL ms of it, so a double tap does not run the action twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 800;

    private long mLastClickTime;

    public abstract void performClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (mLastClickTime != 0 && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = now;
        performClick(v);
    }
}
