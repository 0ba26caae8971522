/*
 * Turns a billing SDK's purchase result into a JSON string and posts it to the given handler under
 * a caller-chosen message code. The result is then handled on the handler's thread, not inside the
 * SDK callback.
 */
package com.rennonix.buy.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mm.purchasesdk.OnPurchaseListener;

import org.json.JSONException;
import org.json.JSONObject;

// the MM result listener: hands the SDK's result to the handler as {resultCode, desc, money}
public class PayCallback implements OnPurchaseListener {
	private Handler mHandler;
	private int what;
	private long money;

	public PayCallback(Context context, Handler mHandler, int what, long money) {
		this.mHandler = mHandler;
		this.what = what;
		this.money = money;
	}

	public void onInit(String desc) {
		Log.d("RennonixManager", "init: " + desc);
	}

	public void onResult(boolean paid, String desc) {
		// Without a handler the result is silently dropped.
		if (mHandler == null) {
			return;
		}
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("resultCode", paid ? 0 : -1);
			jsonobject.put("desc", desc);
			// A failed payment always reports money 0. For example, a 6-unit order that fails
			// posts resultCode -1 and money 0.
			jsonobject.put("money", paid ? money : 0);
			Message message = new Message();
			message.what = what;
			message.obj = jsonobject.toString();
			mHandler.sendMessage(message);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
