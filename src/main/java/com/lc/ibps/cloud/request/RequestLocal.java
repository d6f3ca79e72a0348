/*
 * Per-thread holder for request details, currently the client IP, bound to the thread through
 * setCurrent.
 */
package com.lc.ibps.cloud.request;

/**
 * 当前线程的请求信息
 */
public class RequestLocal {

	private static final ThreadLocal<RequestLocal> CURRENT = new ThreadLocal<>();

	private String ip;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public static void setCurrent(RequestLocal current) {
		CURRENT.set(current);
	}
}
