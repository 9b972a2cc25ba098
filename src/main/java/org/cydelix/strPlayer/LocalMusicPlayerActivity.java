/*
 * Supplies the shared player with a local song. PlayerActivity.onCreate calls show with the
 * intent's position, which indexes the static ScanLocalMusicFragment.songList. The song's uri
 * becomes the data source through the Context-and-Uri form of setDataSource.
 */
package org.cydelix.strPlayer;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.cydelix.fragments.ScanLocalMusicFragment;
import org.cydelix.java.Song;

/**
 * Plays the song at the intent's position of ScanLocalMusicFragment.songList.
 */
public class LocalMusicPlayerActivity extends PlayerActivity {

	@Override
	protected void show(int position, TextView title, ImageView image)
			throws IOException {
		// The position indexes the full scanned list, not a filtered view; the test taps row 1 of
		// a search result and expects position 2.
		Song song = ScanLocalMusicFragment.songList.get(position);
		title.setText(song.getTitle());
		mediaPlayer.setDataSource(this, Uri.parse(song.getUri()));
	}
}
