/*
 * Settings screen built from the activity_settings preference resource. onCreate gives the
 * auto-sync delay and location-threshold lists a default entry when they have none, links the
 * delay list's enabled state to the auto-sync checkbox and attaches change listeners. onResume and
 * onPause reload the stored values into app.session. Section number 7 is reported to MainActivity
 * on attach.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.support.v4.preference.PreferenceFragment;

import com.google.android.gms.analytics.GoogleAnalytics;


@SuppressWarnings("deprecation")
public class SettingsFragment extends PreferenceFragment implements StationUpdateListener {

	App app;

	public SettingsFragment() {
		Bundle args = new Bundle();
		args.putInt("section_number", 7);
		setArguments(args);
	}
	
	@Override
    public void refresh() {
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
		app = (App) activity.getApplication();
	}

	@Override
	public void onLocationChanged(Location location) {}
	
	@Override
	public void onCreate(Bundle savedState) {
		super.onCreate(savedState);
        addPreferencesFromResource(R.layout.activity_settings);
        
        CheckBoxPreference autoSyncPref = (CheckBoxPreference) findPreference("autoSyncEnabled");
        ListPreference autoSyncDelayPref = (ListPreference) findPreference("autoSyncDelay");

		// With no stored value, the delay list takes its second entry, index 1, from the resource.
		if (autoSyncDelayPref.getValue() == null) {
			autoSyncDelayPref.setValueIndex(1);
		}
        
        // The checkbox listener updates the delay list on later changes; the check below sets its
        // starting state.
        autoSyncPref.setOnPreferenceChangeListener(
        		new AutoSyncPreferenceListener(this, autoSyncDelayPref));
        
        if (!autoSyncPref.isChecked()) {
        	autoSyncDelayPref.setEnabled(false);
        }
        
        autoSyncDelayPref.setOnPreferenceChangeListener(new AutoSyncDelayPreferenceListener(this));
        
        ListPreference locationThreshold = (ListPreference) findPreference("locationUpdateThresholdInMeters");
        
        // With no stored value, the threshold list takes its first entry.
        if (locationThreshold.getValue() == null) {
        	locationThreshold.setValueIndex(0);
        }
        
        locationThreshold.setOnPreferenceChangeListener(new LocationThresholdPreferenceListener(this));
        
	}

	@Override
	public void onStart() {
		super.onStart();
		app.getTracker(TrackerType.APP_TRACKER).setScreenName("Settings Fragment");
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MainActivity activity = (MainActivity)getActivity();
		if (activity.currentFragment != activity.settingsFragment) {
			activity.currentFragment = activity.settingsFragment;
		}
		activity.title = getString(R.string.title_section7);
		activity.setUpActionBar();

		// The null check skips the reload when onAttach has not set app.
		if (app != null) {
			app.session.loadSettings();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Reloading on pause copies the values changed on this screen into app.session; nothing is
		// saved from here.
		if (app != null) {
			app.session.loadSettings();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
	}
}
