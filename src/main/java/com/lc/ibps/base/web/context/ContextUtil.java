/*
 * Keeps one id per thread; whoever sets it must call cleanAll before a pooled thread is reused, or
 * the next request there sees a stale id.
 */
package com.lc.ibps.base.web.context;

/**
 * 线程上下文
 */
public class ContextUtil {

	private static final ThreadLocal<String> ID = new ThreadLocal<>();

	public static void setId(String id) {
		ID.set(id);
	}

	public static String getId() {
		return ID.get();
	}

	public static void cleanAll() {
		ID.remove();
	}
}
