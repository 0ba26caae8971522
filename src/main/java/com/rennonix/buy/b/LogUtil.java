/*
 * Logs app info under the tag the pay callbacks also use.
 */
package com.rennonix.buy.b;

import android.util.Log;

public class LogUtil {

	public static void d(String value) {
		Log.d("RennonixManager", "app info: " + value);
	}
}
