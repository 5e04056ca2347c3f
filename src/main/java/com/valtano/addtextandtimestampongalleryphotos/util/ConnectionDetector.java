/*
 * Reports connectivity from the active network's NetworkInfo, returning false when there is no
 * ConnectivityManager, no active network, or that network is not connected.
 */
package com.valtano.addtextandtimestampongalleryphotos.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection right now.
 */
public class ConnectionDetector {

    public boolean check_internet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
