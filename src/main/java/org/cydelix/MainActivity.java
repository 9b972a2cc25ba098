/*
 * Hosts one screen at a time in the activity's content area. onCreate puts up a RadioFragment, and
 * the two options-menu items replace whatever is shown with a new RadioFragment or a new
 * ScanLocalMusicFragment. Each switch builds a fresh fragment instance rather than reusing an
 * earlier one.
 */
package org.cydelix;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import org.cydelix.fragments.RadioFragment;
import org.cydelix.fragments.ScanLocalMusicFragment;

/**
 * The start: shows the radio screen, and switches between it and the local-music screen from the
 * options menu.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Item ids shared by onCreateOptionsMenu and onOptionsItemSelected; the tests click the items
	 * through these constants, so the two values must stay distinct.
	 */
	public static final int MENU_RADIO = 1;
	public static final int MENU_LOCAL_MUSIC = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the last shown fragment itself; showing a
		// RadioFragment here as well would replace it, so a recreated local-music screen would
		// turn back into radio.
		if (savedInstanceState == null) {
			show(new RadioFragment());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_RADIO, Menu.NONE, "Radio");
		menu.add(Menu.NONE, MENU_LOCAL_MUSIC, Menu.NONE, "Local music");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_RADIO:
			show(new RadioFragment());
			return true;
		case MENU_LOCAL_MUSIC:
			// RadioFragment put the action bar in list mode; nothing else takes it back.
			getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			show(new ScanLocalMusicFragment());
			return true;
		}
		// Ids other than the two above fall through to the framework's own handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * replace removes any fragment in android.R.id.content before adding the new one. The
	 * transaction is not put on the back stack, so Back leaves the activity instead of returning
	 * to the previous screen. The commit runs later on the main looper, which is why the tests
	 * idle it.
	 */
	private void show(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commit();
	}
}
