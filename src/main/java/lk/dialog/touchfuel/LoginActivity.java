/*
 * Runs a two-step sign-in: in PIN_REQUEST mode the user enters an ID and a DidLoginTask is
 * started, and in PIN_AUTHENTICATE mode the stored ID is shown locked and a PinAuthTask checks the
 * entered PIN. onCreate picks the mode from whether the session already holds a DID, and
 * setupViews wires the inputs, buttons and listeners for that mode. onSignInClicked guards each
 * submission against no network, an already started task and the session's retry limits. Session
 * settings are saved on pause and reloaded on resume.
 */
package lk.dialog.touchfuel;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

public class LoginActivity extends ActionBarActivity {

	App app; 
	/**
	 * A non-null task means one was already started; onSignInClicked only creates a new task while
	 * the field is null.
	 */
	DidLoginTask pinRequestTask = null;
	PinAuthTask pinAuthenticateTask = null;
	String TAG = "LOGIN";
	String did = "", pin = "";
	LoginStep mode;
	
	private final String didInstructions = "Please enter your 10 digit Acme ID number and press the Request pin button.\nYou will receive a SMS to the registered phone number.";
	private final String pinInstructions = "Please enter the 4 digit pin number you received in the SMS and press the Sign In button.";
	/**
	 * Matches exactly ten digits beginning with 77, such as 7712345678; 0771234567 fails.
	 */
	String didPattern = "^77[0-9]{8}$";
	String pinPattern = "^[0-9]{4}$";
	
	/**
	 * Text restored onto the sign-in button whenever a click is rejected; it is "Request" for the
	 * first step and "Sign In" for the second.
	 */
	String signInLabel = "";

	void showNoNetwork(){
		final TextView _primaryLabel = (TextView) findViewById(R.id.activity_login_txtMsgMain);
		_primaryLabel.setVisibility(View.VISIBLE);
		_primaryLabel.setText("No network. Tap here to reload");
		// The label becomes tappable so the user can retry through an AutoSignInListener bound to
		// this activity.
		_primaryLabel.setOnClickListener(new AutoSignInListener(this, _primaryLabel));
	}
	
