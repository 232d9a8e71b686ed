/*
 * Checks how the main screen reacts to connectivity broadcasts, using NetworkState to switch the
 * reported network and then sending the system connectivity action. Losing the network should show
 * a message and cancel the running sync timer. Regaining it should hide the message and start a
 * fresh timer, but only while auto sync is enabled.
 */
package lk.dialog.touchfuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;

public class ConnectivityTest extends AppTestBase {

    /**
     * Tells whether a java.util.Timer has been cancelled by trying to schedule a no-op task a
     * minute ahead: schedule throws IllegalStateException only on a cancelled timer, so the
     * exception means true.
     */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    /**
     * Sets the network state first so that receivers see it when they handle the broadcast, then
     * runs the looper so they act before the next assertion.
     */
    private void broadcast(boolean connected) {
        NetworkState.set(app, connected);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(0);
    }

    @Test
    public void losingTheNetworkShowsItsMessageAndStopsTheTimerUntilItComesBack() throws Exception {
        MainActivity main = startMain(DID, PIN);
        TextView message = (TextView) main.findViewById(R.id.activity_main_txtMsgMain);
        // The timer is captured before the loss, because the activity replaces the field when the
        // network returns and the old instance must still be checked.
        Timer running = main.syncTimer;
        broadcast(false);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Network unavailable", message.getText().toString());
        assertEquals(true, cancelled(running));
        broadcast(true);
        assertEquals(View.GONE, message.getVisibility());
        // A cancelled Timer cannot take new tasks, so the return of the network must produce a
        // different instance.
        assertNotSame(running, main.syncTimer);
        assertEquals(false, cancelled(main.syncTimer));
        // Ends the live timer, which also drops the no-op task that cancelled() just left on it.
        main.syncTimer.cancel();
    }

    @Test
    public void withAutoSyncOffTheTimerStaysStopped() throws Exception {
        // Committed before the activity starts, so the main screen never creates a timer and the
        // broadcast has none to restart.
        app.preferences.edit().putBoolean("autoSyncEnabled", false).commit();
        MainActivity main = startMain(DID, PIN);
        assertEquals(null, main.syncTimer);
        broadcast(true);
        assertEquals(null, main.syncTimer);
    }
}
