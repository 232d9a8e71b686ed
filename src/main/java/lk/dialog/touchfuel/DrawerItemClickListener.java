/*
 * Forwards a tap on a drawer row to NavigationDrawerFragment.selectItem with the row's position;
 * the view and id are not used.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener{

    final NavigationDrawerFragment drawerFragment;

    DrawerItemClickListener(NavigationDrawerFragment f)
    {
        super();
        drawerFragment = f;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        drawerFragment.selectItem(position);
    }
}
