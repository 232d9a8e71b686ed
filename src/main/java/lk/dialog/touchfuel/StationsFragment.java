/*
 * Lists the stations of the current phone's fuel card, filtered by a fuel type spinner and sorted
 * nearest first. refresh loads the card's stations into stations and filteredStations, recomputes
 * distances, then either builds the spinner and list on first use or re-filters. filterStations
 * narrows stations by the spinner value, redraws the list through showStations and sorts with
 * Station.distanceComparator. The spinner, list and message are looked up through getView(), so
 * these methods need the view to exist, and app is set in onAttach.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Collections;

public class StationsFragment extends Fragment 
implements StationUpdateListener {

    public StationsFragment() {	        
        Bundle args = new Bundle();
        args.putInt("section_number", 3);
        setArguments(args);
}

    App app;
    ArrayAdapter adapter;
    StationAdapter stationAdapter;
    /**
     * All stations of the current card; filteredStations is either this same list or a new list of
     * matches.
     */
    ArrayList stations;
    ArrayList filteredStations;

    TextView messageView;

    /**
     * Writes the count and gives the ListView a new StationAdapter over filteredStations with the
     * row click listener; does nothing while filteredStations is null.
     */
    private void showStations() {
        View rootView = getView();

        if (rootView != null) {
            if (filteredStations != null) {
                ((TextView) rootView.findViewById(R.id.fragment_stations_textViewSummery)).setText(filteredStations.size() + " Stations");
            }
        }

        if (filteredStations != null) {
            // Show list view
            ListView stationsView = (ListView) rootView.findViewById(R.id.fragment_stations_list_of_stations);

            stationAdapter = new StationAdapter(this, getActivity().getApplicationContext(), filteredStations);
            stationsView.setAdapter(stationAdapter);

            stationsView.setOnItemClickListener(new StationItemClickListener(this));
        }
    }

    /**
     * Binds app.stationStore.fuelTypes to the spinner and attaches FuelTypeSelectedListener, so
     * each selection calls filterStations.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void setupFuelSpinner() {
        // Fuel type spinner
        Spinner s = (Spinner) getView().findViewById(R.id.fragment_stations_fuel_types_spinner);

        adapter = new ArrayAdapter(
                getActivity().getApplicationContext(),
                R.layout.fragment_stations_spinner_item,
                app.stationStore.fuelTypes);

        adapter.setDropDownViewResource(R.layout.fragment_stations_spinner_dropdown_item);

        s.setAdapter(adapter);
        s.setOnItemSelectedListener(new FuelTypeSelectedListener(this));
    }

    @SuppressWarnings("unchecked")
    void filterStations() {
        Spinner s = (Spinner) getView().findViewById(R.id.fragment_stations_fuel_types_spinner);

        String selectedFuelType = s.getSelectedItem().toString();

        if (app.stationStore.cards != null && app.stationStore.stations != null) {
            if (stations != null) {
                // Filter

                if (selectedFuelType.equals("Any")) {
                    // "Any" keeps the full list itself, so the sort below also reorders stations.
                    filteredStations = stations;
                } else {
                    // Keeps each station whose fuelTypes contains the selected name, in the
                    // original order.
                    filteredStations = new ArrayList();

                    for (int i = 0; i < stations.size(); i++) {
                        Station s1 = (Station) stations.get(i);
                        if (s1.fuelTypes.contains(selectedFuelType)) {
                            filteredStations.add(s1);
                        }
                    }
                }

                // Display list
                showStations();
            }
        }

        // Sorts after showStations has set the adapter; the adapter holds this same list, so it
        // sees the new order.
        if (filteredStations != null) {
            Collections.sort(filteredStations, Station.distanceComparator);
        }
        // adapter is the spinner's ArrayAdapter from setupFuelSpinner, which must have run before
        // this.
        adapter.notifyDataSetChanged(); 
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_stations, container, false);

        setHasOptionsMenu(true);
        
        // Detect no stations

        messageView = (TextView) rootView.findViewById(R.id.fragment_stations_txtMsgMain);

        if (app.stationStore.cards == null || app.stationStore.cards.size() < 1 || app.stationStore.stations == null) {
            messageView.setVisibility(View.VISIBLE);    
        } else {
            messageView.setVisibility(View.GONE);    
        }

        // Calculate distances if we have last location   
        if (app.session.lastLocation != null && !app.calculatingDistances) {
            app.updateDistances(app.session.lastLocation);
        }

        return rootView;
    }

    /**
     * Loads the stations of the card for app.session.phone; if none are found, the lists are
     * emptied and a toast says so.
     */
    @Override
    public void refresh() {  
        if (app.stationStore.cards != null && app.session.phone != "" && app.stationStore.cards.get(app.session.phone) != null) {
            stations = ((FuelCard) app.stationStore.cards.get(app.session.phone)).stations;
            filteredStations = stations;
        } else {
            stations = filteredStations = new ArrayList();
            Toast.makeText(getActivity(), "No Stations for card " + app.session.phone, Toast.LENGTH_LONG).show();
        }   

        // Distances are recomputed only when stations exist, a last location is known and no
        // calculation is running.
        if (!app.calculatingDistances && app.stationStore.stations != null) {
            if (app.session.lastLocation != null) {
                app.updateDistances(app.session.lastLocation);
            }
        }

        // Update Spinner
        if (((Spinner) getView().findViewById(R.id.fragment_stations_fuel_types_spinner)).getAdapter() == null) {
            setupFuelSpinner();
            showStations();
        } else {
            filterStations();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));

        app = (App) activity.getApplication();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (stationAdapter != null) {
            stationAdapter.notifyDataSetChanged();
        }    
    }

    @Override
    public void onStart() {
        super.onStart();
        app.getTracker(TrackerType.APP_TRACKER).setScreenName("Stations Fragment");
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
    }

    /**
     * Marks this fragment current, sets the section 3 title, refreshes once a user is loaded, then
     * shows or hides the location message.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = ((MainActivity) getActivity());
        if (activity.currentFragment != activity.stationsFragment) {
            activity.currentFragment = activity.stationsFragment;
        }

        activity.title  = getString(R.string.title_section3);
        activity.setUpActionBar();

        if (app.stationStore.user != null) {
            this.refresh();        
        }

        messageView = (TextView) getView().findViewById(R.id.fragment_stations_txtMsgMain);

        // With a location available the message is hidden even if onCreateView showed it for
        // missing data; otherwise it becomes a tap target for location settings.
        if (app.updateLastKnownLocation(getActivity())) {

            if (messageView.getVisibility() == View.VISIBLE) {
                messageView.setVisibility(View.GONE);
            }
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText("Please check location services.");
            messageView.setOnClickListener(new StationsLocationClickListener(this));
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        messageView = (TextView) getView().findViewById(R.id.fragment_stations_txtMsgMain);
        // Drops the listener set in onResume().
        messageView.setOnClickListener(null);
    }	

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
    }
}
