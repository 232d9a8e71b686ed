/*
 * Callbacks the station screens implement for location changes and data refreshes.
 */
package lk.dialog.touchfuel;

import android.location.Location;

public interface StationUpdateListener {
	public void onLocationChanged(Location location);
    public void refresh();
}
