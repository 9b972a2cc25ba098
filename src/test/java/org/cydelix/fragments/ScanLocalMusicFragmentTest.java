/*
 * Tests the local-music screen against a content provider registered under the media authority,
 * whose rows each test sets before opening. open shows the screen from the menu, waits until the
 * Loading progress dialog closes, and then returns the fragment, leaving its list in a field. The
 * tests cover listing titles, an empty scan, case-insensitive search mapped back to the full list
 * for playback, long-press deletion of a real temp file, and the fragment's own in-place player
 * and button sizing. Media.rows is static, so each open replaces what the previous test left.
 */
package org.cydelix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galrimex.tubemp3.R;

import java.io.File;

import org.cydelix.MainActivity;
import org.cydelix.java.Song;
import org.cydelix.strPlayer.LocalMusicPlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanLocalMusicFragmentTest {

	/** The device's MediaStore here: serves {title, path} rows in the projection's order. */
	public static class Media extends ContentProvider {
		/**
		 * Each entry is {title, path}; the array is shared across tests and set by open before the
		 * provider is registered.
		 */
		static String[][] rows = {};

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Each row is filled as id, title, path, title, so the caller's projection must have
			// exactly four columns in that order; MatrixCursor.addRow throws when the counts
			// differ. For {"Alpha", "/music/alpha.mp3"} the first row is 0, Alpha,
			// /music/alpha.mp3, Alpha.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < rows.length; i++) {
				cursor.addRow(new Object[] { i, rows[i][0], rows[i][1], rows[i][0] });
			}
			return cursor;
		}

		/**
		 * Only query serves data; every other operation returns an empty answer.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private MainActivity activity;
	private ListView list;

	/** Opens "Local music" over these rows and waits for the scan. */
	private ScanLocalMusicFragment open(String[]... rows) throws InterruptedException {
		// Set before the provider is registered and the activity started, because the scan reads
		// them.
		Media.rows = rows;
		Robolectric.setupContentProvider(Media.class, "media");
		activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(MainActivity.MENU_LOCAL_MUSIC);
		shadowOf(Looper.getMainLooper()).idle();
		// The scan's progress dialog; its closing marks the end of the background scan.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage().toString());
		// Polls for up to about five seconds, idling the looper so the main-thread step that
		// closes the dialog can run.
		for (int i = 0; i < 500 && loading.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(loading.isShowing());
		list = (ListView) activity.findViewById(R.id.localSongList);
		// The fragment in android.R.id.content is the one the menu item put there.
		return (ScanLocalMusicFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private String title(int row) {
		// List items are Song objects, read through the list's adapter.
		return ((Song) list.getItemAtPosition(row)).getTitle();
	}

	@Test
	public void scanListsTheMusicTitles() throws Exception {
		open(new String[] { "Alpha", "/music/alpha.mp3" }, new String[] { "Beta", "/music/beta.mp3" });
		assertEquals(2, list.getCount());
		assertEquals("Alpha", title(0));
		assertEquals("Beta", title(1));
	}

	@Test
	public void emptyScanLeavesTheListWithoutAdapter() throws Exception {
		open();
		// With no songs the fragment sets no adapter, so the list has none.
		assertNull(list.getAdapter());
	}

	@Test
	public void searchFiltersAndATapPlaysTheTappedSong() throws Exception {
		open(new String[] { "Alpha", "/music/alpha.mp3" }, new String[] { "Beta", "/music/beta.mp3" },
				new String[] { "Alphabet", "/music/alphabet.mp3" });
		((EditText) activity.findViewById(R.id.edit_search_music)).setText("BET");
		// "BET" matches Beta and Alphabet but not Alpha, so the filter must ignore case and match
		// anywhere in the title.
		assertEquals(2, list.getCount());
		assertEquals("Beta", title(0));
		assertEquals("Alphabet", title(1));

		// Taps row 1 of the filtered list, which is Alphabet; its index in the full scan is 2. The
		// intent must carry 2 because the player indexes ScanLocalMusicFragment.songList.
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalMusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("position", -1));
		// Built from a context and a Uri, the same way LocalMusicPlayerActivity sets its data
		// source, so the two sources compare equal.
		DataSource source = DataSource.toDataSource(activity, Uri.parse("/music/alphabet.mp3"));
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
		RadioFragmentTest.assertPlaysAndToggles(
				Robolectric.buildActivity(LocalMusicPlayerActivity.class, intent).setup().get(), source);
	}

	@Test
	public void longPressOffersToDeleteTheTappedFile() throws Exception {
		// A real file so that deletion can be checked; its path becomes the Beta row's path.
		File file = File.createTempFile("song", ".mp3");
		open(new String[] { "Alpha", "/music/alpha.mp3" }, new String[] { "Beta", file.getPath() });
		((EditText) activity.findViewById(R.id.edit_search_music)).setText("beta");
		// Calls the listener directly. Position 0 of the filtered list is Beta, so the dialog must
		// name the temp file, not /music/alpha.mp3.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(file.getName(), shadowOf(dialog).getTitle().toString());
		assertEquals(file.getPath(), shadowOf(dialog).getMessage().toString());

		// Delete removes the file; idling lets the toast be recorded.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(file.exists());
		assertEquals("Deleted " + file.getName(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playSongPlaysInPlaceAndButtonsFitTheScreen() throws Exception {
		ScanLocalMusicFragment fragment = open(new String[] { "Alpha", "/music/alpha.mp3" },
				new String[] { "Beta", "/music/beta.mp3" });
		DataSource source = DataSource.toDataSource(activity, Uri.parse("/music/beta.mp3"));
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Plays the second song inside the fragment without starting a player activity; the
		// fragment's own mediaPlayer field is checked below.
		fragment.playSong(1);
		shadowOf(Looper.getMainLooper()).idle();
		MediaPlayer mediaPlayer = ReflectionHelpers.getField(fragment, "mediaPlayer");
		assertEquals(source, shadowOf(mediaPlayer).getDataSource());
		assertTrue(mediaPlayer.isPlaying());

		// 320px wide by default: four buttons share it less 16px; past 480px each is 150px.
		assertEquals((320 - 16) / 4, fragment.getBtnParams().width);
		// A 600dp width takes the screen past the switch point; the test expects getBtnParams to
		// reflect the new width without reopening the fragment.
		RuntimeEnvironment.setQualifiers("w600dp");
		assertEquals(150, fragment.getBtnParams().height);
	}
}
