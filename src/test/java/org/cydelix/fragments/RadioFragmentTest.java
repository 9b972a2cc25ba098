/*
 * Opens MainActivity, which starts on the radio grid, and checks the grid's content and what a tap
 * does online and offline. An online tap must start RadioPlayerActivity with the tapped index. The
 * test then builds that activity from the recorded intent, registers media info for the station's
 * URL with ShadowMediaPlayer so preparation can finish, and checks playback and the toggle button.
 * The assertPlaysAndToggles helper is shared with the local-music test.
 */
package org.cydelix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrimex.tubemp3.R;

import org.cydelix.MainActivity;
import org.cydelix.strPlayer.RadioPlayerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioFragmentTest {

	private MainActivity activity;
	private GridView grid;

	@Before
	public void openRadio() {
		activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		grid = (GridView) activity.findViewById(R.id.song_grid_view);
	}

	@Test
	public void gridShowsEveryStationWithItsImageAndName() {
		assertEquals(80, grid.getCount());
		// Asks the adapter directly for cell 3 with no recycled view, independent of layout.
		View cell = grid.getAdapter().getView(3, null, grid);
		assertEquals("Mp3", ((TextView) cell.findViewById(R.id.lcSongTitle)).getText().toString());
		ImageView image = (ImageView) cell.findViewById(R.id.lcSongImage);
		// getCreatedFromResId reports which drawable resource the ImageView was given.
		assertEquals(R.drawable.a30, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapOnlineStreamsThatStation() throws Exception {
		// Passes a null view with id equal to position, so the grid's click listener receives
		// position 5.
		grid.performItemClick(null, 5, 5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RadioPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra("position", -1));

		// ShadowMediaPlayer needs media info registered for a source before it can prepare it;
		// 60000 is the duration in milliseconds and 0 the preparation delay.
		DataSource source = DataSource.toDataSource(RadioFragment.stationsList.get(5).getUrl());
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
		// setup runs onCreate through onResume, so show and prepareAsync have already been called.
		assertPlaysAndToggles(Robolectric.buildActivity(RadioPlayerActivity.class, intent).setup().get(), source);
	}

	@Test
	public void tapOfflineShowsCautionAndOpensNoPlayer() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes InternetConnection.checkNetworkConnection return false.
		shadowOf(manager).setActiveNetworkInfo(null);
		grid.performItemClick(null, 5, 5);
		assertEquals("Caution", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** The player's MediaPlayer plays source once prepared; its button pauses, then plays again. */
	static void assertPlaysAndToggles(Activity player, DataSource source) {
		// Idling delivers the prepared callback, whose listener starts playback.
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the player's mediaPlayer field by reflection, since it is not public.
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
		ShadowMediaPlayer shadow = Shadow.extract(mediaPlayer);
		assertEquals(source, shadow.getDataSource());
		assertTrue(mediaPlayer.isPlaying());
		Button button = (Button) player.findViewById(R.id.playerButton);
		// The first click pauses and switches the text to Play; the second click starts playback
		// again.
		button.performClick();
		assertEquals(false, mediaPlayer.isPlaying());
		assertEquals("Play", button.getText().toString());
		button.performClick();
		assertTrue(mediaPlayer.isPlaying());
	}
}
