/*
 * On a marker tap, asks whether to navigate with Google Maps; Ok goes to
 * NavigationDialogOkListener and Cancel to NavigationDialogCancelListener, both given this
 * listener to reach its fragment.
 */
package lk.dialog.touchfuel;

import android.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class NavigationMarkerListener implements GoogleMap.OnMarkerClickListener {

	final StationFragment fragment;

	NavigationMarkerListener(StationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        dialogBuilder.setTitle("Navigate using Google Maps?");                 
        
        dialogBuilder.setPositiveButton("Ok", new NavigationDialogOkListener(this));
        dialogBuilder.setNegativeButton("Cancel", new NavigationDialogCancelListener(this));

        dialogBuilder.show();
      
			// Returning true marks the tap as handled, so the map skips its default marker
			// behaviour.
			return true;

	}
}
