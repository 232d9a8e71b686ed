/*
 * Handles a tap on a marker's info window by opening the system location source settings;
 * StationFragment registers it only when Google Maps is installed but navigation is not possible.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class LocationSettingsMarkerListener implements GoogleMap.OnInfoWindowClickListener {

	final StationFragment fragment;

	LocationSettingsMarkerListener(StationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);           
        fragment.getActivity().startActivity(settingsIntent);              
	}
}
