/*
 * Works out how many fixed-width cells fit across the screen. It is a lazily created shared
 * instance that holds no state of its own.
 */
package org.cydelix.java;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ViewUtils {

	/** Width of one grid cell, in dp. */
	private static final int CELL_WIDTH_DP = 100;

	private static ViewUtils instance;

	public static ViewUtils getInstance() {
		if (instance == null) {
			instance = new ViewUtils();
		}
		return instance;
	}

	/**
	 * How many cells fit the screen's width; at least one.
	 */
	public int getNoOfColumns(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Dividing pixels by density gives dp, which is then divided by the cell width. For
		// example, 1080px at density 3 is 360dp, which gives 3 columns; any width under 100dp
		// gives 1.
		return Math.max(1, (int) (dm.widthPixels / dm.density / CELL_WIDTH_DP));
	}
}
