/*
 * Timer task that moves each tick onto the main thread, because Timer runs its tasks on a
 * background thread.
 */
package lk.dialog.touchfuel;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final MainActivity activity;

    RefreshTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new TimerTickRunnable(this));
    }
}
