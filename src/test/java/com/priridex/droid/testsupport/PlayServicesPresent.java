package com.priridex.droid.testsupport;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host: the device has Google Play services, as the app requires at start (the splash checks
 * them first). Robolectric's device has no Play services package, so its availability check
 * answers SUCCESS here. Used with {@code @Config(shadows = PlayServicesPresent.class,
 * instrumentedPackages = "com.google.android.gms.common")}.
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesPresent {

    @Implementation
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
