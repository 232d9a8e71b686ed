/*
 * Handles a failed connection to the Play services location client by logging it under the main
 * activity's tag; no retry or user message follows.
 */
package lk.dialog.touchfuel;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

class ConnectionFailListener implements GooglePlayServicesClient.OnConnectionFailedListener {
    final MainActivity activity;

    ConnectionFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(this.activity.TAG,"Failed to connect to Google Location Services.");
    }
}
