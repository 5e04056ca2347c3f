/* Stand-in for Play services location's LocationCallback (the fused provider needs the Play services app). */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
