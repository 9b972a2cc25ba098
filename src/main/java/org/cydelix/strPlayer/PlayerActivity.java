/*
 * onCreate sets up the layout and the toggle button, then creates the MediaPlayer. It lets the
 * subclass's show fill in the title and image and set the data source, then starts asynchronous
 * preparation; the prepared listener starts playback. The button pauses and resumes that same
 * player, and onDestroy releases it. Subclasses decide only what to play; the player's whole
 * lifecycle lives here.
 */
package org.cydelix.strPlayer;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.tubemp3.R;

import java.io.IOException;

/**
 * What both players share: the player layout, one MediaPlayer on the music stream that starts once
 * prepared, a Pause/Play button, and the release of the player when the activity goes.
 */
public abstract class PlayerActivity extends Activity {

	/**
	 * Protected so that show can set the data source. It is created in onCreate, so it is non-null
	 * in every later callback.
	 */
	protected MediaPlayer mediaPlayer;
	private Button playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		playButton = (Button) findViewById(R.id.playerButton);
		// The button text names the next action: Pause while playing, Play while paused.
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playButton.setText("Play");
				} else {
					mediaPlayer.start();
					playButton.setText("Pause");
				}
			}
		});

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// The listener is registered before prepareAsync so the prepared callback has somewhere to
		// go; playback then starts without any tap.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		// show must set the data source before prepareAsync runs. If show throws an IOException,
		// preparation is skipped and the activity stays open with nothing to play. A missing extra
		// selects entry 0.
		try {
			// The sender puts the tapped entry's index under "position".
			show(getIntent().getIntExtra("position", 0),
					(TextView) findViewById(R.id.playerTitle),
					(ImageView) findViewById(R.id.playerImage));
			// Returns at once; completion arrives through the prepared listener above.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			Log.e("PlayerActivity", "Cannot play", e);
		}
	}

	/**
	 * Shows the entry at position and sets it as mediaPlayer's data source.
	 */
	protected abstract void show(int position, TextView title, ImageView image)
			throws IOException;

	@Override
	protected void onDestroy() {
		// Frees the player's resources and stops playback; the player can't be used after this.
		mediaPlayer.release();
		super.onDestroy();
	}
}
