/*
 * One purchasable item: the game's id, its price kept as text, and the codes that order it on the
 * MM and Unicom channels; missing attributes stay null.
 */
package com.rennonix.buy.a;

public class PayInfo {
	private String id;
	private String money;
	private String mmCode;
	private String unicomCode;

	public PayInfo(String id, String money, String mmCode, String unicomCode) {
		this.id = id;
		this.money = money;
		this.mmCode = mmCode;
		this.unicomCode = unicomCode;
	}

	public String getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public String getMmCode() {
		return mmCode;
	}

	public String getUnicomCode() {
		return unicomCode;
	}
}
