/*
 * A click, while the app reports a network connection, presses the sign-in button in code and
 * hides the given hint view; offline the click is ignored and the hint stays visible.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AutoSignInListener implements View.OnClickListener {
    final LoginActivity activity;
    final TextView hintView;

    AutoSignInListener(LoginActivity activity, TextView view) {
        this.activity = activity;
        this.hintView = view;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.app.isNetworkConnected()) {
            ((Button) this.activity.findViewById(R.id.activity_login_sign_in_button)).performClick();
            hintView.setVisibility(View.GONE);
        }
    }
}
