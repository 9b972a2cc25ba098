/*
 * Tells whether the device has a connected active network, asking the system ConnectivityManager.
 */
package org.cydelix.java;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

	/**
	 * True when the active network is connected.
	 */
	public static boolean checkNetworkConnection(Activity activity) {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network, and that case counts
		// as offline.
		return info != null && info.isConnected();
	}
}
