package com.rennonix.buy.b;

import android.util.Log;

public class a {

	public static void a(String value) {
		Log.d("RennonixManager", "app info: " + value);
	}
}
