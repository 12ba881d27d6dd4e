/*
 * Reports whether the device has an active network that is both available and connected. No active
 * network, which makes getActiveNetworkInfo return null, gives false before the other checks run.
 */
package com.elrizo.crossstitch;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkUtils {

	public static boolean isNetworkAvailable(Context ctx) {
	    ConnectivityManager connectivityManager
	          = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    return connectivityManager.getActiveNetworkInfo() != null
	    		&& connectivityManager.getActiveNetworkInfo().isAvailable()
	    		&& connectivityManager.getActiveNetworkInfo().isConnected();
	}
}
