package lk.dialog.touchfuel;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses the message and does not reload data.
     */
    @Override
    public void onClick(View view) {
        this.activity.hideMessage();
    }
}
