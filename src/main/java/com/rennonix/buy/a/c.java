package com.rennonix.buy.a;

public class c {
	private String id;
	private String money;
	private String mmCode;
	private String unicomCode;

	public c(String id, String money, String mmCode, String unicomCode) {
		this.id = id;
		this.money = money;
		this.mmCode = mmCode;
		this.unicomCode = unicomCode;
	}

	public String a() {
		return id;
	}

	public String b() {
		return money;
	}

	public String c() {
		return mmCode;
	}

	public String d() {
		return unicomCode;
	}
}
