package com.fentefen.cnn;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoder in tests: every Geocoder answers the addresses that Backend.fixLocation
 * gave (Robolectric's own shadow keeps them per Geocoder instance); Backend clears them before
 * each test.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
    static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
