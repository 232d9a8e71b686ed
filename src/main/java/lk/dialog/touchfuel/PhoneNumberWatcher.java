/*
 * Keeps the phone submit button enabled and red only while the field matches
 * loginActivity.didPattern, and disabled and light red otherwise. Any text that does not start
 * with "77" is replaced by "77", so deleting down to "7" puts "77" back.
 */
package lk.dialog.touchfuel;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Pattern;

class PhoneNumberWatcher implements TextWatcher {

	final LoginActivity loginActivity;
	final Button button;
	final EditText phoneField;

	PhoneNumberWatcher(LoginActivity loginActivity_, Button button_, EditText phoneField_) {
		loginActivity = loginActivity_;
		button = button_;
		phoneField = phoneField_;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable field) {
		if (Pattern.matches(loginActivity.didPattern, field.toString())) {
			button.setEnabled(true);
			button.setBackgroundColor(loginActivity.getResources().getColor(R.color.red));

		} else if (!field.toString().startsWith("77")) {
            // Restore the "77" prefix and move the cursor to the end
            button.setBackgroundColor(loginActivity.getResources().getColor(R.color.lightRed));
            // setText calls afterTextChanged again. The nested call sees text that starts with
            // "77" and takes another branch, so the reset does not repeat.
            phoneField.setText("77");
            // Moves the cursor after the prefix so typing continues from the end.
            Selection.setSelection(phoneField.getText(), phoneField.getText().length());
            button.setEnabled(false);
        }else {
            button.setBackgroundColor(loginActivity.getResources().getColor(R.color.lightRed));
			button.setEnabled(false);
		}

	}
}
