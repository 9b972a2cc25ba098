/*
 * Adapts a list of RadioStation to a grid. Each cell is inflated from song_gridview_items and
 * filled with the station's name in lcSongTitle and its drawable in lcSongImage. The list is kept
 * as given, so grid positions match its indexes; RadioPlayerActivity looks the tapped station up
 * by that same index in RadioFragment.stationsList.
 */
package org.cydelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.tubemp3.R;

import java.util.List;

import org.cydelix.java.RadioStation;

/**
 * Grid adapter over radio stations: each cell shows a station's image and name.
 */
public class RadioListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<RadioStation> stations;

	public RadioListAdapter(Activity context, List<RadioStation> stations) {
		inflater = LayoutInflater.from(context);
		this.stations = stations;
	}

	@Override
	public int getCount() {
		return stations.size();
	}

	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new cell is inflated. A recycled cell already holds both child views, and both
		// are overwritten below, so nothing from its previous station remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.song_gridview_items,
					parent, false);
		}
		RadioStation station = stations.get(position);
		((TextView) convertView.findViewById(R.id.lcSongTitle)).setText(station
				.getName());
		((ImageView) convertView.findViewById(R.id.lcSongImage))
				.setImageResource(station.getImage());
		return convertView;
	}
}
