/*
 * Opens app.stationStore.helpUrl with an ACTION_VIEW intent started from the InfoFragment, reading
 * the URL on every click.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OnlineHelpClickListener implements View.OnClickListener {
    final InfoFragment infoFragment;

    OnlineHelpClickListener(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onClick(View view) {
        String onlineHelpUrl = infoFragment.app.stationStore.helpUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(onlineHelpUrl));
        infoFragment.startActivity(intent);
    }
}
