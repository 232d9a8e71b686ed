/*
 * Enables the auto-sync delay list only while the auto-sync checkbox is being switched on. The
 * listener runs before the new value is stored, so isChecked still reports the old state, and the
 * delay list is set to its opposite. Returning true lets the change be saved.
 */
package lk.dialog.touchfuel;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

class AutoSyncPreferenceListener implements Preference.OnPreferenceChangeListener
{
	final SettingsFragment settingsFragment;
	final ListPreference delayPreference;

	AutoSyncPreferenceListener(SettingsFragment settingsFragment, ListPreference delayPref)
	{
		this.settingsFragment = settingsFragment;
		this.delayPreference = delayPref;
	}

	public boolean onPreferenceChange(Preference preference, Object obj) {
		if (((CheckBoxPreference) preference).isChecked()){
			delayPreference.setEnabled(false);
		} else {
			delayPreference.setEnabled(true);
		}

		return true;
	}
}
