/*
 * Opens the StationFragment for a tapped marker info window. The marker title is looked up in
 * MapFragment.markerStations to set the session's selected station. The fragment then replaces the
 * container and goes on the back stack, so Back returns to the map.
 */
package lk.dialog.touchfuel;

import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

	final MapFragment mapFragment;

	MarkerClickListener(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	public void onInfoWindowClick(Marker marker) {
		if ((mapFragment.markerStations != null) && (mapFragment.stations != null)) {
			// A title missing from the map gives null, so selectedStation becomes null.
			mapFragment.app.session.selectedStation = (Station) mapFragment.markerStations.get(marker.getTitle());
			MainActivity activity = (MainActivity) mapFragment.getActivity();

			// MainActivity creates the StationFragment once and reuses it afterwards.
			if (activity.stationFragment == null) {
				activity.stationFragment = new StationFragment();
			}

			activity.currentFragment = activity.stationFragment;

			FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.container, activity.stationFragment);

			fragmentTransaction.addToBackStack(null).commit();
		}
	}
}
