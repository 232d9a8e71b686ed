/*
 * Stand-in for the support library's preference fragment (shrunk names): the framework's
 * PreferenceManager inflates the preferences of an XML resource into the default shared
 * preferences, and the fragment's view is a list of them.
 */
package android.support.v4.e;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class a extends Fragment {
    private PreferenceManager manager;
    private PreferenceScreen screen;

    public void b(int preferencesResId) {
        if (manager == null) {
            manager = new PreferenceManager(getActivity(), 100);
        }
        screen = manager.inflateFromResource(getActivity(), preferencesResId, screen);
    }

    public Preference a(String key) {
        return screen.findPreference(key);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        screen.bind(list);
        return list;
    }
}
