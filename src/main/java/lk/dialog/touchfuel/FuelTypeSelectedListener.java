/*
 * Reacts to a new choice in the fuel type spinner by asking the owning StationsFragment to
 * re-filter and redraw its station list; clearing the selection does nothing.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.AdapterView;

class FuelTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    
	final StationsFragment fragment;

	FuelTypeSelectedListener(StationsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent,
			View view, int pos, long id) {	
        fragment.filterStations();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
