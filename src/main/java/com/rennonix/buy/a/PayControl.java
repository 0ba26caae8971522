/*
 * Detects which carrier billing channels are usable by trying to load each SDK's entry class at
 * run time; the context passed in is unused.
 */
package com.rennonix.buy.a;

import android.content.Context;

public class PayControl {

	public PayControl(Context context) {
	}

	// the China Mobile MM channel can be used when its SDK is in the app
	public boolean mmEnabled() {
		return has("mm.purchasesdk.Purchase");
	}

	// the China Unicom channel can be used when its SDK is in the app
	public boolean unicomEnabled() {
		return has("com.unicom.dcLoader.Utils");
	}

	private static boolean has(String name) {
		try {
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
