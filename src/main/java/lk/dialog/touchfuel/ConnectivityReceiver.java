/*
 * Bound to one MainActivity. That activity's app reports connectivity, and its session supplies
 * the offline text.
 */
package lk.dialog.touchfuel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each connectivity change, hides the message when online and shows the network message, with
 * tap to retry, when offline. The sync timer then follows the new state.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.activity.app.isNetworkConnected()) {
            this.activity.hideMessage();
        } else {
            this.activity.showMessage(this.activity.app.session.networkUnavailableMessage, true);
        }
        // Runs in both branches, so every connectivity broadcast restarts the sync timer.
        this.activity.startSyncTimer();
    }
}
