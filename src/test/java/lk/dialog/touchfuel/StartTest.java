/*
 * Checks where the splash screen leads at app start. With no stored credentials it goes to
 * LoginActivity in PIN_REQUEST mode. With credentials it waits five seconds, syncs behind a
 * progress dialog and opens MainActivity, or skips the sync when offline.json is already written.
 * When the network state is off, it shows a tap-to-continue message that starts nothing until the
 * state is turned back on. Every test starts from the app, backend and session set up by
 * AppTestBase.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;

public class StartTest extends AppTestBase {

    @Test
    public void withoutCredentialsOnlineTheSplashOpensSignIn() {
        startApp();
        LoginActivity login = follow(LoginActivity.class);
        assertEquals(LoginStep.PIN_REQUEST, login.mode);
        assertEquals("77", text(login, R.id.activity_login_did));
    }

    @Test
    public void theSplashWaitsFiveSeconds() {
        storeCredentials(DID, PIN);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 4900 ms is 100 ms short of five seconds, so no progress dialog may exist yet. The next
        // 100 ms reach the 5000 ms mark, and the dialog must then appear.
        idleFor(4900);
        assertNull(ShadowProgressDialog.getLatestDialog());
        idleFor(100);
        assertNotNull(ShadowProgressDialog.getLatestDialog());
    }

    @Test
    public void withCredentialsTheSplashSyncsBehindAProgressDialogAndOpensTheMainScreen() throws Exception {
        MainActivity main = startMain(DID, PIN);
        // The dialog was made for the sync, but it must already be dismissed by the time the main
        // screen is up.
        assertEquals(false, ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("Nimal Perera", text(main, R.id.fragment_balance_txtUserName));
        assertEquals(DID, app.session.phone);
    }

    @Test
    public void withCredentialsAndOfflineDataTheSplashOpensTheMainScreenWithoutSyncing() throws Exception {
        storeCredentials(DID, PIN);
        // The offline data has the same success-and-records shape the backend returns. Stopping
        // the backend afterwards means any sync attempt would fail, so the missing dialog and the
        // user name show that the stored file was used instead.
        app.stationStore.writeFile("offline.json", "{\"status\":\"success\",\"records\":" + records(DID) + "}");
        backend.stop();
        startApp();
        assertNull(ShadowProgressDialog.getLatestDialog());
        assertEquals("Nimal Perera", app.stationStore.user.name);
        follow(MainActivity.class);
    }

    @Test
    public void offlineTheSplashSaysSoAndATapOnlineContinues() {
        NetworkState.set(app, false);
        SplashActivity splash = startApp();
        TextView message = (TextView) splash.findViewById(R.id.activity_splash_txtMsgMain);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No network. Tap here to continue", message.getText().toString());
        // While the network state is off, a tap starts no activity. After it is turned on, the
        // same tap must lead on to LoginActivity.
        message.performClick();
        assertNull(shadowOf(app).peekNextStartedActivity());
        NetworkState.set(app, true);
        message.performClick();
        follow(LoginActivity.class);
    }
}
