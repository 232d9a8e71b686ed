/*
 * Holds the process-wide state shared by the screens: the default preferences, the AppSettings
 * session, the FuelDataLoader station store and a cache of analytics trackers, all created in
 * onCreate. Location helpers check the provider and airplane-mode settings, pick the newest
 * last-known fix into session.lastLocation, and updateDistances then writes a rounded kilometre
 * distance onto every loaded station and sorts the current card's station list. loadOfflineData
 * feeds a cached JSON file to the store's parser. logout clears the stored credentials, reloads
 * the session and restarts at SplashActivity.
 */
package lk.dialog.touchfuel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class App extends Application {

	String TAG = "App";
	
	protected SharedPreferences preferences;
	public AppSettings session;
	public FuelDataLoader stationStore;
	SimpleDateFormat dateFormat = null;
	/**
	 * True only while updateDistances runs; the finally block resets it on every exit path,
	 * including the early return and exceptions.
	 */
	public boolean calculatingDistances = false;
	
	
	/**
	 * Trackers are created lazily and cached per TrackerType, so each type is built at most once
	 * per process.
	 */
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
	/**
	 * Synchronized so that concurrent callers cannot both miss the cache and create two trackers
	 * for the same type.
	 */
	synchronized Tracker getTracker(TrackerType trackerId) {
	    
		if (!trackers.containsKey(trackerId)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t = null;
	      
	      // APP_TRACKER uses the app_tracker configuration; every other type falls through to
	      // global_tracker.
	      if(trackerId == TrackerType.APP_TRACKER)  {
	    	  t = analytics.newTracker(R.xml.app_tracker);
	      } else {
	    	  t = analytics.newTracker(R.xml.global_tracker);
	      }
	      trackers.put(trackerId, t);
	    }
	    return trackers.get(trackerId);
	  }
	
	public void updateDistances(Location originLoc){
		try{
			calculatingDistances = true;
			Log.d(TAG, "Calculating distances to stations from: "+originLoc.toString());
			if(stationStore.stations == null || stationStore.stations.size() <= 0){
				Log.d(TAG,"No stations");
				return;
			}
			// Each station's distance is overwritten in place, so the store's Station objects
			// carry the result used by the sort below.
			for (final Station s : (Collection<Station>) stationStore.stations.values()) {
				Location loc = new Location("");
				loc.setLatitude(s.latitude);
				loc.setLongitude(s.longitude);
				
				// distanceTo returns metres, so dividing by 1000 gives kilometres, for example
				// 1234.5 m becomes 1.2345 km.
				double rawDist = originLoc.distanceTo(loc) / 1000.0;
				// US symbols force a dot decimal separator; with a comma separator the formatted
				// text could not be parsed back by Double.valueOf and the loop would end in the
				// catch.
				DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
				// Rounds to two decimals by formatting and reparsing, so 1.2345 is stored as 1.23.
				s.distance = Double.valueOf(df.format(rawDist));					
			}
			// Only the station list of the card keyed by session.phone is sorted; a missing card
			// or an empty list throws inside the try and is swallowed, leaving the selection
			// unchanged.
			Collections.sort(((FuelCard) stationStore.cards.get(session.phone)).stations, Station.distanceComparator);
			// A station the user already selected is kept; otherwise the first entry of the sorted
			// list is chosen.
			if(session.selectedStation == null && ((FuelCard) stationStore.cards.get(session.phone)).stations != null){
				session.selectedStation = (Station) ((FuelCard) stationStore.cards.get(session.phone)).stations.get(0);
			}
			
		}catch(Exception e){
			
		}finally{
			calculatingDistances = false;
		}
	}
	
	/**
	 * The screen view is sent before the event so the event is reported under that screen, and the
	 * name is cleared afterwards so later hits from the shared global tracker do not inherit it.
	 */
	public void sendTrackingEvent(String screenName, String category, String action, String label){
		Tracker tracker = getTracker(TrackerType.GLOBAL_TRACKER);
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		tracker.send(new HitBuilders.EventBuilder()
	     .setCategory(category)
	     .setAction(action)
	     .setLabel(label).build());
		tracker.setScreenName(null);
	}
	
	/**
	 * Reads offline.json line by line into one string and returns the parser's result; a missing
	 * or unreadable file is caught and yields false.
	 */
	public boolean loadOfflineData() {
		boolean cachedDataLoaded = false;
		try (FileInputStream fis = openFileInput("offline.json")) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			String line ="";
			String json = "";
			
			while((line = reader.readLine()) != null){
				json += line;					
			}
			cachedDataLoaded = stationStore.parseResponse(json);			

		} catch (Exception ex) {
			Log.v(TAG, "This might be the first login or offline data is corrupt");
		}
		if (cachedDataLoaded) {
			return true;
		} else {
			return false;
		}
	}
	
	 // Returns true when airplane mode is off
	 boolean isAirplaneModeOff(Context context) {
	    // A missing setting defaults to 0, which counts as airplane mode off.
	    return Settings.System.getInt(context.getContentResolver(),
	            Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
	}

	 boolean isNetworkLocationEnabled(Context context) {
		    LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);  
		    return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER); 
		}
	public boolean isGoogleMapsInstalled()
	{
	   try
	   {
	      getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 );
	      return true;
	   } 
	   catch(PackageManager.NameNotFoundException e)
	   {
	      return false;
	   }
	}
	 
	 /**
	  * Returns whether a last-known fix was stored; the result is also written to
	  * session.lastLocation, which is set to null when no fix exists.
	  */
	 boolean updateLastKnownLocation(Context context){
		 //if location is disabled, return false
		 if(!isLocationEnabled()) return false;
		 
		 boolean locationFix = true;
		 
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);       
		
		//if network location is enabled and airplane mode is off, take the newer of GPS and network fixes
		if (isNetworkLocationEnabled(context)
				&& isAirplaneModeOff(context)) {
			Location lgps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Location lnetwork = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


			long sgps = (lgps != null) ? lgps.getTime() : 0;
			long snetwork = (lnetwork != null) ? lnetwork.getTime() : 0;

			// Compares fix times with a missing fix counted as time 0: GPS at 1000 against network
			// at 900 gives 100, so GPS wins, while a tie, including both missing, falls to the
			// network fix.
			long timex = (sgps - snetwork);
			if (0 < timex) {
				session.lastLocation = lgps;
				if (lgps != null) { 
					locationFix = true;
				} else {
					locationFix = false;
				}
			} else {
				session.lastLocation = lnetwork; 
				if (lnetwork != null) {
					locationFix = true;
				} else {
					locationFix = false;
				}
			}
		}

		//otherwise use the GPS fix only
		else { 
			Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);           
			session.lastLocation = l;
			if (l != null) { 
				locationFix = true;
			} else {
				locationFix = false;
			}
		}
		
		return locationFix;
	}
	
	 public boolean isNetworkConnected() {
		    ConnectivityManager cm =
		        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		    // getActiveNetworkInfo returns null when no network is active.
		    NetworkInfo ni = cm.getActiveNetworkInfo();
		    if (ni == null) {
		     // There are no active networks.
		     return false;
		    } else
		     return ni.isConnected();
		   }
	    /**
	     * Each provider is queried in its own try so that one failing query does not hide the
	     * others; any single enabled provider, passive included, counts as enabled.
	     */
	    public boolean isLocationEnabled() {
	        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);            

	        boolean gpsEnabled = false;
	        boolean networkEnabled = false;
	        boolean passiveEnabled = false;

	        if(lm != null) {
	            try {
	                gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	            }
	            catch(Exception ex) {}

	            try {
	                passiveEnabled = lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
	            }
	            catch(Exception ex) {}

	            try {
	                networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	            }
	            catch(Exception ex) {}
	        }

	        return (gpsEnabled || networkEnabled || passiveEnabled);
	    }

		
	/**
	 * Clears the stored DID and PIN and then reloads the session so its in-memory copy matches the
	 * cleared preferences before SplashActivity starts.
	 */
	public boolean logout(){
		preferences.edit().remove("DID").commit();		
		preferences.edit().remove("PIN").commit();
		session.loadSettings();
		Intent intent = new Intent(this, SplashActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from the Application
		// context rather than from an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		return true;
	}
	
	
	
	@Override
	public void onCreate() {
		// Preferences are assigned before AppSettings and FuelDataLoader are created, since both
		// receive this App.
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		session = new AppSettings(this);
		stationStore = new FuelDataLoader(this);

		super.onCreate();
	}
	
}
