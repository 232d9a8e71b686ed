package lk.dialog.touchfuel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Sends the sign-in request when the given field's text matches pinPattern.
 */
class PinSubmitListener implements View.OnClickListener {
    final LoginActivity loginActivity;
    final EditText phoneField;
    final Button button;

    PinSubmitListener(LoginActivity loginActivity_, EditText phoneField_,
                      Button button_) {
        loginActivity = loginActivity_;
        phoneField = phoneField_;
        button = button_;
    }

    @Override
    public void onClick(View view) {
        // Checks the text of the field passed in as phoneField against pinPattern. Text that does
        // not match does nothing.
        if (Pattern.matches(loginActivity.pinPattern, phoneField.getText().toString())) {
            button.setText("Signing-in...");
            loginActivity.onSignInClicked();
        }
    }
}
