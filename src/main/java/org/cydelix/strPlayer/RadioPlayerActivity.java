/*
 * Supplies the shared player with a radio station. The intent's position indexes
 * RadioFragment.stationsList, and that entry gives the title, the image and the stream URL;
 * PlayerActivity then prepares and starts it.
 */
package org.cydelix.strPlayer;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.java.RadioStation;

/**
 * Streams the station at the intent's position of RadioFragment.stationsList.
 */
public class RadioPlayerActivity extends PlayerActivity {

	@Override
	protected void show(int position, TextView title, ImageView image)
			throws IOException {
		RadioStation station = RadioFragment.stationsList.get(position);
		title.setText(station.getName());
		image.setImageResource(station.getImage());
		// The string form of setDataSource; the stream opens only when PlayerActivity calls
		// prepareAsync.
		mediaPlayer.setDataSource(station.getUrl());
	}
}
