/*
 * Reacts to a finished backend sync on the main activity: a loaded user counts as success, so the
 * current fragment is refreshed and the message hidden; otherwise a long toast reports the
 * failure.
 */
package lk.dialog.touchfuel;

import android.widget.Toast;

class DataLoadCallback extends SyncCallback {

    final MainActivity activity;

    DataLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSyncFinished()
    {
        if(this.activity.app.stationStore.user!=null){
            Toast.makeText(this.activity.getApplicationContext(), "Data loaded from backend. .......", Toast.LENGTH_SHORT).show();
            ((lk.dialog.touchfuel.StationUpdateListener) this.activity.currentFragment).refresh();
            this.activity.hideMessage();
        }else{
            Toast.makeText(this.activity.getApplicationContext(), "Failed to load data from backend.", Toast.LENGTH_LONG).show();
        }

        // The session's updating flag is cleared whichever branch ran.
        this.activity.app.session.updating = false;
    }
}
