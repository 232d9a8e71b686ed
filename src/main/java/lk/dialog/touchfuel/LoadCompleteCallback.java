package lk.dialog.touchfuel;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Runs when the backend load ends and closes its progress dialog.
 */
class LoadCompleteCallback extends SyncCallback {
    final SplashActivity activity;
    final ProgressDialog dialog;

    LoadCompleteCallback(SplashActivity activity, ProgressDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSyncFinished() {
        // Dismissed on every outcome so the dialog never stays up.
        this.dialog.dismiss();
        // The main screen opens only if the load produced a user. Otherwise the offline message
        // offers a retry.
        if (this.activity.app.stationStore.user != null) {
            Toast.makeText(this.activity.getApplicationContext(), "Data loaded from backend.", Toast.LENGTH_SHORT).show();
            this.activity.openMainActivity();
        } else {
            this.activity.showOfflineMessage();
        }
    }
}
