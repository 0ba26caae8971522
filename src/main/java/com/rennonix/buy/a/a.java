package com.rennonix.buy.a;

import android.content.Context;

public class a {

	public a(Context context) {
	}

	// the China Mobile MM channel can be used when its SDK is in the app
	public boolean a() {
		return has("mm.purchasesdk.Purchase");
	}

	// the China Unicom channel can be used when its SDK is in the app
	public boolean b() {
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
