package lk.dialog.touchfuel;

import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.maps.model.Marker;

/**
 * Marker handler used when Maps is installed but navigation is unavailable.
 */
class LocationSettingsMarkerListener implements com.google.android.gms.maps.j {

	final StationFragment fragment;

	LocationSettingsMarkerListener(StationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(Marker marker) {
		// Sends the user to system location settings to enable location.
		Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);           
        fragment.getActivity().startActivity(settingsIntent);              
	}
}
