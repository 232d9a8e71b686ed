/*
 * Fills the map's info window with the marker's title and snippet, which addMarkers sets to the
 * station name and distance, using the marker_default layout.
 */
package lk.dialog.touchfuel;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	final MapFragment f;

	MarkerInfoWindowAdapter(MapFragment mapF) {
		f = mapF;
	}

	/**
	 * Returning null keeps the default window frame, so only getInfoContents supplies the inner
	 * view.
	 */
	public View getInfoWindow(Marker marker)
	{
		return null;
	}

	public View getInfoContents(Marker marker)
	{
		View v = f.getActivity().getLayoutInflater().inflate(R.layout.marker_default, null);

		TextView title = (TextView)v.findViewById(R.id.marker_default_title);
		TextView detail = (TextView)v.findViewById(R.id.marker_default_detail);

		title.setText(marker.getTitle());
		detail.setText(marker.getSnippet());

		return v;
	}
}
