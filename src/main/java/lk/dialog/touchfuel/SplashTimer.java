/*
 * Chooses the screen after the splash: with saved credentials it opens the main screen if offline
 * data loads; otherwise login when online, else the offline message.
 */
package lk.dialog.touchfuel;

class SplashTimer implements Runnable {
    final SplashActivity activity;

    SplashTimer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.app.session.hasCredentials()) {
            if (activity.loadOfflineData()) {
                activity.openMainActivity();
            }
        } else if (activity.app.isNetworkConnected()) {
            activity.openLoginActivity();
        } else {
            activity.showOfflineMessage();
        }
    }
}
