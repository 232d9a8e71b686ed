/*
 * Shows a full screen splash and, five seconds after each resume, runs SplashTimer. The pending
 * task is removed in onPause, so leaving and coming back restarts the full wait. loadOfflineData
 * fills the station store from offline.json and falls back to refreshFromServer when reading or
 * parsing throws; without a network that fallback shows a tappable offline message instead.
 * openMainActivity and openLoginActivity both finish the splash, so back does not return to it.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * A full screen activity shown while the app starts.
 */

public class SplashActivity extends Activity {

    LinearLayout logoLayout;
    App app;
    String TAG = "Splash";
    private boolean isFirstRun = true;
    Handler handler = null;
    Runnable delayedTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        app = (App) getApplication();
        logoLayout = (LinearLayout) findViewById(R.id.activity_splash_logo_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is dropped here and a new one is made in onResume.
        if (handler != null && delayedTask != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
        }
        if (app != null)
            app.session.saveSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler = new Handler();
        delayedTask = new SplashTimer(this);
        // If the activity is paused after 3 seconds, this task is removed and the next resume
        // starts a fresh 5000 ms wait.
        handler.postDelayed(delayedTask, 5000L);
        if (app != null)
            app.session.loadSettings();
    }

    final void showOfflineMessage() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        TextView txtMessage = (TextView) findViewById(R.id.activity_splash_txtMsgMain);
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText("No network. Tap here to continue");
        txtMessage.setOnClickListener(new SplashClickListener(this));
    }

    /**
     * Returns the parser's result when the file is read; lines are joined without separators. Only
     * an exception leads to refreshFromServer; a file that parses to false returns false with no
     * server request.
     */
    final boolean loadOfflineData() {
        try (FileInputStream fis = openFileInput("offline.json")) {
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bReader.readLine()) != null) {
                sb.append(line);
            }
            String response = sb.toString();
            boolean result = app.stationStore.parseResponse(response);
            return result;
        } catch (Exception e) {
            Log.v(TAG, "This might be the first login or offline data is corrupt");
        }
        // after failing to load local file
        refreshFromServer();
        return false;
    }

    final void openMainActivity() {
        // Copies the device id into session.phone, which the drawer's card selector shows or
        // matches against.
        app.session.phone = app.session.getDid();
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        finish();
    }

    final void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
        finish();
    }

    final void refreshFromServer() {
        if (app.isNetworkConnected()) {
            // The dialog is indeterminate and is handed to LoadCompleteCallback together with this
            // activity.
            ProgressDialog progress = ProgressDialog.show(this, "Refreshing",
                    "Loading data from server. Please wait ...", true);
            LoadCompleteCallback callback = new LoadCompleteCallback(this, progress);
            new HttpSyncTask(app, app.session.getPin(), callback)
                    .execute(app.session.getServerUrl() + "/userInfo/" + app.session.getDid());
        } else {
            showOfflineMessage();
        }
    }

}
