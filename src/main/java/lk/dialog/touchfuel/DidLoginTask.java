/*
 * Checks a DID against the portal off the main thread and updates the login screen with the
 * result. doInBackground posts the activity's DID and maps the JSON reply to true, false or null.
 * onPostExecute hands that value to onLoginResult, which on the main thread moves the activity to
 * the PIN step, shows a retry error, or reports no network. The activity's pinRequestTask
 * reference is cleared on every result and on cancellation.
 */
package lk.dialog.touchfuel;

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

public class DidLoginTask extends AsyncTask<Void, Void, Boolean> {
    final LoginActivity activity;
    /**
     * One client per task; it is shut down after the body is read, so a task instance serves a
     * single request.
     */
    DefaultHttpClient httpClient = new DefaultHttpClient();

    public DidLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the same reply rule as the PIN check: true only for status "success", and any exception
     * gives null, which counts no attempt.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The DID travels in the form body; the path itself carries no identifier.
            URL url = new URL(this.activity.app.session.getPortalUrl() + "/userLogin/");
            HttpPost httpPost = new HttpPost(url.toString());
            List<NameValuePair> authParams = new ArrayList<NameValuePair>(2);
            authParams.add(new BasicNameValuePair("did", this.activity.did));
            httpPost.setEntity(new UrlEncodedFormEntity(authParams));

            HttpResponse response = httpClient.execute(httpPost);
            InputStream in = response.getEntity().getContent();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            StringBuilder total = new StringBuilder();
            String line;
            // Lines are joined without separators, which is enough for a JSON body.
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
     * Runs on the main thread. A null result means there was no usable answer: the button is
     * restored and the no-network message shown, and no attempt is counted.
     */
    protected void onLoginResult(final Boolean success) {
        this.activity.pinRequestTask = null;

        final Button signInButton = (Button) this.activity.findViewById(R.id.activity_login_sign_in_button);
        final EditText didView = (EditText) this.activity.findViewById(R.id.activity_login_did);

        if (success == null) {
            signInButton.setText(this.activity.signInLabel);
            signInButton.setEnabled(true);
            this.activity.showNoNetwork();
        } else if (success) {
            // An accepted DID is stored and the PIN counter restarts for it; setupViews then
            // redraws the screen for the PIN step.
            this.activity.app.session.setDid(this.activity.did);
            this.activity.app.session.resetPinAttempts();
            this.activity.mode = LoginStep.PIN_AUTHENTICATE;
            this.activity.setupViews();
        } else {
            // A rejection counts one DID attempt and clears the field so the user types the DID
            // again.
            this.activity.app.session.incrementDidAttempts();
            signInButton.setText(this.activity.signInLabel);
            signInButton.setEnabled(true);
            didView.setError(this.activity.getString(R.string.error_incorrect_did));
            didView.setText("");
            didView.requestFocus();
            didView.setEnabled(true);
        }
    }

    @Override
    protected void onCancelled() {
        this.activity.pinRequestTask = null;
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        this.onLoginResult(success);
    }
}
