package lk.dialog.touchfuel;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Builds info windows from marker_default, filling its title and detail views from the marker.
 */
class MarkerInfoWindowAdapter implements com.google.android.gms.maps.h
{
	final MapFragment f;

	MarkerInfoWindowAdapter(MapFragment mapF) {
		f = mapF;
	}

	public View a(Marker marker)
	{
		return null;
	}

	public View b(Marker marker)
	{
		View v = f.getActivity().getLayoutInflater().inflate(R.layout.marker_default, null);

		TextView title = (TextView)v.findViewById(R.id.marker_default_title);
		TextView detail = (TextView)v.findViewById(R.id.marker_default_detail);

		title.setText(marker.a());
		detail.setText(marker.b());

		return v;
	}
}
