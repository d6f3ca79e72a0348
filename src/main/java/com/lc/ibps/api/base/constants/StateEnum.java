/*
 * Status codes paired with display text; ILLEGAL_REQUEST pairs HTTP-style 403 with the text that
 * rejection results show as both message and cause.
 */
package com.lc.ibps.api.base.constants;

/**
 * 状态码
 */
public enum StateEnum {

	ILLEGAL_REQUEST(403, "非法请求");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
