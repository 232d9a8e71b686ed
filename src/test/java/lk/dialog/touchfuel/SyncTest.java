/*
 * Checks syncing with the local backend. It covers what a sync loads into the FuelDataLoader store
 * and the session, and the offline.json it writes and loadOfflineData reads back. It also covers
 * the start-up sync setting, a failed status that clears the sign-in, and an unreachable server
 * that keeps it. The refresh item, the offline retry message and the auto-sync timer are checked
 * too. Several tests null store.user first, so that waitFor can tell when the next sync has loaded
 * the user again.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;

public class SyncTest extends AppTestBase {

    @Test
    public void aSyncLoadsTheAccountStampsTheTimeAndWritesOfflineData() throws Exception {
        startMain(DID, PIN);
        FuelDataLoader store = app.stationStore;
        assertEquals("Rs", store.user.unit);
        assertEquals(2, store.cards.size());
        assertEquals(4, store.cards.get(DID).stations.size());
        assertEquals(3, store.cards.get(DID).transactions.size());
        assertEquals("Insufficient balance", store.cards.get(DID).lastFailedTransaction.receiptNo);
        assertEquals(1, store.cards.get("7712345679").stations.size());
        assertEquals(4, store.stations.size());
        assertEquals(Arrays.asList("Any", "Petrol", "Diesel", "Super Diesel", "Autogas"), store.fuelTypes);
        // the stamp is the sync's own clock time, afternoon hours included
        assertTrue(Math.abs(System.currentTimeMillis() - app.session.lastSyncTime.getTime()) < 60000);

        String offline = new String(Files.readAllBytes(new File(app.getFilesDir(), "offline.json").toPath()), StandardCharsets.UTF_8);
        // The check is made on the raw text: the file must end with the stamp in app.dateFormat
        // inside single-quoted keys.
        assertTrue(offline.endsWith("],'lastSyncTime':'" + app.dateFormat.format(app.session.lastSyncTime) + "'}}"));
        long stamped = app.session.lastSyncTime.getTime();
        // Both fields are cleared first, so only loadOfflineData can fill them again; the stamp
        // must come back as the same millisecond value.
        app.session.lastSyncTime = null;
        store.user = null;
        assertTrue(app.loadOfflineData());
        assertEquals("Nimal Perera", store.user.name);
        assertEquals(stamped, app.session.lastSyncTime.getTime());
    }

    @Test
    public void theMainScreenSyncsAtStartOnlyWithTheSetting() throws Exception {
        storeCredentials(DID, PIN);
        // With offline data present, the splash opens the main screen without syncing, so the
        // userInfoTask seen next comes from the main screen's own start-up sync.
        app.stationStore.writeFile("offline.json", "{\"status\":\"success\",\"records\":" + records(DID) + "}");
        startApp();
        assertNotNull(follow(MainActivity.class).userInfoTask);
        // The test waits for that sync to finish before the setting is changed.
        waitFor(() -> !app.session.updating);
        app.preferences.edit().putBoolean("syncDataAtStartupEnabled", false).commit();
        // The session's settings are reloaded so the next MainActivity sees the setting turned off
        // and starts no task.
        app.session.loadSettings();
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().userInfoTask);
    }

    @Test
    public void aFailedStatusLogsOut() throws Exception {
        // 0000 is not the account's PIN, so the backend answers with a failed status. The app must
        // then drop the credentials, the user and the stored PIN, and return to the splash.
        storeCredentials(DID, "0000");
        startApp();
        waitFor(() -> !app.session.hasCredentials());
        assertNull(app.stationStore.user);
        assertEquals("", app.preferences.getString("PIN", ""));
        follow(SplashActivity.class);
    }

    @Test
    public void anUnreachableServerKeepsTheSignInAndTheSplashOffersARetry() throws Exception {
        storeCredentials(DID, PIN);
        backend.stop();
        SplashActivity splash = startApp();
        // With the server stopped, the sync fails and its dialog closes, but the stored sign-in
        // must remain.
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        assertTrue(app.session.hasCredentials());
        assertEquals("No network. Tap here to continue", text(splash, R.id.activity_splash_txtMsgMain));
    }

    @Test
    public void theRefreshItemSyncsAgain() throws Exception {
        MainActivity main = startMain(DID, PIN);
        app.stationStore.user = null;
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        TextView message = (TextView) main.findViewById(R.id.activity_main_txtMsgMain);
        // The message shows while the sync runs. Once the user is loaded again, the message must
        // be gone and updating must be false.
        assertEquals("Updating data ...", message.getText().toString());
        waitFor(() -> app.stationStore.user != null);
        assertEquals(View.GONE, message.getVisibility());
        assertFalse(app.session.updating);
    }

    @Test
    public void offlineTheRefreshOffersARetryThatSyncsOnceOnline() throws Exception {
        MainActivity main = startMain(DID, PIN);
        app.stationStore.user = null;
        NetworkState.set(app, false);
        // refreshData with the network state off shows a retry message. Once the network is back
        // on, tapping that message must sync again.
        main.refreshData();
        TextView message = (TextView) main.findViewById(R.id.activity_main_txtMsgMain);
        assertEquals("Network unavailable", message.getText().toString());
        NetworkState.set(app, true);
        message.performClick();
        waitFor(() -> app.stationStore.user != null);
    }

    @Test
    public void theAutoSyncTimerSyncsAfterItsDelay() throws Exception {
        // The string delay of "1" is written before the main screen starts; after the user is
        // cleared, the timer alone must load it again.
        app.preferences.edit().putString("autoSyncDelay", "1").commit();
        startMain(DID, PIN);
        app.stationStore.user = null;
        waitFor(() -> app.stationStore.user != null);
    }
}
