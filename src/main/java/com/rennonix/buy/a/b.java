package com.rennonix.buy.a;

import java.util.List;

public class b {
	private String appid;
	private String appkey;
	private List<c> paycodes;

	public b(String appid, String appkey, List<c> paycodes) {
		this.appid = appid;
		this.appkey = appkey;
		this.paycodes = paycodes;
	}

	public String a() {
		return appid;
	}

	public String b() {
		return appkey;
	}

	public List<c> c() {
		return paycodes;
	}
}
