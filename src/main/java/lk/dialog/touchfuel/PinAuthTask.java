/*
 * Verifies the entered PIN for the current DID with the portal off the main thread and acts on the
 * answer. doInBackground produces true, false or null, and onPostExecute passes it to
 * onAuthResult. On the main thread, onAuthResult stores the PIN and leaves for the splash screen,
 * counts a failed attempt and asks again, or reports no network. The activity's
 * pinAuthenticateTask reference is cleared on every result and on cancellation, and both the
 * success and wrong-PIN outcomes send a tracking event.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PinAuthTask extends AsyncTask<Void, Void, Boolean> {
    final LoginActivity activity;
    /**
     * One client per task; it is shut down after the reply is read, so each task instance makes a
     * single request.
     */
    DefaultHttpClient httpClient = new DefaultHttpClient();

    public PinAuthTask(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts the PIN as a form field to the DID-specific path. Returns true only when the JSON
     * reply has status "success", false for another status. Network, body or JSON errors return
     * null: there was no answer, so no attempt is counted.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The DID is appended to the path, so the activity's did must be set before the task
            // runs.
            URL url = new URL(this.activity.app.session.getPortalUrl() + "/userAuth/" + this.activity.did);
            HttpPost httpPost = new HttpPost(url.toString());
            List<NameValuePair> authParams = new ArrayList<NameValuePair>(2);
            authParams.add(new BasicNameValuePair("pin", this.activity.pin));
            httpPost.setEntity(new UrlEncodedFormEntity(authParams));

            HttpResponse response = httpClient.execute(httpPost);
            InputStream in = response.getEntity().getContent();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
            httpClient.getConnectionManager().shutdown();

            JSONObject jsonResponse = new JSONObject(total.toString());
            String response_status = jsonResponse.getString("status");
            Log.d(this.activity.TAG, response_status);
            if (response_status.equals("success")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Log.e(this.activity.TAG, "Ex:" + ex.toString());
        }
        return null;
    }

    /**
     * On null, the button is re-enabled and the no-network view shown; neither attempt counter
     * changes.
     */
    protected void onAuthResult(final Boolean success) {
        this.activity.pinAuthenticateTask = null;

        final Button signInButton = (Button) this.activity.findViewById(R.id.activity_login_sign_in_button);
        final EditText pinView = (EditText) this.activity.findViewById(R.id.activity_login_pin);

        if (success == null) {
            signInButton.setText(this.activity.signInLabel);
            signInButton.setEnabled(true);
            this.activity.showNoNetwork();
        } else if (success) {
            // Success saves the PIN and resets both attempt counters before the splash screen
            // starts.
            this.activity.app.session.setPin(this.activity.pin);
            this.activity.app.session.resetDidAttempts();
            this.activity.app.session.resetPinAttempts();

            Intent intent = new Intent(this.activity, SplashActivity.class);
            // CLEAR_TOP removes any activities above an existing splash instance in the task;
            // finish then closes this login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.app.sendTrackingEvent("Login Activity", "login", "auth", "success");

            this.activity.finish();
        } else {
            // A wrong PIN counts one PIN attempt, sends a tracking event and clears the field for
            // a new entry; the stored DID is kept.
            this.activity.app.session.incrementPinAttempts();
            signInButton.setText(this.activity.signInLabel);
            signInButton.setEnabled(true);
            this.activity.app.sendTrackingEvent("Login Activity", "login", "auth", "incorrect pin");
            pinView.setError(this.activity.getString(R.string.error_incorrect_pin));
            pinView.setText("");
            pinView.requestFocus();
        }
    }

    @Override
    protected void onCancelled() {
        this.activity.pinAuthenticateTask = null;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        this.onAuthResult(success);
    }
}
