/*
 * Caches a drawer row's title and icon views, so DrawerItemAdapter.getView skips findViewById for
 * recycled rows.
 */
package lk.dialog.touchfuel;

import android.widget.ImageView;
import android.widget.TextView;

class DrawerItemViewHolder {
    TextView title;
    ImageView icon;
    final DrawerItemAdapter adapter;
    DrawerItemViewHolder(DrawerItemAdapter drawerItemAdapter)
    {
        adapter = drawerItemAdapter;
    }
}
