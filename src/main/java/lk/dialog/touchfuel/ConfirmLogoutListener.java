/*
 * Positive button of the logout dialog: when the app's logout call returns true, it starts the
 * splash screen with a new-task flag; a false result leaves the user on the current screen.
 */
package lk.dialog.touchfuel;

import android.content.DialogInterface;
import android.content.Intent;

class ConfirmLogoutListener implements DialogInterface.OnClickListener {
    final LogoutClickListener owner;

    ConfirmLogoutListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ok
        if(this.owner.activity.app.logout()) {
            Intent intent = new Intent(this.owner.activity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.owner.activity.startActivity(intent);
        }
    }
}
