/*
 * On a tap on a station row, stores the matching Station from filteredStations as the session's
 * selected station, then shows MainActivity's shared StationFragment in the container and adds the
 * change to the back stack so Back returns to the list.
 */
package lk.dialog.touchfuel;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

class StationItemClickListener implements AdapterView.OnItemClickListener {

	final StationsFragment fragment;

	StationItemClickListener(StationsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position indexes filteredStations, the same list the row adapter was built over.
		fragment.app.session.selectedStation = (Station) fragment.filteredStations.get(position);

		// Any failure here, such as a host that is not a MainActivity, is only printed.
		try {
			MainActivity activity = (MainActivity) fragment.getActivity();
			// The detail fragment is kept in stationFragment and reused on later taps.
			if (activity.stationFragment == null) {
				activity.stationFragment = new StationFragment();
			}

			activity.currentFragment = activity.stationFragment;

			FragmentManager fragmentManager = activity.getSupportFragmentManager();

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container, activity.stationFragment);
			fragmentTransaction.addToBackStack(null).commit();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
}
