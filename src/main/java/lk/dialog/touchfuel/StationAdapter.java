/*
 * Feeds a list of Station objects to a ListView, one row per station showing name, address,
 * distance and brand logo. Rows are recycled: a row is inflated only when no convertView is
 * passed, and its child views are cached in a StationRowHolder stored as the view's tag. The list
 * passed in is kept by reference, so getCount and getItem follow the caller's list.
 */
package lk.dialog.touchfuel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class StationAdapter extends BaseAdapter {

	final StationsFragment owner;
	private ArrayList stations;

	private LayoutInflater inflater;	

	public StationAdapter(StationsFragment owner, Context context, ArrayList stations)    {
		this.owner = owner;
		this.stations = stations;

		inflater = LayoutInflater.from( context );
	}

	@Override
	public int getCount() {
		return stations.size();        
	}

	@Override
	public Object getItem(int index) {
		return stations.get(index);        
	}

	@Override
	public long getItemId(int index) {
		return index;        
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		StationRowHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_stations_list_row, null);

			holder = new StationRowHolder(this);

			holder.nameView = (TextView)convertView.findViewById(R.id.fragment_stations_list_row_name);            
			holder.addressView = (TextView)convertView.findViewById(R.id.fragment_stations_list_row_address);
			holder.distanceView = (TextView)convertView.findViewById(R.id.fragment_stations_list_row_dis);
			holder.logoView = (ImageView)convertView.findViewById(R.id.fragment_stations_list_row_imageViewLogo);
			convertView.setTag(holder);
		}  else {
			holder=(StationRowHolder)convertView.getTag();
		}

		// Fonts come from the hosting activity, which must be a MainActivity while rows are drawn.
		holder.nameView.setTypeface(((MainActivity)owner.getActivity()).slabFont);
		holder.addressView.setTypeface(((MainActivity)owner.getActivity()).condensedFont);
		holder.distanceView.setTypeface(((MainActivity)owner.getActivity()).condensedFont);

		Station station = (Station) stations.get(index);

		holder.nameView.setText(station.name);
		holder.addressView.setText(station.address);
		// Two decimals with grouping, e.g. a distance of 1234.5 shows as "1,234.50 km" in an
		// English locale.
		holder.distanceView.setText(String.format("%1$,.2f km", station.distance));
		
		// Only logo ids 2, 3 and 5 set an image; other ids leave the image view as it is.
		switch (station.logoId) {
		case 2:
			holder.logoView.setImageResource(R.drawable.ic_dap);
			break;
		case 3:
			holder.logoView.setImageResource(R.drawable.ic_laugfs);
			break;
		case 5:
			holder.logoView.setImageResource(R.drawable.ic_lioc);
			break;			
		default:
			break;
		}

		return convertView;    
	}
}
