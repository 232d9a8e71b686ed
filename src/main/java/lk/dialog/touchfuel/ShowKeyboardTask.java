package lk.dialog.touchfuel;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard for the phone field when run.
 */
class ShowKeyboardTask implements Runnable {
	final LoginActivity loginActivity;
	final EditText phoneField;

	ShowKeyboardTask(LoginActivity loginActivity_, EditText phoneField_) {
		loginActivity = loginActivity_;
		phoneField = phoneField_;
	}

	@Override
	public void run() {
		InputMethodManager keyboard = (InputMethodManager) loginActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags are 0, so the request is neither implicit nor forced.
		keyboard.showSoftInput(phoneField, 0);

	}
}
