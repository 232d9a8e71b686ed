/*
 * Asks the login activity's InputMethodManager to show the soft keyboard for the PIN field
 * whenever run is called.
 */
package lk.dialog.touchfuel;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows the soft keyboard for the PIN field when run.
 */
class ShowKeyboardTask implements Runnable {
	final LoginActivity loginActivity;
	final EditText pinField;

	ShowKeyboardTask(LoginActivity loginActivity_, EditText pinField_) {
		loginActivity = loginActivity_;
		pinField = pinField_;
	}

	@Override
	public void run() {
		InputMethodManager keyboard = (InputMethodManager) loginActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 asks for a plain show request with no extra flags.
		keyboard.showSoftInput(pinField, 0);

	}
}
