/*
 * Reads one cached position when constructed and never asks for updates afterwards. It tries the
 * GPS, network and passive providers in that order, and the coordinates come from the first
 * enabled provider that has a last known fix.
 */
package com.lanvalor.app.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known position (GPS, then network, then passive fixes); 0/0 when none. */
public class GPSTracker {
    private Location location;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            // An enabled provider can still return null, which leaves location null so the next
            // provider is tried. A fix already found blocks later providers.
            if (location == null && lm.isProviderEnabled(provider)) {
                location = lm.getLastKnownLocation(provider);
            }
        }
    }

    public double getLatitude() {
        // Returns 0 when no provider gave a fix, so "no location" reads the same as a real 0,0
        // position.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
