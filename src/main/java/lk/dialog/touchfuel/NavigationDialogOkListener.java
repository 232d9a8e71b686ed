package lk.dialog.touchfuel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Starts turn-by-turn driving from the last location to the selected station.
 */
class NavigationDialogOkListener implements DialogInterface.OnClickListener {

	final NavigationMarkerListener listener;

	NavigationDialogOkListener(NavigationMarkerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Both lastLocation and selectedStation must be non-null here; setupMap attaches this path
		// only when lastLocation was set.
		Log.v("Station Fragment", listener.fragment.app.session.lastLocation + "");

		// Create a Uri from an intent string. Use the result
		// to create an Intent.

		String uri = "http://maps.google.com/maps?saddr=" + listener.fragment.app.session.lastLocation.getLatitude() + ","
				+ listener.fragment.app.session.lastLocation.getLongitude() + "&daddr="

				+ listener.fragment.app.session.selectedStation.latitude + ","
				+ listener.fragment.app.session.selectedStation.longitude + "&mode=driving";

		// Example: saddr=6.9,79.8&daddr=7.0,79.9&mode=driving.
		Intent navigationIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));

		// Use the Google Maps application
		// Make the Intent explicit by setting the Google Maps package
		navigationIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		// The explicit Maps class fails without the Maps app, which setupMap requires before using
		// this path.
		listener.fragment.startActivity(navigationIntent);
		

	}

}
