/*
 * Fetches station data on a background thread by POSTing the PIN to the URL given as the first
 * execute argument. Back on the UI thread, it passes the body to stationStore.parseResponse and
 * then notifies the SyncCallback. Network errors are logged and leave an empty body, which still
 * goes through parsing and the callback, so onSyncFinished runs even when no data arrived.
 */
package lk.dialog.touchfuel;

import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HttpSyncTask extends AsyncTask<String, Object, String>{

	App app;
	public String logTag = "Request";
	SyncCallback callback;
	
	String pin = "";

	public HttpSyncTask(App app, String pin, SyncCallback callback) {
		this.app = app;
		this.pin = pin;
	    this.callback = callback;
	}
	
	/**
	 * On a true parse, this stamps lastSyncTime and stores the response in offline.json. On a
	 * false parse of a reply with a status, it logs out. Any exception, such as an empty or
	 * non-JSON body when the server could not be reached, is only logged.
	 */
	private void parseResponse(String response){
		try {
			if(app.stationStore.parseResponse(response))
			{
				Log.v(logTag, "Data parsed");

                // The current time is formatted as text and parsed back into a Date, so
                // lastSyncTime holds whole seconds and matches the string written to the file.
                CharSequence s  = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date().getTime());
				SimpleDateFormat tmpdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				app.session.lastSyncTime = tmpdateFormat.parse(s.toString());
				String lastSyncTime = s.toString();
				
				// The body's last three characters are replaced with "]", a lastSyncTime field and
				// two closing braces: a body ending in "]}}" is stored ending in
				// "],'lastSyncTime':'<time>'}}".
				response = response.substring(0, response.length() - 3) + "],'lastSyncTime':'" + lastSyncTime + "'}}";
				app.stationStore.writeFile("offline.json", response);
			}
			else if (new JSONObject(response).has("status"))
			{
				Log.v(logTag, "Logging Out");
				app.logout();
			}
		} catch (Exception ex) {
			Log.d(logTag, "Response parse error" + ex.toString());
		}

	}

	@Override
	protected String doInBackground(String... params) {
		return fetchResponse (params);
	}
	
	@Override
	protected void onPostExecute(String param){
		handleResult(param);
	}
	
	protected String fetchResponse(String... params){
		String response = "";

		try {
			// A malformed URL raises MalformedURLException, which is an IOException, so it is
			// logged like a network failure.
			Log.d(logTag, "URI: " + params[0]);

			URL e = new URL(params[0]);

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(e.toString());

			List nameValuePairs = new ArrayList(2);
			nameValuePairs.add(new BasicNameValuePair("pin", pin));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream is = httpEntity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(is));

			String line = null;
			// readLine drops line breaks, so the lines are joined with no separator.
			while ((line = reader.readLine()) != null) {
				response = response + line;
			}
			reader.close();
			httpClient.getConnectionManager().shutdown();
		} catch (ClientProtocolException ex) {
			Log.d(logTag, ex.toString());
		} catch (IOException ex) {
			Log.d(logTag, ex.toString());
		}

		return response;
	}
	
	protected void handleResult(String result) {
		// This runs from onPostExecute on the UI thread, so parsing, logout and the callback all
		// happen there.
		super.onPostExecute(result);
		parseResponse(result);
		callback.onSyncFinished();
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
