/*
 * Runs one timer tick on the main thread: it refreshes data while auto sync is on, and otherwise
 * cancels the sync timer so no further ticks run.
 */
package lk.dialog.touchfuel;

class TimerTickRunnable implements Runnable {
    final RefreshTimerTask task;

    TimerTickRunnable(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // check if auto is enabled
        if (this.task.activity.app.session.isAutoSync()) {
            this.task.activity.refreshData();
        } else if (this.task.activity.syncTimer != null) {
            this.task.activity.syncTimer.cancel();
        }
    }
}
