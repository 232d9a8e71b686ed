/*
 * The settings fragment supplies the app whose session receives the delay. The fragment's activity
 * must be a MainActivity, or the restart cast fails.
 */
package lk.dialog.touchfuel;

import android.preference.Preference;

/**
 * Applies a changed preference value as the session's auto-sync delay and restarts the sync timer.
 */
class AutoSyncDelayPreferenceListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settings;

    AutoSyncDelayPreferenceListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value must be an integer string; anything else throws NumberFormatException.
        this.settings.app.session.setAutoSyncDelay(Integer.parseInt(newValue.toString()));
        ((MainActivity) settings.getActivity()).startSyncTimer();
        // Returning true lets the preference save the new value as well.
        return true;
    }
}
