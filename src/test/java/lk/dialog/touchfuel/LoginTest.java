/*
 * Drives LoginActivity through its two steps: entering a DID to request a PIN, then entering the
 * PIN to sign in. It covers input rules, attempt counting, offline and unreachable-server
 * handling, reset and the hand-off through the splash to the main screen. Each click starts a task
 * held in pinRequestTask or pinAuthenticateTask, and the helpers wait until the activity clears
 * that field. The activity and the session share their state through app.session and
 * app.preferences, so tests that need a given starting step write preferences and call
 * loadSettings before building the activity.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTestBase {

    /**
     * Kept in a field so that a test can move the same activity through later lifecycle steps, as
     * the pause and stop before following the splash do.
     */
    private ActivityController<LoginActivity> controller;

    /**
     * setup() runs the activity through create, start and resume, so its views and enabled states
     * are ready when this returns.
     */
    private LoginActivity signIn() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private static EditText field(LoginActivity login, int id) {
        return (EditText) login.findViewById(id);
    }

    private static Button button(LoginActivity login) {
        return (Button) login.findViewById(R.id.activity_login_sign_in_button);
    }

    /**
     * Waits for the task field to become null, which the activity does when the request has
     * finished, whatever its outcome.
     */
    private void request(LoginActivity login, String did) throws Exception {
        field(login, R.id.activity_login_did).setText(did);
        button(login).performClick();
        waitFor(() -> login.pinRequestTask == null);
    }

    @Test
    public void theDidKeepsItsPrefixAndEnablesRequestOnlyWhenWhole() {
        // an empty DID as read back from storage: equal to "", not the same object
        app.preferences.edit().remove("DID").commit();
        app.preferences.edit().putString("DID", new String("")).commit();
        // Re-reads preferences so that the session holds the stored DID before the activity asks
        // it which step to open on.
        app.session.loadSettings();
        LoginActivity login = signIn();
        assertEquals(LoginStep.PIN_REQUEST, login.mode);
        EditText did = field(login, R.id.activity_login_did);
        // Text that does not keep the prefix is replaced by "77" alone, so "12345" does not
        // survive.
        did.setText("12345");
        assertEquals("77", did.getText().toString());
        assertFalse(button(login).isEnabled());
        // Nine digits leave the button disabled; only the full ten-digit number enables it.
        did.setText("771234567");
        assertFalse(button(login).isEnabled());
        did.setText("7712345678");
        assertTrue(button(login).isEnabled());
    }

    @Test
    public void aKnownDidMovesToThePinStep() throws Exception {
        LoginActivity login = signIn();
        request(login, DID);
        // On success the activity switches to the PIN step, the session keeps the DID, the DID
        // field is locked and the PIN and reset controls appear.
        assertEquals(LoginStep.PIN_AUTHENTICATE, login.mode);
        assertEquals(DID, app.session.getDid());
        assertEquals(View.VISIBLE, field(login, R.id.activity_login_pin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.activity_login_reset_button).getVisibility());
        assertFalse(field(login, R.id.activity_login_did).isEnabled());
        assertEquals("Sign In", button(login).getText().toString());
    }

    @Test
    public void anUnknownDidCountsTheAttemptUntilTheThirdStopsRequests() throws Exception {
        LoginActivity login = signIn();
        // Each unknown DID returns to the request step with the incorrect-DID error. A retry stays
        // possible after attempts 1 and 2 and is refused after the third.
        for (int attempt = 1; attempt <= 3; attempt++) {
            request(login, "7700000000");
            assertEquals(LoginStep.PIN_REQUEST, login.mode);
            assertEquals(login.getString(R.string.error_incorrect_did), field(login, R.id.activity_login_did).getError());
            assertEquals(attempt < 3, app.session.canRetryDid());
        }
        field(login, R.id.activity_login_did).setText(DID);
        // Once attempts run out, the click starts no task at all, shows the max-attempts error and
        // resets the field to the bare prefix.
        button(login).performClick();
        assertNull(login.pinRequestTask);
        assertEquals(login.getString(R.string.error_max_attempts_did), field(login, R.id.activity_login_did).getError());
        assertEquals("77", field(login, R.id.activity_login_did).getText().toString());
    }

    @Test
    public void anUnreachableServerIsNoWrongIdOrPin() throws Exception {
        // With the backend stopped, the failure must show the network message rather than a
        // wrong-DID or wrong-PIN error.
        backend.stop();
        LoginActivity login = signIn();
        request(login, DID);
        assertNull(field(login, R.id.activity_login_did).getError());
        assertEquals("No network. Tap here to reload", text(login, R.id.activity_login_txtMsgMain));
        // A fresh activity at the PIN step must also show no PIN error and leave the button
        // enabled, so the user can retry.
        LoginActivity pinStep = atPinStep();
        enterPin(pinStep, PIN);
        assertNull(field(pinStep, R.id.activity_login_pin).getError());
        assertTrue(button(pinStep).isEnabled());
    }

    /**
     * Stores a DID and reloads settings, so that the new activity opens directly at the PIN step;
     * the assertion guards that starting point.
     */
    private LoginActivity atPinStep() throws Exception {
        app.preferences.edit().putString("DID", DID).commit();
        app.session.loadSettings();
        LoginActivity login = signIn();
        assertEquals(LoginStep.PIN_AUTHENTICATE, login.mode);
        return login;
    }

    private void enterPin(LoginActivity login, String pin) throws Exception {
        field(login, R.id.activity_login_pin).setText(pin);
        button(login).performClick();
        waitFor(() -> login.pinAuthenticateTask == null);
    }

    @Test
    public void onlyFourDigitsEnableSignIn() throws Exception {
        // The button is enabled by length alone: three digits keep it off and four turn it on.
        LoginActivity login = atPinStep();
        field(login, R.id.activity_login_pin).setText("123");
        assertFalse(button(login).isEnabled());
        field(login, R.id.activity_login_pin).setText("1234");
        assertTrue(button(login).isEnabled());
    }

    @Test
    public void aGoodPinStoresItAndGoesThroughTheSplashToTheMainScreen() throws Exception {
        LoginActivity login = atPinStep();
        // Both counters are raised first, so the check after sign-in proves that a good PIN resets
        // them.
        app.session.incrementDidAttempts();
        app.session.incrementPinAttempts();
        enterPin(login, PIN);
        assertEquals(PIN, app.session.getPin());
        assertTrue(app.session.canRetryDid() && app.session.canRetryPin());
        assertTrue(login.isFinishing());
        // The sign-in outcome is reported through the "Analytics" log tag, and the success label
        // is looked for there.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("label=success")));
        // The login activity is paused and stopped before the splash is followed, as it would be
        // when the next activity takes over.
        controller.pause().stop();
        Intent splash = shadowOf(app).peekNextStartedActivity();
        // The splash intent carries exactly FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, splash.getFlags());
        follow(SplashActivity.class);
        // Lets the splash delay pass, then waits for the sync to load the user before the main
        // screen is expected.
        idleFor(5000);
        waitFor(() -> app.stationStore.user != null);
        follow(MainActivity.class);
    }

    @Test
    public void aWrongPinShowsTheErrorAndCountsTheAttempt() throws Exception {
        LoginActivity login = atPinStep();
        // Each wrong PIN shows the error and adds exactly one "incorrect pin" analytics entry, so
        // the count equals the attempt number. A retry is refused after the third.
        for (int attempt = 1; attempt <= 3; attempt++) {
            enterPin(login, "9999");
            assertEquals(login.getString(R.string.error_incorrect_pin), field(login, R.id.activity_login_pin).getError());
            assertEquals(attempt, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.contains("label=incorrect pin")).count());
            assertEquals(attempt < 3, app.session.canRetryPin());
        }
        assertFalse(login.isFinishing());
        // After three failures even the correct PIN starts no task and gets the max-attempts
        // error.
        field(login, R.id.activity_login_pin).setText(PIN);
        button(login).performClick();
        assertNull(login.pinAuthenticateTask);
        assertEquals(login.getString(R.string.error_max_attempts_pin), field(login, R.id.activity_login_pin).getError());
    }

    @Test
    public void resetAsksThenLogsOut() throws Exception {
        storeCredentials(DID, PIN);
        LoginActivity login = signIn();
        login.findViewById(R.id.activity_login_reset_button).performClick();
        // Reset first asks for confirmation; only the positive button logs out.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // Logging out clears the stored credentials and the DID, and starts the splash again.
        assertFalse(app.session.hasCredentials());
        assertEquals("", app.preferences.getString("DID", ""));
        follow(SplashActivity.class);
    }

    @Test
    public void offlineSignInOffersAReloadThatRetriesOnceOnline() throws Exception {
        LoginActivity login = atPinStep();
        // With the network off, the click shows the reload message instead of starting
        // authentication.
        NetworkState.set(app, false);
        field(login, R.id.activity_login_pin).setText(PIN);
        button(login).performClick();
        View message = login.findViewById(R.id.activity_login_txtMsgMain);
        assertEquals(View.VISIBLE, message.getVisibility());
        NetworkState.set(app, true);
        // Tapping the message once the network is back hides it and retries; the retry completes
        // the sign-in, which finishes the activity.
        message.performClick();
        assertEquals(View.GONE, message.getVisibility());
        waitFor(() -> login.isFinishing());
    }
}
