/*
 * Opens the system location-source settings screen on a tap, starting the intent from the map
 * fragment itself rather than from its activity.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {

    final MapFragment f;

    LocationSettingsClickListener(MapFragment mf) {
        f = mf;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        f.startActivity(intent);
    }
}
