/*
 * Opens the system location source settings when StationFragment's location message is tapped;
 * onResume sets it only when no last known location could be updated.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class StationLocationClickListener implements View.OnClickListener {

	final StationFragment fragment;

	StationLocationClickListener(StationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);           
        // The message is checked again in onResume(), not here.
        fragment.getActivity().startActivity(settingsIntent);  
		
	}
}
