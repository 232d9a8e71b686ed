/*
 * Shared Robolectric setup for app tests. Each test gets a new FuelBackend serving files from
 * stubs/backend, and the app's stored server and portal URLs point to it. Helpers drive the app as
 * a user would: store credentials, run the splash, follow started activities to MainActivity and
 * open drawer sections. waitFor and idleFor advance the main looper, so posted and delayed work
 * runs on the test thread. changeRecords swaps in a backend with edited records partway through a
 * test.
 */
package lk.dialog.touchfuel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import backend.FuelBackend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the backend stand-in on 127.0.0.1 for each test and points the app's server settings at
 * it, as a user's device would be pointed at the real hosts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Default account. Its records file is named after the DID, as records(did) shows.
     */
    static final String DID = "7712345678";
    static final String PIN = "1234";

    FuelBackend backend;
    App app;
    ActivityController<MainActivity> main;

    @Before
    public void startBackend() throws Exception {
        serve(new File("stubs/backend"));
    }

    private void serve(File dataDir) throws IOException {
        // Port 0 is passed. url() then gives the address actually served, and that address is what
        // gets stored.
        backend = new FuelBackend(0, dataDir);
        app = (App) RuntimeEnvironment.getApplication();
        app.preferences.edit().putString("serverUrl", backend.url()).putString("portalUrl", backend.url()).commit();
        // loadSettings runs after the commit, so the session takes the new URLs.
        app.session.loadSettings();
    }

    /** From now on the backend serves the account's records so changed, as after a change to the account. */
    void changeRecords(String did, String regex, String replacement) throws IOException {
        // A new temp directory leaves stubs/backend untouched for later tests. Only the accounts
        // file and this one account's records are copied, so other accounts have no records here.
        File dir = Files.createTempDirectory("backend").toFile();
        Files.copy(new File("stubs/backend/accounts.properties").toPath(), new File(dir, "accounts.properties").toPath());
        // replaceAll treats regex as a regular expression, so callers must escape special
        // characters.
        Files.write(new File(dir, "records-" + did + ".json").toPath(), records(did).replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
        // The old backend is stopped first. serve then starts a new one and reloads settings with
        // its URL.
        backend.stop();
        serve(dir);
    }

    /** Syncs records in which the current card has another number, as after the card is replaced. */
    void syncWithoutTheCard(MainActivity main) throws Exception {
        // For example, "serial":"7712345678" becomes "serial":"7712345670", so the synced records
        // no longer contain the signed-in card.
        changeRecords(DID, "\"serial\":\"" + DID + "\"", "\"serial\":\"7712345670\"");
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // Waits until session.updating is false, which marks the end of the refresh the menu click
        // started.
        waitFor(() -> !app.session.updating);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    void storeCredentials(String did, String pin) {
        app.preferences.edit().putString("DID", did).putString("PIN", pin).commit();
        app.session.loadSettings();
    }

    /** Gives the device a location fix, as its GPS would. */
    Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // A zero-length idle runs the listener callbacks that simulateLocation posted.
        idleFor(0);
        return location;
    }

    /** The records that the stand-in keeps for an account. */
    static String records(String did) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/backend/records-" + did + ".json").toPath()), StandardCharsets.UTF_8).trim();
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about 5 seconds. Each round idles the looper
        // so that main-thread callbacks from background tasks can run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition that became true on the last idle still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void idleFor(long millis) {
        // Advances Robolectric's clock and runs everything due in that span. For example,
        // idleFor(5000) lets the splash's 5 s delay fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the manifest's launcher activity and lets its 5 s splash run. */
    SplashActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idleFor(5000);
        return splash;
    }

    /** Builds the activity that the app started last, as the system would. */
    <T extends Activity> T follow(Class<T> type) {
        return followWith(type).get();
    }

    <T extends Activity> ActivityController<T> followWith(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each started activity can be followed
        // only once.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Signs in with the given account, starts the app and waits for its main screen's Balance. */
    MainActivity startMain(String did, String pin) throws Exception {
        storeCredentials(did, pin);
        startApp();
        waitFor(() -> app.stationStore.user != null);
        // Waits for the user to load, then idles 100 ms before expecting MainActivity to have been
        // started.
        idleFor(100);
        main = followWith(MainActivity.class);
        // Both checks are needed, because the fragment can be current before its view exists.
        waitFor(() -> main.get().currentFragment instanceof BalanceFragment && main.get().currentFragment.getView() != null);
        return main.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a drawer section as a tap on its row does. */
    static void openSection(MainActivity activity, int position) throws Exception {
        ListView items = (ListView) activity.findViewById(R.id.fragment_navigation_drawer_item_list);
        // getChildAt(position) needs the row to be laid out, that is, visible without scrolling.
        // The row id passed equals its position.
        items.performItemClick(items.getChildAt(position), position, position);
        // Returns only once the section's fragment has a view and is resumed, so callers can read
        // its widgets at once.
        waitFor(() -> activity.currentFragment.getView() != null && activity.currentFragment.isResumed());
    }
}
