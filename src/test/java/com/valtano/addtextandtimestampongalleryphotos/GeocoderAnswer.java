package com.valtano.addtextandtimestampongalleryphotos;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-only stand-in for the device's geocoding service, which the test host lacks: every
 * Geocoder answers with the addresses a test gives through answer(). Registered for all tests in
 * robolectric.properties, so there stays one sandbox.
 */
@Implements(Geocoder.class)
public class GeocoderAnswer {
    private static final List<Address> answer = new ArrayList<>();

    public static void answer(Address... addresses) {
        answer.clear();
        answer.addAll(List.of(addresses));
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(answer.subList(0, Math.min(maxResults, answer.size())));
    }
}
