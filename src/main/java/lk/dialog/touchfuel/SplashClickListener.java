/*
 * Handles a tap on the splash screen: without a network connection nothing happens; otherwise it
 * refreshes from the server when credentials exist, or opens login.
 */
package lk.dialog.touchfuel;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.app.isNetworkConnected()) {
            if (activity.app.session.hasCredentials()) {
                activity.refreshFromServer();
            } else {
                activity.openLoginActivity();
            }
        }
    }
}
