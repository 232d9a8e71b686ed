/*
 * Negative button of the logout dialog; it does nothing itself, and the dialog closes on the
 * button press.
 */
package lk.dialog.touchfuel;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnClickListener {
    final LogoutClickListener owner;

    CancelLogoutListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Cancel
    }
}
