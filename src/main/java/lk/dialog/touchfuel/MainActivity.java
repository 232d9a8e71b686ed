/*
 * Hosts the main screen: a navigation drawer and one content fragment in R.id.container. Drawer
 * taps arrive through onSelected, which creates each section fragment on first use, keeps it in a
 * field and swaps it in, so currentFragment is compared by identity against those fields. Data
 * refresh runs through refreshData, started at launch, by the refresh menu item or by the
 * repeating timer from startSyncTimer, with app.session.updating blocking overlapping requests.
 * onResume and onPause are paired: the connectivity receiver, the location client and the sync
 * timer start in the first and stop in the second.
 */
package lk.dialog.touchfuel;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Timer;

public class MainActivity extends ActionBarActivity implements
        SectionSelectionListener {
    // used to store app title
    public CharSequence title;
    /**
     * Loaded once in onCreate from bundled asset files.
     */
    public Typeface slabFont, condensedFont;
    private NavigationDrawerFragment drawerFragment;
    Timer syncTimer;
    private static final HashMap cache = new HashMap();
    App app;
    String TAG = "MainActivity";
    HttpSyncTask userInfoTask = null;
    /**
     * Replaced in startSyncTimer by the session's auto sync delay in seconds times 1000, so 30000
     * holds only until the timer is first started.
     */
    int syncIntervalMs = 30000;
    LocationClient locationClient;
    LocationRequest locationRequest;

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    /**
     * The fragment now in the container; onSelected and onBackPressed read it to decide on back
     * stack pops and the return to balance, and onLocationChanged forwards fixes to it.
     */
    Fragment currentFragment;
    BalanceFragment balanceFragment;
    HistoryFragment historyFragment;
    InfoFragment infoFragment;
    StationsFragment stationsFragment;
    StationFragment stationFragment;
    CardsFragment cardsFragment;
    SettingsFragment settingsFragment;
    MapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        app = (App) getApplication();

        title = getTitle();

        // Set up the drawer.
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // setUp needs the drawer layout from activity_home, so it must run after setContentView.
        drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        // check the Google Play services available before use.
        if (!checkPlayServices()) {
            Toast.makeText(getApplicationContext(), "No Google play services", Toast.LENGTH_LONG).show();
            finish();
        }
        // Startup sync happens only when the saved session asks for it and a network is up;
        // otherwise data is fetched later by the timer, the menu item or a tap on the message.
        if (app.session.isSyncOnStartup() && app.isNetworkConnected()) {
            Log.v(TAG, "Sync enabled");
            refreshData();
        }
        slabFont = Typeface.createFromAsset(getAssets(), "RobotoSlab-Bold.ttf");
        condensedFont = Typeface.createFromAsset(getAssets(), "RobotoCondensed-Regular.ttf");
        // Get tracker.
        ((App) getApplication()).getTracker(TrackerType.APP_TRACKER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onSelected(int position) {
        // Drawer positions are zero based while the cases are one based: position 2 gives section
        // 3 and shows StationsFragment. Any position past 5 falls to default and shows the balance
        // screen.
        int section = position + 1;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This extra step runs only when leaving a station or the card list.
        if (currentFragment == stationFragment || currentFragment == cardsFragment) {
            fragmentManager.popBackStack();
        }
        switch (section) {
            case 1:
                // Each section fragment is built on first use and the same instance is reused on
                // later selections.
                if (balanceFragment == null)
                    balanceFragment = new BalanceFragment();
                currentFragment = balanceFragment;
                break;

            case 2:
                if (historyFragment == null)
                    historyFragment = new HistoryFragment();
                currentFragment = historyFragment;
                break;

            case 3:
                if (stationsFragment == null)
                    stationsFragment = new StationsFragment();
                currentFragment = stationsFragment;
                break;
            case 4:
                if (mapFragment == null) {
                    mapFragment = new MapFragment();
                }
                currentFragment = mapFragment;
                break;

            case 5:
                if (infoFragment == null)
                    infoFragment = new InfoFragment();
                currentFragment = infoFragment;
                break;

            case 6:
                if (settingsFragment == null)
                    settingsFragment = new SettingsFragment();
                currentFragment = settingsFragment;
                break;
            default:
                if (balanceFragment == null)
                    balanceFragment = new BalanceFragment();
                currentFragment = balanceFragment;
                break;

        }
        // show the selected fragment in the container
        fragmentManager.beginTransaction().replace(R.id.container, currentFragment).commit();
    }

    /**
     * Maps a one based section number to its title string for setUpActionBar; numbers outside 1 to
     * 7 leave the title as it was.
     */
    public void onSectionAttached(int section) {
        switch (section) {
            case 1:
                title = getString(R.string.title_section1);
                break;
            case 2:
                title = getString(R.string.title_section2);
                break;
            case 3:
                title = getString(R.string.title_section3);
                break;
            case 4:
                title = getString(R.string.title_section4);
                break;
            case 5:
                title = getString(R.string.title_section5);
                break;
            case 6:
                title = getString(R.string.title_section6);
                break;
            case 7:
                title = getString(R.string.title_section7);
                break;
        }
    }

    /**
     * Called from onCreateOptionsMenu while the drawer is closed, putting back the section title
     * that NavigationDrawerFragment replaces with the app name while it is open.
     */
    public void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    /**
     * Returns true only when the Play services check returns 0, the success code. A recoverable
     * problem shows the library's error dialog, anything else a toast, and both return false.
     */
    private boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                GooglePlayServicesUtil.getErrorDialog(status, this, 9000).show();
            } else {
                Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Starts one user info request unless one is already running. The updating flag is set before
     * the task starts, so repeated taps and timer ticks are ignored meanwhile. The URL is the
     * server base plus /userInfo/ plus the device id, and the result goes to DataLoadCallback.
     */
    final void refreshData() {
        if (!app.session.updating) {
            if (app.isNetworkConnected()) {
                app.session.updating = true;
                showMessage("Updating data ...", false);
                DataLoadCallback callback = new DataLoadCallback(this);
                userInfoTask = new HttpSyncTask(app, app.session.getPin(), callback);
                userInfoTask.execute(app.session.getServerUrl() + "/userInfo/" + app.session.getDid());
            } else {
                Toast.makeText(getApplicationContext(), "No network", Toast.LENGTH_LONG).show();
                // Passing true attaches RefreshClickListener to the message view.
                showMessage("Network unavailable", true);
            }
        } else {
            Log.v(TAG, "Request is being processed.");
        }
    }

    /**
     * Shows a message in the main message view.
     *
     * @param message  text to show
     * @param allowTap whether the message gets a tap listener
     */
    public void showMessage(String message, boolean allowTap) {
        TextView txtMsgMain = (TextView) findViewById(R.id.activity_main_txtMsgMain);
        if (txtMsgMain != null) {
            txtMsgMain.setVisibility(View.VISIBLE);
            txtMsgMain.setText(message);
            // A listener set by an earlier call stays attached when allowTap is false.
            if (allowTap) {
                txtMsgMain.setOnClickListener(new RefreshClickListener(this));
            }
        }
    }

    public void hideMessage() {
        TextView txtMsgMain = (TextView) findViewById(R.id.activity_main_txtMsgMain);
        if (txtMsgMain != null) {
            txtMsgMain.setVisibility(View.GONE);
            txtMsgMain.setText("");
        }
    }

    /**
     * Restarts the repeating refresh: an old timer is cancelled and a new one made, because a
     * cancelled Timer cannot take new tasks. With a delay of 60 seconds the first RefreshTimerTask
     * runs after 60000 ms and then every 60000 ms. With auto sync off or no network, any running
     * timer is only cancelled.
     */
    public void startSyncTimer() {
        if (app.session.isAutoSync() && app.isNetworkConnected()) {
            if (syncTimer != null) {
                syncTimer.cancel();
            }
            syncTimer = new Timer();
            syncIntervalMs = app.session.getAutoSyncDelay() * 1000;
            Log.v(TAG, "Sync started " + syncIntervalMs);
            syncTimer.scheduleAtFixedRate(new RefreshTimerTask(this), syncIntervalMs, syncIntervalMs);
        } else if (syncTimer != null) {
            syncTimer.cancel();
        }
    }

    /**
     * Stores the fix in the session, recomputes station distances when stations are loaded and no
     * calculation is in progress, then forwards the fix to the shown fragment, which must
     * implement StationUpdateListener for the cast to hold.
     */
    void onLocationChanged(Location location) {
        String msg = "Location changed:" + location.getLatitude() + "," + location.getLongitude();
        Log.d(TAG, msg);
        app.session.lastLocation = location;
        if (!app.calculatingDistances && app.stationStore.stations != null)
            app.updateDistances(location);
        // pass the new location to the shown fragment
        ((StationUpdateListener) currentFragment).onLocationChanged(location);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the drawer is open the home menu is not inflated; the drawer fragment shows its
        // own global bar instead.
        if (!drawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.home, menu);
            setUpActionBar();
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            refreshData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from any other section returns to the balance screen and resets the drawer to
        // position 0. From balance, a station or the card list, back leaves as usual.
        if (currentFragment != balanceFragment &&
                currentFragment != cardsFragment &&
                currentFragment != stationFragment) {
            // Replaced directly rather than through the drawer, so the pop in onSelected does not
            // run; setting currentPosition keeps the drawer's saved state on the balance entry.
            currentFragment = balanceFragment;
            drawerFragment.currentPosition = 0;
            getSupportFragmentManager().beginTransaction().replace(R.id.container, balanceFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Undoes what onResume starts: saves settings, cancels a running user info request with
     * interruption, unregisters the connectivity receiver, stops the timer and disconnects
     * location. Each unregister matches the register made in the preceding onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (app != null)
            app.session.saveSettings();
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
        }
        unregisterReceiver(connectivityReceiver);
        if (syncTimer != null) {
            syncTimer.cancel();
        }
        locationClient.disconnect();
    }

    /**
     * A new LocationClient is made on every resume because onPause disconnects the previous one.
     * startSyncTimer runs last, after settings are loaded, so it reads the current auto sync
     * values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (app != null)
            app.session.loadSettings();
        else {
            Log.v(TAG, "Empty app");
            app.loadOfflineData();
        }
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // create a location client and start it
        locationClient = new LocationClient(this, new LocationConnectionCallbacks(this),
                new ConnectionFailListener(this));
        locationClient.connect();
        this.startSyncTimer();
    }
}
