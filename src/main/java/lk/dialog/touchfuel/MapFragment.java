/*
 * Shows the stations of the current phone's card as markers on a MapView and keeps a
 * name-to-station map so a tapped info window can open its station. The fragment forwards its
 * lifecycle calls to the MapView. On each resume it sets the map up again, recomputes distances
 * from the last location and calls refresh to rebuild the markers. A CameraZoomListener then
 * rescales the markers as the zoom changes, and a message line reports missing stations or
 * location problems.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class MapFragment extends Fragment implements StationUpdateListener {

	/**
	 * The camera target when no location is known, shown at zoom 12.
	 */
	private static final LatLng defaultLocation = new LatLng(6.909295, 79.860123);

	/**
	 * Untyped list of Station objects for the current card; addMarkers casts it to
	 * ArrayList<Station>.
	 */
	ArrayList stations;

	/**
	 * Keyed by station name, which is also the marker title, so stations sharing a name keep only
	 * the last one. MarkerClickListener resolves taps through this map.
	 */
	HashMap<String, Station> markerStations;

	App app;

	/**
	 * Set in onAttach from MainActivity's mapFragment and written back as currentFragment on
	 * resume.
	 */
	private MapFragment sectionFragment = null;

	/**
	 * Section number 4 is reported to MainActivity in onAttach.
	 */
	public MapFragment(){
		Bundle args = new Bundle();
		args.putInt("section_number", 4);
		setArguments(args);
	}

	private void initMap() {
		try {
			// A failure is only logged, and the setup below still runs.
			MapsInitializer.initialize(getActivity());
		} catch (Exception e) {
			Log.e("Map Fragment", "No google play services");
		}

		// getView must be non-null here, so this runs only after the view exists, as it does from
		// onResume.
		GoogleMap map = ((MapView) getView().findViewById(R.id.fragment_map_map)).getMap();
		UiSettings uiSettings = map.getUiSettings();
		uiSettings.e(true);
		uiSettings.c(true);
		uiSettings.b(true);
		uiSettings.a(true);
		uiSettings.d(true);
		map.setMyLocationEnabled(true);
		map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
		map.setOnInfoWindowClickListener(new MarkerClickListener(this));
		// A known last location is shown closer, at zoom 14, than the default point at 12.
		if (app.session.lastLocation == null) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 12.0f));
		} else {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(app.session.lastLocation.getLatitude(), app.session.lastLocation.getLongitude()), 14.0f));
		}

		Log.d("Map Fragment","Map initialized.");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_map, container, false);
		setHasOptionsMenu(true);

		super.onCreateView(inflater, container, savedInstanceState);
		((MapView) rootView.findViewById(R.id.fragment_map_map)).onCreate(savedInstanceState);
		return rootView;
	}


	@Override
	public void refresh() {
		
		GoogleMap map = ((MapView) getView().findViewById(R.id.fragment_map_map)).getMap();
		
		Log.d("Map Fragment","Data Changed");
		map.clear();

		// Distances are updated before the markers are built, so each "km" snippet uses the latest
		// location.
		if (app.session.lastLocation != null) {
			app.updateDistances(app.session.lastLocation);
		}
		
		TextView txtFetchMainMsg = (TextView) getView().findViewById(R.id.fragment_map_txtMsgMain);
		TextView textViewNav = (TextView) getView().findViewById(R.id.fragment_stations_textViewNav);

		// Stations come from the card stored under the session phone, and the label shows their
		// count, such as "12 Stations".
		if(app.stationStore.cards != null && app.session.phone != "" && app.stationStore.cards.get(app.session.phone) != null) {
			stations = ((FuelCard) app.stationStore.cards.get(app.session.phone)).stations;
			txtFetchMainMsg.setVisibility(View.GONE);
			textViewNav.setText(stations.size() + " Stations");
		}else{
			// No card: the previous card's stations are dropped, so no marker is drawn.
			stations = new ArrayList();
			txtFetchMainMsg.setVisibility(View.VISIBLE);
			txtFetchMainMsg.setText("No Stations for the card");
		}

		// Rebuilt on each refresh so the markers removed by clear leave no old entries.
		markerStations = new HashMap <String, Station> ();
		
		// The new camera listener starts with lastZoom -1, so its first callback redraws at the
		// scale for the current zoom, replacing the 100% markers drawn here.
		if(stations != null){
			addMarkers(map,100);
			map.setOnCameraChangeListener(new CameraZoomListener(this, map));
		}
	}
	
	/**
	 * scalePercentage sets the icon size with integer math: a 40x60 pixel image at 50 becomes
	 * 20x30, and 33% of 40 gives 13.
	 */
	void addMarkers(GoogleMap map, int scalePercentage){
		
		for(Station station : (ArrayList<Station>) stations) {
			double latitude = station.latitude;
			double longitude = station.longitude;
			String name = station.name;
			double distance = station.distance;
			LatLng latLng = new LatLng(latitude, longitude);
			int status = station.logoId;
			BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.maker_dap);
			BitmapDrawable bitmapdraw2 = (BitmapDrawable) getResources().getDrawable(R.drawable.marker_laugfs);
			BitmapDrawable bitmapdraw3 = (BitmapDrawable) getResources().getDrawable(R.drawable.marker_lioc);
			Bitmap bitmapdra = bitmapdraw.getBitmap();
			Bitmap b  = bitmapdraw2.getBitmap();
			Bitmap b3  = bitmapdraw3.getBitmap();
			Bitmap smallMarker = Bitmap.createScaledBitmap(bitmapdra,bitmapdra.getWidth()*scalePercentage/100
					, bitmapdra.getHeight()*scalePercentage/100, false);
			Bitmap smallMarker2 = Bitmap.createScaledBitmap(b,b.getWidth()*scalePercentage/100
					, b.getHeight()*scalePercentage/100, false);
			Bitmap smallMarker3 = Bitmap.createScaledBitmap(b3,b3.getWidth()*scalePercentage/100
					, b3.getHeight()*scalePercentage/100, false);
			BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(smallMarker);
			BitmapDescriptor icon2 = BitmapDescriptorFactory.fromBitmap(smallMarker2);
			BitmapDescriptor icon3 = BitmapDescriptorFactory.fromBitmap(smallMarker3);
			MarkerOptions markerOptions = new MarkerOptions();
			
			// logoId 2, 3 and 5 pick the three bundled marker images; any other value gets the
			// map's default marker.
			if(status ==2) {
				map.addMarker(markerOptions.position(latLng).title(name).snippet(distance + " km").icon(icon));
			}else if(status ==3) {
				map.addMarker(markerOptions.position(latLng).title(name).snippet(distance + " km").icon(icon2));
			}else if(status ==5) {
				map.addMarker(markerOptions.position(latLng).title(name).snippet(distance + " km").icon(icon3));
			}else {
				map.addMarker(markerOptions.position(latLng).title(name).snippet(distance + " km"));
			}
			markerStations.put(name,station);
		}

	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt("section_number"));
		app = (App) activity.getApplication();
		sectionFragment = ((MainActivity) activity).mapFragment;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// This can run before the view exists; the NullPointerException from getView is caught,
		// and the map state is then not saved.
		try {
			((MapView) getView().findViewById(R.id.fragment_map_map)).onSaveInstanceState(savedInstanceState);
		} catch (NullPointerException e) {
			// view not created yet
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		app.getTracker(TrackerType.APP_TRACKER).setScreenName("Map Fragment");
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		((MapView) getView().findViewById(R.id.fragment_map_map)).onResume();
		// Marks this section as current and sets its title before the action bar is rebuilt.
		if (((MainActivity)getActivity()).currentFragment != sectionFragment) {
			((MainActivity)getActivity()).currentFragment = sectionFragment;
		}
		((MainActivity)getActivity()).title = getString(R.string.title_section4);
		((MainActivity)getActivity()).setUpActionBar();

		initMap();
		
		// With no station selected and a card that has stations, distances are updated here;
		// refresh updates them again whenever a location is known.
		if (app.session.lastLocation != null && app.session.selectedStation == null
				&& app.stationStore.cards != null && app.stationStore.cards.get(app.session.phone) != null
				&& ((FuelCard) app.stationStore.cards.get(app.session.phone)).stations!=null) {
			app.updateDistances(app.session.lastLocation);
		}

		refresh();
		
		TextView txtFetchMainMsg = (TextView) getView().findViewById(R.id.fragment_map_txtMsgMain);

		// With no last known location, a message opens settings on a tap. Otherwise a message
		// still showing, including refresh's no-stations text, is hidden. The location-enabled
		// check runs only when no message was showing.
		if (!app.updateLastKnownLocation(getActivity())) {
			txtFetchMainMsg.setVisibility(View.VISIBLE);
			txtFetchMainMsg.setText("Please check location services.");
			txtFetchMainMsg.setOnClickListener(new LocationSettingsClickListener(this));
		} else if (txtFetchMainMsg.getVisibility() == View.VISIBLE){
			txtFetchMainMsg.setVisibility(View.GONE);
		} else if (!app.isLocationEnabled()) {
			txtFetchMainMsg.setVisibility(View.VISIBLE);
			txtFetchMainMsg.setText("Please enable location services");
			txtFetchMainMsg.setOnClickListener(new LocationSettingsButtonListener(this));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		((MapView) getView().findViewById(R.id.fragment_map_map)).onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
	}

	@Override
	public void onDestroyView() {
		// The MapView goes with the view, while getView() still gives it. Any failure is logged
		// so super.onDestroyView still runs.
		try {
			((MapView) getView().findViewById(R.id.fragment_map_map)).onDestroy();
		} catch (NullPointerException e) {
			Log.e("Map Fragment", "mapF ondestroy failed");
		}
		super.onDestroyView();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		((MapView) getView().findViewById(R.id.fragment_map_map)).onLowMemory();
	}
}
