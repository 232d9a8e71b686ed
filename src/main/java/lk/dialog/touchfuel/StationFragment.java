/*
 * Shows the station held in app.session.selectedStation: a map with one marker, name, address,
 * distance, opening hours, telephone and fuel types. onAttach takes the App before onCreateView
 * reads the session, and the MapView gets onCreate, onResume, onLowMemory and onDestroy forwarded
 * from the fragment. onResume refreshes the details when a station is selected, marks this
 * fragment current in MainActivity and shows a location message that opens settings on tap.
 * setupMap decides whether the marker starts navigation or opens location settings, based on
 * Google Maps being installed, location being enabled and a last location being known.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class StationFragment extends Fragment implements StationUpdateListener {
    
	public StationFragment() {	        
	        Bundle args = new Bundle();
	        // Read back in onAttach and passed to onSectionAttached.
	        args.putInt("section_number", 5);
	        setArguments(args);
	}
	/**
	 * Shown when no station is selected or location is unavailable; looked up again from the view
	 * in onResume.
	 */
	TextView messageView;
    App app;
    
    /**
     * Returns false without touching the map when MapsInitializer throws, true once the marker and
     * camera are set. It looks the MapView up through getView(), so the view must exist; refresh
     * only calls it with a station selected.
     */
    private boolean setupMap() {
        // Google play services available
        try {
        	MapsInitializer.initialize(getActivity());    	
		} catch (Exception e) {
			Log.e("Station Fragment", "No google play services");
		    return false;
		}
      
        
     // Get a handle to the Map Fragment
    	GoogleMap map = ((MapView) getView().findViewById(R.id.fragment_station_map)).getMap();
		UiSettings uiSettings = map.getUiSettings();

		uiSettings.e(false);
        uiSettings.a(false);

		LatLng position = new LatLng(app.session.selectedStation.latitude, app.session.selectedStation.longitude);
		String description = "Click to Navigate";
		Boolean isNavigational = true;
		Boolean isNoticeable = false;
		Boolean isMapsInstalled = app.isGoogleMapsInstalled();
		
		
		// The first failing check wins: Maps missing, then location disabled, then no last
		// location; each makes the marker non-navigational with its own snippet text.
		if (!isMapsInstalled) {
			isNavigational = false;
			description = "Please install Google Maps";
		} else {
			if (!app.isLocationEnabled()) {
				isNavigational = false;
				description = "Please enable location services";
			} else 	if (app.session.lastLocation == null) {
				isNavigational = false;
				description = "Sorry we can't locate you. Please check location settings";				
			}
		}
		
		map.addMarker(new MarkerOptions().
                     position(position).
                     title("Navigation").
                     snippet(description).
                     icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_navigation)));
		
		// A navigational marker opens the confirmation dialog on tap; otherwise, if Maps is
		// installed, tapping the info window opens location settings, and without Maps no listener
		// is set.
		if (isNavigational) {
			Log.v("Station Fragment", "test");
			map.setOnMarkerClickListener(new NavigationMarkerListener(this));
		} else {
			if (isMapsInstalled) {
				map.setOnInfoWindowClickListener(new LocationSettingsMarkerListener(this));
			}
			
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
        Log.d("Station Fragment", "Map initialized.");
        
        return true;
    }

	/**
	 * Forwards onCreate to the MapView as its lifecycle requires; the message shows only while no
	 * station is selected.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_station, container, false);
		
		 //Gets the MapView from the XML layout and creates it
        
		((MapView) rootView.findViewById(R.id.fragment_station_map)).onCreate(savedInstanceState);

		messageView = (TextView) rootView.findViewById(R.id.fragment_station_txtMsgMain);
        
		if (app.session.selectedStation == null) {
			messageView.setVisibility(View.VISIBLE);
		} else {
			messageView.setVisibility(View.GONE);
		}
		
		return rootView;
	}
	@Override
    public void refresh() {
		if (app.session.selectedStation != null) {
        
			setupMap();
        
			((TextView) getView().findViewById(R.id.fragment_station_textViewName)).setText(app.session.selectedStation.name);
        	((TextView) getView().findViewById(R.id.fragment_station_textViewAddress)).setText(app.session.selectedStation.address);
        	
        	ImageView markerView =  (ImageView) getView().findViewById(R.id.imageView);
        	
        	
        	TextView distanceView = ((TextView) getView().findViewById(R.id.fragment_station_textViewDistance));
        	
        	// Distance and its icon show only if a last known location could be updated; the raw
        	// double is printed, so 2.5 becomes "2.5 Km".
        	if (app.updateLastKnownLocation(getActivity())) {
        		distanceView.setText(app.session.selectedStation.distance + " Km");
             } else {
            	 distanceView.setVisibility(View.GONE);
            	 markerView.setVisibility(View.GONE);
             }
        	
        	
        	TextView openingHoursView = (TextView) getView().findViewById(R.id.fragment_station_textViewOpeningHours);
        	
        	// Null or empty opening hours hide both the text and its icon.
        	if (app.session.selectedStation.openingHours != null && !app.session.selectedStation.openingHours.equals("")) {
        		openingHoursView.setText("Open: "+ app.session.selectedStation.openingHours);
        		Log.v("Station Fragment", app.session.selectedStation.openingHours);
        	} else {
        		openingHoursView.setVisibility(View.GONE);
        		ImageView opening_hours_icon = (ImageView) getView().findViewById(R.id.fragment_station_ic_opening_hours);
        		opening_hours_icon.setVisibility(View.GONE);
        	}
        	
        	((TextView) getView().findViewById(R.id.fragment_station_textViewTelephone)).setText(app.session.selectedStation.telephone);
        	((TextView) getView().findViewById(R.id.fragment_station_textViewFuelTypesVal)).setText(app.session.selectedStation.fuelTypes);
		}
    }    

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
		
		app = (App) activity.getApplication();
		
		if (app.session.selectedStation == null) {
			Log.d("Station Fragment", "No station details");
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStart() {	   
	    super.onStart();
	    app.getTracker(TrackerType.APP_TRACKER).setScreenName("Station Fragment");
	    GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}
	
	@Override
	public void onResume() {	
		super.onResume();
		((MapView) getView().findViewById(R.id.fragment_station_map)).onResume();
		
		if (app.session.selectedStation != null) {
			this.refresh();
		}
		
		MainActivity activity = ((MainActivity) getActivity());
        // StationItemClickListener stores this fragment in stationFragment, so this marks it as
        // current.
        if (activity.currentFragment != activity.stationFragment) {
            activity.currentFragment = activity.stationFragment;
        }
		
        activity.title = getString(R.string.title_section5);
        activity.setUpActionBar();
		
		messageView = (TextView) getView().findViewById(R.id.fragment_station_txtMsgMain);
        
		 // With a location available the message is hidden, even if it was shown because no
		 // station was selected; otherwise it is reused to point to location settings.
		 if (app.updateLastKnownLocation(getActivity())) {
	         
	            if (messageView.getVisibility() == View.VISIBLE) {
	            	messageView.setVisibility(View.GONE);
	            }
	         } else {
	         	messageView.setVisibility(View.VISIBLE);
	         	messageView.setText("Please check location services.");
	         	messageView.setOnClickListener(new StationLocationClickListener(this));
	         }
	}

    @Override
	public void onStop() {	    	
	    super.onStop();
	    GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
	}
	
	/**
	 * Any exception while forwarding onDestroy to the MapView, including a view that is already
	 * gone, is swallowed.
	 */
	@Override
	public void onDestroy() {	
	    super.onDestroy();
	    try {
	    	((MapView) getView().findViewById(R.id.fragment_station_map)).onDestroy();
		} catch (Exception e) {
			// Ignore
		}
	    	     
    }

    @Override
	public void onLowMemory() {
		super.onLowMemory();
		((MapView) getView().findViewById(R.id.fragment_station_map)).onLowMemory();
	}

   

	@Override
	public void onDetach() {		
		super.onDetach();         
    }

   
}
