/*
 * Stand-in for a preference fragment on the support library's Fragment: the framework's
 * PreferenceManager inflates the preferences of an XML resource into the default shared
 * preferences, and the fragment's view is a list of them.
 */
package android.support.v4.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class PreferenceFragment extends Fragment {
    private PreferenceManager manager;
    private PreferenceScreen screen;

    public void addPreferencesFromResource(int preferencesResId) {
        if (manager == null) {
            manager = new PreferenceManager(getActivity(), 100);
        }
        screen = manager.inflateFromResource(getActivity(), preferencesResId, screen);
    }

    public Preference findPreference(CharSequence key) {
        return screen.findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        screen.bind(list);
        return list;
    }
}
