/*
 * Copies each map entry into the calling thread's SLF4J MDC, so later log lines on that thread can
 * include them.
 */
package com.lc.ibps.base.core.util;

import java.util.Map;

import org.slf4j.MDC;

public class LogUtil {

	/**
	 * 放入日志上下文
	 */
	public static void setMDC(Map<String, String> map) {
		map.forEach(MDC::put);
	}
}
