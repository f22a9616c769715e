/*
 * Reports whether the active network is available, returning false when there is none and true
 * when the check itself throws.
 */
package org.syneno.libadphotoselect.photoselect;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		try{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm.getActiveNetworkInfo() != null ? cm
					.getActiveNetworkInfo().isAvailable() : false;
		} catch (Exception e) {}
		return true;
	}
}
