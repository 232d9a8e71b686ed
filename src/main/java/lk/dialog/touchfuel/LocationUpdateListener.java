/*
 * Forwards each non-null location update from the Play services client to the main activity,
 * reached through the connection callbacks that created this listener.
 */
package lk.dialog.touchfuel;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

class LocationUpdateListener implements LocationListener {
    final LocationConnectionCallbacks connection;

    LocationUpdateListener(LocationConnectionCallbacks connection) {
        this.connection = connection;
    }

    @Override
    public void onLocationChanged(Location location) {
        if(location!=null) {
            this.connection.activity.onLocationChanged(location);
        }
    }
}
