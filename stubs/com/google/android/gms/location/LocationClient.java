/*
 * Stand-in for Play services' LocationClient: hands on to the framework's
 * LocationManager, so its fixes reach the listener.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements GooglePlayServicesClient {
    final LocationManager manager;
    final ConnectionCallbacks callbacks;
    final List<android.location.LocationListener> listeners = new ArrayList<android.location.LocationListener>();

    public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    public void connect() {
        // Calls onConnected at once with a null hint, unlike Play services, which connects
        // asynchronously; the failure listener is never kept.
        callbacks.onConnected(null);
    }

    public void disconnect() {
        for (android.location.LocationListener listener : listeners) {
            manager.removeUpdates(listener);
        }
        listeners.clear();
    }

    public Location getLastLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        android.location.LocationListener forward = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.add(forward);
        // Uses only the passive provider and ignores priority and fastest interval, unlike Play
        // services, which chooses providers by priority.
        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.interval,
                request.smallestDisplacement, forward, Looper.getMainLooper());
    }
}
