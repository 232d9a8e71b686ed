package lk.dialog.touchfuel;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LogoutClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks before logging out. Ok hands off to ConfirmLogoutListener, and Cancel does nothing, so
     * the dialog just closes.
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this.activity);

        // set the title and message to display
        alertbox.setTitle("Logout");
        alertbox.setMessage("Login using another DID. Are you sure?");

        // add a positive button to the alert box and assign a click listener
        alertbox.setPositiveButton("Ok", new ConfirmLogoutListener(this));

        // add a negative button to the alert box and assign a click listener
        alertbox.setNegativeButton("Cancel", new CancelLogoutListener(this));

        // show it
        alertbox.show();
    }
}
