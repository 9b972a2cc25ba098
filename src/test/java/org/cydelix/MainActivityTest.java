/*
 * Drives MainActivity through Robolectric. Starting it must show the radio grid with 80 stations.
 * The Local music item must swap in the song list and reset the action bar to standard navigation,
 * and the Radio item must bring the grid back.
 */
package org.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.widget.GridView;

import com.galrimex.tubemp3.R;

import org.cydelix.fragments.ScanLocalMusicFragmentTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnRadioAndSwitchesScreensFromTheMenu() {
		// Registers ScanLocalMusicFragmentTest.Media under the media authority, so the local-music
		// scan has a provider to query; it serves whatever rows Media currently holds.
		Robolectric.setupContentProvider(ScanLocalMusicFragmentTest.Media.class, "media");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Fragment commits run later on the main looper, so idling it makes the new screen's views
		// findable.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(80, ((GridView) activity.findViewById(R.id.song_grid_view)).getCount());

		shadowOf(activity).clickMenuItem(MainActivity.MENU_LOCAL_MUSIC);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.localSongList));
		// Checks the navigation-mode reset that onOptionsItemSelected makes before showing
		// ScanLocalMusicFragment.
		assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getActionBar().getNavigationMode());

		shadowOf(activity).clickMenuItem(MainActivity.MENU_RADIO);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(80, ((GridView) activity.findViewById(R.id.song_grid_view)).getCount());
	}
}
