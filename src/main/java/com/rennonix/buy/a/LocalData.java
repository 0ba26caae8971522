/*
 * Holds the parsed pay list: the app id and key from the root element, null when absent, and one
 * PayInfo per pay element in document order.
 */
package com.rennonix.buy.a;

import java.util.List;

public class LocalData {
	private String appid;
	private String appkey;
	private List<PayInfo> paycodes;

	public LocalData(String appid, String appkey, List<PayInfo> paycodes) {
		this.appid = appid;
		this.appkey = appkey;
		this.paycodes = paycodes;
	}

	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public List<PayInfo> getPaycodes() {
		return paycodes;
	}
}
