/*
 * Reacts to a change of the location threshold setting. The fragment's app session takes the
 * parsed number. The value is then read back from the session and logged under the tag "location
 * ", which shows what the session actually holds.
 */
package lk.dialog.touchfuel;

import android.preference.Preference;
import android.util.Log;

/**
 * Stores a changed preference value as the session's location threshold.
 */
class LocationThresholdPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settings;

    LocationThresholdPreferenceListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value must be an integer string; anything else throws NumberFormatException.
        this.settings.app.session.setLocationThreshold(Integer.parseInt(newValue.toString()));
        Log.v("location ", settings.app.session.getLocationThreshold() + "");
        // Returning true lets the preference keep the new value.
        return true;
    }
}
