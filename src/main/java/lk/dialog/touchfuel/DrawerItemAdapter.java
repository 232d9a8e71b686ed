/*
 * Builds the navigation drawer rows from DrawerItem entries with the view-holder pattern. A row is
 * inflated only when the list passes no recycled view, and its title and icon views are cached in
 * a DrawerItemViewHolder kept as the row's tag. Each call then fills those views from the item at
 * the given position.
 */
package lk.dialog.touchfuel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class DrawerItemAdapter extends ArrayAdapter {

    final NavigationDrawerFragment drawerFragment;

    Context context;

    List items;
    int layoutResId;

    public DrawerItemAdapter(NavigationDrawerFragment f, Context context, int layoutResourceId, List items)
    {
        super(context, layoutResourceId, items);
        drawerFragment = f;
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResourceId;
    }

    public View getView(int i, View view, ViewGroup viewGroup)
    {
        DrawerItemViewHolder holder = null;

        if (view == null) {
            // The context must be an Activity, because the cast supplies the inflater.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            holder = new DrawerItemViewHolder(this);

            // Passing the parent with attachToRoot false applies its layout params without adding
            // the row; the ListView adds it.
            view = inflater.inflate(layoutResId, viewGroup, false);

            holder.title = (TextView) view.findViewById(R.id.drawer_itemName);
            holder.icon = (ImageView) view.findViewById(R.id.drawer_icon);

            view.setTag(holder);
        } else {
            holder = (DrawerItemViewHolder) view.getTag();
        }

        DrawerItem item = (DrawerItem) items.get(i);
        holder.icon.setImageDrawable(view.getResources().getDrawable(item.getIcon()));
        holder.title.setText(item.getTitle());

        return view;
    }
}
