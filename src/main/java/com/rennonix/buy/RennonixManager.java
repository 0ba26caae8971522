/*
 * Routes in-game purchases to one of two billing SDKs. datainit must run first: it reads the
 * yylist.xml paycode list into the static localData and initialises the SDK selected by
 * PayUtil.getOrderStyle. buy then looks the paycode up in localData and starts an order on the
 * same channel, and the callbacks post results to the caller's Handler. When no channel or paycode
 * fits, order itself posts a resultCode -2 JSON message. Because control and localData are static,
 * every caller shares them.
 */
package com.rennonix.buy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.unicom.dcLoader.Utils;
import com.rennonix.buy.a.LocalData;
import com.rennonix.buy.a.PayCallback;
import com.rennonix.buy.a.PayControl;
import com.rennonix.buy.a.PayInfo;
import com.rennonix.buy.a.UnicomPayCallback;
import com.rennonix.buy.b.LogUtil;
import com.rennonix.buy.b.PayListParser;
import com.rennonix.buy.b.PayUtil;

import java.util.List;

import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class RennonixManager {
	public static final int WHAT_PAY_CALLBACK_DEFAULT = 111;
	public static final int WHAT_BUY_CALLBACK_DEFAULT = 113;
	public static final int WHAT_ACTIVE_CALLBACK_DEFAULT = 114;
	public static final int WHAT_ACTIVATE_CALLBACK_DEFAULT = 112;
	public static final int TYPE_GAME = 0;
	public static final int TYPE_APP = 1;
	private static PayControl control;
	public static LocalData localData;
	private static RennonixManager instance = null;
	

	
	/**
	 * Being public, each direct call replaces the static control, although getInstance otherwise
	 * reuses instance.
	 */
	public RennonixManager(Context context){
		control = new PayControl(context);
		
	}

	public static RennonixManager getInstance(Context context) {
		if (instance == null) {
			instance = new RennonixManager(context);
		}
		return instance;
		
	}
	
	private boolean order(final Context context, final Handler mHandler,
			final int what, String paycode) {
		boolean result = false;
		if (localData != null) {
			List<PayInfo> paycodes = localData.getPaycodes();
			int orderStyle = PayUtil.getOrderStyle(context);
			PayInfo curmm = null;
			// Scans every entry without breaking, so with duplicate ids the last match wins; the
			// requested code is trimmed and compared ignoring case, e.g. " A1 " matches "a1".
			for (int index = 0; index < paycodes.size(); index++) {
				PayInfo payInfo = paycodes.get(index);
				if (paycode.trim().equalsIgnoreCase(payInfo.getId()))
					curmm = payInfo;
			}
			if (null != curmm) {
				// Money must be an integer string; a non-numeric value throws
				// NumberFormatException out of buy.
				long money = Integer.parseInt(curmm.getMoney());
				if (orderStyle == 1){
					if(control.mmEnabled()){
						if (curmm.getMmCode() != null) {
							try {
								PayCallback callback = new PayCallback(context, mHandler, what, money);
								Purchase.getInstance().order(context, curmm.getMmCode(), 1, "",
										false, callback);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Returns true once the order has been handed off, even if the call
							// threw; any result then arrives only through the callback.
							return true;
						}
					}
				}else if (orderStyle == 2) {
					if(control.unicomEnabled()){
						if (null != curmm.getUnicomCode()) {
							try {
								Utils.getInstances().pay(context, curmm.getUnicomCode(),new UnicomPayCallback(context, mHandler, what, money));
							} catch (Exception e) {
								e.printStackTrace();
							}
							return true;
						}
					}
					
				}
				
			}
		}
		// Reached when localData is missing, the paycode is unknown, the channel is disabled, the
		// channel code is null, or the order style is neither 1 nor 2.
		PayUtil.showToast(context, "没有找到支付通道,操作已取消！");
		if(mHandler != null){
			JSONObject jsonobject = new JSONObject();
			try {
				// In gameStart's handler, resultCode -2 falls into the generic failure toast.
				jsonobject.put("resultCode", -2);
				jsonobject.put("desc",
						"没有找到支付通道,操作已取消！");
				jsonobject.put("money", 0.0D);
				Message message = new Message();
				message.what = what;
				message.obj = jsonobject.toString();
				mHandler.sendMessage(message);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
		}
		// result is never changed, so this fallback path always returns false.
		return result;

	}
	
	private void paycodeinit(Context context){
		int orderStyle = PayUtil.getOrderStyle(context);
		PayListParser parser = new PayListParser();
		// If the file cannot be read, data is null, localData is left unchanged and no SDK is
		// initialised.
		byte[] data = parser.read("yylist.xml", context);
		if (data != null) {
			localData = parser.parse(data);

			if(orderStyle == 1){
				if(control.mmEnabled()){
					Purchase purchase = Purchase.getInstance();
					// A callback with a null handler and what 0 serves only SDK initialisation, so
					// no Message can be posted from it.
					PayCallback callback = new PayCallback(context, null, 0, 0);
					String appid = localData.getAppid();
					String appkey = localData.getAppkey();

					try {
						LogUtil.d(appid);
						LogUtil.d(appkey);
						// setAppInfo runs before init, and each call has its own try block, so a
						// failure in one still lets the other run.
						purchase.setAppInfo(appid, appkey);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						purchase.init(context, callback);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			else if (orderStyle == 2) {
				if(control.unicomEnabled()){
					Utils.getInstances().initSDK(context, 0);
				}
			}
		}
	}
	
	public void buy(final Context context, Handler handler, int what, String paycode){
		order(context, handler, what, paycode);
	}
	
	public void datainit(final Context context){
		paycodeinit(context);	
	}	

}
