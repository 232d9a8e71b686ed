/*
 * Builds a tel URI from app.stationStore.supportPhone and starts it with ACTION_VIEW, which opens
 * a dialer with the number rather than placing the call.
 */
package lk.dialog.touchfuel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SupportTelClickListener implements View.OnClickListener {

    final InfoFragment infoFragment;

    SupportTelClickListener(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onClick(View view) {
        String phone = "tel: "+ infoFragment.app.stationStore.supportPhone;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(phone));
        infoFragment.startActivity(intent);

    }

}
