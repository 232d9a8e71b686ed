/*
 * Handles the Cancel button of the navigation dialog; its onClick does nothing, so the dialog just
 * closes.
 */
package lk.dialog.touchfuel;

import android.content.DialogInterface;

class NavigationDialogCancelListener implements DialogInterface.OnClickListener {

	final NavigationMarkerListener listener;

	NavigationDialogCancelListener(NavigationMarkerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
