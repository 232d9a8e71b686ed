/*
 * Click handler that asks the main activity to refresh its data; it holds no state besides the
 * activity.
 */
package lk.dialog.touchfuel;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Retries the sync that the message offers.
     */
    @Override
    public void onClick(View view) {
        this.activity.refreshData();
    }
}
