/* Stand-in for Play services location's LocationSettingsResponse (the fused provider needs the Play services app). */
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
