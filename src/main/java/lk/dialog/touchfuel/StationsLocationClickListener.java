/*
 * Opens the system location source settings when the station list's location message is tapped;
 * StationsFragment sets it in onResume and clears it in onPause.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class StationsLocationClickListener implements View.OnClickListener {
	final StationsFragment fragment;

	StationsLocationClickListener(StationsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);           
        fragment.getActivity().startActivity(settingsIntent);		
	}	
}
