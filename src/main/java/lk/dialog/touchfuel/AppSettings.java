/*
 * Holds the app's session state and user settings, backed by the SharedPreferences object reached
 * through app.preferences. The constructor sets in-memory defaults, then loadSettings replaces
 * them with stored values, falling back to the same defaults key by key. saveSettings then writes
 * the stored fields back, so every key it writes exists after construction. DID and PIN attempts
 * are counted up to a cap of three each and kept with the other values. Setters only change
 * fields; nothing reaches storage until saveSettings runs.
 */
package lk.dialog.touchfuel;

import android.location.Location;

import java.util.Date;

class AppSettings {
	final App app;

    public Location lastLocation;

    public Date lastSyncTime;

    public String phone;

    public Station selectedStation;

	/**
	 * These defaults serve both the constructor and the fallbacks in loadSettings; the two ints
	 * are kept in storage as strings.
	 */
	private final int defaultLocationThreshold = 5;
	private final int defaultAutoSyncDelay = 50;
	private final String defaultServerUrl = "https://fuelcard.example";
	private final String defaultPortalUrl = "https://fuel-portal.example";
	
	private int locationThreshold;
	private boolean syncOnStartup;
	private boolean autoSync;
	private int autoSyncDelay;
	private String did;
	private String pin;
	private String serverUrl;
	private String portalUrl;

	private final int maxDidAttempts = 3;
	private final int maxPinAttempts = 3;
	private int didAttempts;
	private int pinAttempts;
	
	public boolean updating;
	public final String updatingMessage = "Updating data ...";
	public final String networkUnavailableMessage = "Network unavailable";

	AppSettings(App app) {
		this.app = app;

		phone = "7712345678";
		lastSyncTime = null;
		
		locationThreshold = defaultLocationThreshold;

		syncOnStartup = true;
		
		autoSync = true;
		autoSyncDelay = defaultAutoSyncDelay;
		
		did = "";
		pin = "";
		
		didAttempts = 0;
		pinAttempts = 0;
		
		updating = false;

		// Order matters: loadSettings overrides the values just assigned, and saveSettings then
		// writes them back so missing keys get their defaults. phone, lastSyncTime and updating
		// are not stored and keep the values set here.
		loadSettings();
		saveSettings();
    }

	public int getLocationThreshold() {
		return locationThreshold;
	}
	public void setLocationThreshold(int locationThreshold) {
		this.locationThreshold = locationThreshold;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public void setAutoSyncDelay(int autoSyncDelay) {
        this.autoSyncDelay = autoSyncDelay;
	}
	public void setPin(String pin){
		this.pin = pin;
	}

	public boolean isSyncOnStartup() {
		return syncOnStartup;
	}
	public boolean isAutoSync() {
		return autoSync;
	}
	public int getAutoSyncDelay() {
		return autoSyncDelay;
	}
	public String getDid() {
		return did;
	}
	public String getPin() {
		return pin;
	}
	public String getServerUrl() {
		return serverUrl;
	}
	public String getPortalUrl() {
		return portalUrl;
	}
	
	/**
	 * True while fewer than three attempts are recorded; because the increment stops at three,
	 * this stays false until resetDidAttempts.
	 */
	public boolean canRetryDid(){
		return (didAttempts < maxDidAttempts);
	}
	public void resetDidAttempts(){
		this.didAttempts = 0;
	}
	/**
	 * The counter is capped at maxDidAttempts, so it rests at 3 instead of growing.
	 */
	public void incrementDidAttempts() {
		if (didAttempts < maxDidAttempts) {
			didAttempts++;
		}
	}

	public boolean canRetryPin(){
		return (pinAttempts < maxPinAttempts);
	}
	public void resetPinAttempts(){
		this.pinAttempts = 0;
	}
	public void incrementPinAttempts() {
		if (pinAttempts < maxPinAttempts) {
			pinAttempts++;
		}
	}
	
	public void loadSettings() {
		did = app.preferences.getString("DID", "");
		pin = app.preferences.getString("PIN", "");
		
		didAttempts = app.preferences.getInt("attemptsForDID", 0);
		pinAttempts = app.preferences.getInt("attemptsForPIN", 0);
        
		// Threshold and delay are read as strings and parsed, so a stored value that is not an
		// integer makes parseInt throw NumberFormatException to the caller, including the
		// constructor.
		locationThreshold = Integer.parseInt(
				app.preferences.getString("locationUpdateThresholdInMeters", 
						String.valueOf(defaultLocationThreshold))
		);
		syncOnStartup = app.preferences.getBoolean("syncDataAtStartupEnabled", true);
		autoSync = app.preferences.getBoolean("autoSyncEnabled", true);
        autoSyncDelay = Integer.parseInt(
        		app.preferences.getString("autoSyncDelay", 
        				String.valueOf(defaultAutoSyncDelay))
        );
		serverUrl = app.preferences.getString("serverUrl", defaultServerUrl);
		portalUrl = app.preferences.getString("portalUrl", defaultPortalUrl);
	}

	/**
	 * Writes the keys loadSettings reads, with the two ints in string form under the same keys
	 * SettingsFragment looks up. Each key gets its own editor and commit.
	 */
	public void saveSettings(){
		app.preferences.edit().putString("DID", did).commit();
		app.preferences.edit().putString("PIN", pin).commit();
		
		app.preferences.edit().putInt("attemptsForDID", didAttempts).commit();
		app.preferences.edit().putInt("attemptsForPIN", pinAttempts).commit();
		
		app.preferences.edit().putString("locationUpdateThresholdInMeters", 
				String.valueOf(locationThreshold)).commit();
		
		app.preferences.edit().putBoolean("syncDataAtStartupEnabled", syncOnStartup).commit();
		app.preferences.edit().putBoolean("autoSyncEnabled", autoSync).commit();
		
		app.preferences.edit().putString("autoSyncDelay", 
				String.valueOf(autoSyncDelay)).commit();
		app.preferences.edit().putString("serverUrl", serverUrl).commit();
		app.preferences.edit().putString("portalUrl", portalUrl).commit();
	}
	
	/**
	 * Both values must differ from the empty string; a null DID or PIN passes this test, since
	 * "".equals(null) is false.
	 */
	public boolean hasCredentials() {
		return !"".equals(did) && !"".equals(pin);
	}
	
}
