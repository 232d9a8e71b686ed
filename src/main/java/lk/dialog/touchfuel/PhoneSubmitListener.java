/*
 * On a tap, checks the phone field against didPattern again. When it matches, the button shows
 * "Requesting ..." and loginActivity.onSignInClicked runs. Text that does not match does nothing.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Pattern;

class PhoneSubmitListener implements View.OnClickListener {

	final LoginActivity loginActivity;
	final EditText phoneField;
	final Button button;

	PhoneSubmitListener(LoginActivity loginActivity_,
                        EditText phoneField_, Button button_) {
		loginActivity = loginActivity_;
		phoneField = phoneField_;
		button = button_;
	}

	@Override
	public void onClick(View view) {
		if (Pattern.matches(loginActivity.didPattern, phoneField.getText().toString())) {
            button.setText("Requesting ...");
            loginActivity.onSignInClicked();
		}
	}
}
