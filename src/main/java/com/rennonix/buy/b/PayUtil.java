/*
 * Helpers for the payment flow: classify the SIM's operator code and show a long toast.
 */
package com.rennonix.buy.b;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class PayUtil {

	// the order style from the SIM operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none
	public static int getOrderStyle(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// Both 46000 and 46002 count as China Mobile.
		if ("46000".equals(operator) || "46002".equals(operator)) {
			return 1;
		}
		if ("46001".equals(operator)) {
			return 2;
		}
		// An empty or unknown operator, as with no SIM, gives 0.
		return "46003".equals(operator) ? 3 : 0;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
