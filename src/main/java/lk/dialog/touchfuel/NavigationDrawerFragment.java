/*
 * Runs the navigation drawer: a list of six sections whose taps go through selectItem to the
 * host's onSelected, plus a card selector filled in onResume. The host must implement
 * SectionSelectionListener; onAttach stores it and onDetach clears it. The selected position is
 * saved in the instance state and restored in onCreate, which reselects it before any view exists.
 * The activity must call setUp after its layout is set, since isDrawerOpen and selectItem leave
 * the drawer alone until drawerLayout is assigned.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class NavigationDrawerFragment extends Fragment {

    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    View fragmentContainerView;
    App app;

    ListView drawerListView;
    /**
     * Zero based index of the selected entry; MainActivity also writes it when back returns to the
     * balance screen.
     */
    public int currentPosition = 0;

    /**
     * True when restored from saved state; setUp then does not force the drawer open.
     */
    private boolean fromSavedState;
    boolean userLearnedDrawer;

    private SectionSelectionListener callbacks;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerListView = (ListView) view.findViewById(R.id.fragment_navigation_drawer_item_list);
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

        // Six entries in order; position 4 shows the literal label Info and position 5 uses
        // title_section7, and MainActivity maps these positions to its info and settings sections.
        DrawerItemAdapter adapter = new DrawerItemAdapter(this, getActivity(), R.layout.fragment_navigation_drawer_list_item,
                Arrays.asList(
                        new DrawerItem(this, getString(R.string.title_section1), R.drawable.ic_info),
                        new DrawerItem(this, getString(R.string.title_section2), R.drawable.ic_history),
                        new DrawerItem(this, getString(R.string.title_section3), R.drawable.ic_stations),
                        new DrawerItem(this, getString(R.string.title_section4), R.drawable.ic_map),
                        new DrawerItem(this, "Info", R.drawable.ic_help),
                        new DrawerItem(this, getString(R.string.title_section7), R.drawable.ic_settings)
                )
        );
        drawerListView.setAdapter(adapter);
        // onCreate already ran selectItem while this list did not exist, so the restored position
        // is checked here.
        drawerListView.setItemChecked(currentPosition, true);
        return view;
    }

    /**
     * Returns false before setUp assigns drawerLayout.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    public void setUp(int fragmentId, DrawerLayout dLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        drawerLayout = dLayout;
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        ActionBar actionBar = getActionBarSupport();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout,
                R.drawable.ic_drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // The drawer opens by itself only when the learned flag is false and nothing was restored.
        if (!userLearnedDrawer && !fromSavedState) {
            drawerLayout.openDrawer(fragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        drawerLayout.post(new DrawerOpenRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time if the host does not implement SectionSelectionListener, rather
            // than later in selectItem.
            callbacks = (SectionSelectionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With the drawer open, the global menu and the app name title replace the section bar;
        // MainActivity.onCreateOptionsMenu skips its own menu in the same state.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            showGlobalActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home icon to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false, so a fresh install gets the drawer opened in setUp.
        userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);

        // A saved position, for example 3 after rotating on the map screen, is reselected below
        // instead of 0.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            fromSavedState = true;
        }
        app = (App) getActivity().getApplication();
        // Select either the default item (0) or the last selected item.
        selectItem(currentPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, currentPosition);
    }

    /**
     * Order matters: the position is stored and checked, the drawer closed, then the host
     * notified. During onCreate the list and drawer are still null, so only the host callback
     * runs; after onDetach callbacks is null and nothing is sent.
     */
    void selectItem(int position) {
        currentPosition = position;
        if (drawerListView != null) {
            drawerListView.setItemChecked(currentPosition, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null) {
            callbacks.onSelected(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when user, cards and phone are all present. More than one card shows a spinner
        // of card dids with the one equal to session.phone selected; one card or an empty map
        // shows the phone as plain text. For example, three cards give a three item spinner.
        if (app.stationStore.user != null && app.stationStore.cards != null && app.session.phone != null) {
            Spinner spinner = (Spinner) getView().findViewById(R.id.fragment_navigation_drawer_serials);
            TextView txtSerial = (TextView) getView().findViewById(R.id.fragment_navigation_drawer_serial);
            if (app.stationStore.cards.size() > 1) {
                spinner.setVisibility(View.VISIBLE);
                txtSerial.setVisibility(View.GONE);
                // Order follows the map's value iteration, so the selected entry is found with
                // getPosition rather than assumed.
                ArrayList<FuelCard> cards = new ArrayList<>(app.stationStore.cards.values());
                ArrayList<String> keys = new ArrayList<>();
                for (FuelCard card : cards) {
                    keys.add(card.did);
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, keys);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(dataAdapter);
                spinner.setSelection(dataAdapter.getPosition(app.session.phone));
                spinner.setOnItemSelectedListener(new CardSelectedListener(this));
            } else {
                spinner.setVisibility(View.GONE);
                txtSerial.setVisibility(View.VISIBLE);
                txtSerial.setText(app.session.phone);
            }
        }
    }

    private ActionBar getActionBarSupport() {
        return ((ActionBarActivity) getActivity()).getSupportActionBar();
    }

    private void showGlobalActionBar() {
        ActionBar actionBar = getActionBarSupport();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.app_name);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's drawer indicator in step with the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so selectItem stops calling into a detached activity.
        callbacks = null;
    }

}
