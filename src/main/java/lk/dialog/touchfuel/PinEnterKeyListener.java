/*
 * Makes the keyboard's Done action on the PIN field act as a tap on the given button, but only
 * while the button is enabled by PinNumberWatcher's pattern check.
 */
package lk.dialog.touchfuel;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

class PinEnterKeyListener implements TextView.OnEditorActionListener {
	final LoginActivity loginActivity;
	final Button button;

	PinEnterKeyListener(LoginActivity loginActivity_, Button button_) {
		loginActivity = loginActivity_;
		button = button_;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			if (button.isEnabled()) {
				button.performClick();
			}
		}
		// Returning false leaves the action unconsumed, so the editor's default Done handling
		// still runs.
		return false;
	}
}
