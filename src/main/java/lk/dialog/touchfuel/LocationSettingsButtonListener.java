/*
 * Opens the system location-source settings screen when the view is tapped, starting it through
 * the map fragment's activity.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsButtonListener implements View.OnClickListener
{
	final MapFragment f;

	LocationSettingsButtonListener(MapFragment mapF) {
		f = mapF;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		f.getActivity().startActivity(intent);
	}
}
