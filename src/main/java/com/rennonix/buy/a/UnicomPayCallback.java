/*
 * Satisfies the Unicom listener with PayCallback's inherited onResult, so a Unicom result posts
 * the same JSON message to the handler.
 */
package com.rennonix.buy.a;

import android.content.Context;
import android.os.Handler;

import com.unicom.dcLoader.Utils;

// the Unicom result listener: the same result as the MM listener's
public class UnicomPayCallback extends PayCallback implements Utils.PayResultListener {

	public UnicomPayCallback(Context context, Handler mHandler, int what, long money) {
		super(context, mHandler, what, money);
	}
}
