/*
 * On a tap of the PIN button, shows "Signing-in..." and calls loginActivity.onSignInClicked, the
 * same entry point PhoneSubmitListener uses. The two differ only in the pattern checked and the
 * button text.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Pattern;

class PinSubmitListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    final EditText pinField;
    final Button button;

    PinSubmitListener(LoginActivity loginActivity_, EditText pinField_,
                      Button button_) {
        loginActivity = loginActivity_;
        pinField = pinField_;
        button = button_;
    }

    @Override
    public void onClick(View view) {
        // Checks the PIN field's text against pinPattern. Text that does not match does nothing.
        if (Pattern.matches(loginActivity.pinPattern, pinField.getText().toString())) {
            button.setText("Signing-in...");
            loginActivity.onSignInClicked();
        }
    }
}
