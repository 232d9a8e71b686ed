/*
 * Sets up location tracking once the Play services location client connects. It first passes any
 * last known fix straight to the activity, then asks for ongoing updates through a new
 * LocationUpdateListener. A disconnection is only logged.
 */
package lk.dialog.touchfuel;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationRequest;

class LocationConnectionCallbacks implements GooglePlayServicesClient.ConnectionCallbacks {
    final MainActivity activity;

    LocationConnectionCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        Log.d(activity.TAG,"Disconnected from Google Location Services.");
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(activity.TAG,"Connected to Google Location Services- location services is available");
        // getLastLocation can be null when no fix is known; then nothing is passed on.
        Location location = activity.locationClient.getLastLocation();
        if(location!=null) {
            activity.onLocationChanged(location);
        }

        activity.locationRequest = LocationRequest.create();
        // Updates are sent only after the device has moved at least the session's threshold
        // distance.
        activity.locationRequest.setSmallestDisplacement((float) activity.app.session.getLocationThreshold());
        activity.locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // 5*60*1000 ms is a five-minute normal interval; updates can still arrive as often as
        // every 10 seconds when other requests produce them.
        activity.locationRequest.setInterval(5*60*1000L);
        activity.locationRequest.setFastestInterval(10*1000L);

        activity.locationClient.requestLocationUpdates(activity.locationRequest, new LocationUpdateListener(this));
    }
}
