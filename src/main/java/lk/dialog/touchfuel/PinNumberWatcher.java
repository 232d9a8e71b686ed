/*
 * Enables the PIN submit button and colours it red while the field matches
 * loginActivity.pinPattern. Otherwise the button is disabled and light red.
 */
package lk.dialog.touchfuel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import java.util.regex.Pattern;

class PinNumberWatcher implements TextWatcher {

	final LoginActivity loginActivity;
	final Button button;

	PinNumberWatcher(LoginActivity loginActivity_, Button button_) {
		loginActivity = loginActivity_;
		button = button_;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable field) {
		// Pattern.matches needs the whole text to match, not just part of it. The check runs after
		// every edit, including deletions.
		if (Pattern.matches(loginActivity.pinPattern, field.toString())) {
			button.setEnabled(true);
            button.setBackgroundColor(loginActivity.getResources().getColor(R.color.red));
        } else {
            button.setEnabled(false);
            button.setBackgroundColor(loginActivity.getResources().getColor(R.color.lightRed));
        }
	}
}