	public void setupViews(){
		final EditText _didInput = (EditText) findViewById(R.id.activity_login_did);        		
		_didInput.setSelection(_didInput.getText().length());
		
		final EditText _pinInput = (EditText) findViewById(R.id.activity_login_pin);
		ImageView _pinInputDecor = (ImageView) findViewById(R.id.activity_login_pin_icon);
		final Button _signInBtn = (Button) findViewById(R.id.activity_login_sign_in_button);
		// The button starts disabled and in the light red colour in both modes.
		_signInBtn.setEnabled(false);
		_signInBtn.setBackgroundColor(getResources().getColor(R.color.lightRed));
		
		Button _resetBtn = (Button) findViewById(R.id.activity_login_reset_button);
		
		final TextView _tv_instructions = (TextView) findViewById(R.id.activity_login_tv_instructions);

		
		// The first step hides the PIN field and its icon and lets the keyboard's done action
		// submit the ID.
		if(mode == LoginStep.PIN_REQUEST){
			_pinInput.setVisibility(View.GONE);
			_pinInputDecor.setVisibility(View.GONE);
			_didInput.setImeActionLabel("Request", EditorInfo.IME_ACTION_DONE);
			_didInput.setOnEditorActionListener(new LoginEnterKeyListener(this, _signInBtn));
			_tv_instructions.setText(didInstructions);      
			_didInput.addTextChangedListener(new PhoneNumberWatcher(this, _signInBtn, _didInput));
			_signInBtn.setOnClickListener(new PhoneSubmitListener(this, _didInput, _signInBtn));
			
		}else if(mode == LoginStep.PIN_AUTHENTICATE){
			signInLabel = "Sign In";
			_signInBtn.setText(signInLabel);
			// The saved DID is shown but locked, so the PIN is always checked against the ID that
			// requested it.
			_didInput.setText(did);
			_didInput.setEnabled(false);
			if(_pinInput.getVisibility() == View.GONE){
				_pinInput.setVisibility(View.VISIBLE);
			}
			if(_pinInputDecor.getVisibility() == View.GONE){
				_pinInputDecor.setVisibility(View.VISIBLE);
			}
			if(_resetBtn.getVisibility() == View.GONE){
				_resetBtn.setVisibility(View.VISIBLE);
			}
			// The keyboard task is posted with a 200 ms delay rather than run at once.
			_pinInput.postDelayed(new ShowKeyboardTask(this, _pinInput), 200);
			
			_pinInput.setImeActionLabel("Sign-In", EditorInfo.IME_ACTION_DONE);
			_pinInput.setOnEditorActionListener(new PinEnterKeyListener(this, _signInBtn));
			_tv_instructions.setText(pinInstructions);
			_pinInput.addTextChangedListener(new PinNumberWatcher(this, _signInBtn));
			_signInBtn.setOnClickListener(new PinSubmitListener(this, _pinInput, _signInBtn));
			// The reset button gives the way back to the first step through a logout.
			_resetBtn.setOnClickListener(new LogoutClickListener(this));				
		}
	}

	
	public void onSignInClicked(){
		EditText _didInput = (EditText) findViewById(R.id.activity_login_did);
		EditText _pinInput = (EditText) findViewById(R.id.activity_login_pin);
		Button _signInBtn = (Button) findViewById(R.id.activity_login_sign_in_button);

		if(!app.isNetworkConnected()){
			showNoNetwork();
			_signInBtn.setText(signInLabel);
			
		} else {

			// Both fields are read on every click, so did and pin always hold the latest input; in
			// the first step the PIN field is hidden.
			did = _didInput.getText().toString();
			pin = _pinInput.getText().toString();

			if(mode == LoginStep.PIN_REQUEST){
				Log.v(TAG, "PIN request");
				
				if(pinRequestTask != null){
					//task has already started. Just redraw the button.
					_signInBtn.setText(signInLabel);
					
				} else {
					if(!app.session.canRetryDid()){						
						_didInput.setError(getString(R.string.error_max_attempts_did));
						// After too many ID attempts the field is reset to the 77 prefix that
						// didPattern requires.
						_didInput.setText("77");				
						_signInBtn.setText(signInLabel);
						
					} else {
						_signInBtn.setEnabled(false);
						pinRequestTask = new DidLoginTask(this);
						pinRequestTask.execute((Void) null);
					}
				}

			} else if(mode == LoginStep.PIN_AUTHENTICATE){
				
				if(pinAuthenticateTask != null){
					//task has already started. Just redraw the button.
					_signInBtn.setText(signInLabel);

				} else {

					// Retry limits are checked before a new task starts, so a rejected attempt
					// never reaches the network.
					if(!app.session.canRetryPin()){
						_pinInput.setError(getString(R.string.error_max_attempts_pin));
						_pinInput.setText("");
						_signInBtn.setText(signInLabel);

					} else {
						_signInBtn.setEnabled(false);
						pinAuthenticateTask = new PinAuthTask(this);
						pinAuthenticateTask.execute((Void) null);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		// Set before setupViews, which replaces it with "Sign In" in the second step.
		signInLabel = "Request";
		app = (App)getApplication();
		
		did = app.session.getDid();
		pin = app.session.getPin();
		
		// A non-empty stored DID means a PIN was already requested, so the user resumes at the PIN
		// step.
		if(!"".equals(did)){
			mode = LoginStep.PIN_AUTHENTICATE;
		} else {
			mode = LoginStep.PIN_REQUEST;
		}
		
		((App)this.getApplication()).getTracker(TrackerType.APP_TRACKER);
		
		
        setupViews();        
        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	

		
	
	@Override
	protected void onPause() {
		super.onPause();
		if(app != null){
			// Saving on pause persists session changes before the activity may be killed; app is
			// null-checked because it is only assigned in onCreate.
			app.session.saveSettings();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(app != null){
			app.session.loadSettings();
		}
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // The start and stop reports are paired across onStart and onStop for activity-level
	    // analytics tracking.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	   }

	   @Override
	   protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	   }
	



}
