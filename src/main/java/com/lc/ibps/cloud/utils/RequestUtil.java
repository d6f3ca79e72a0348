/*
 * Picks the client address for logging and checks.
 */
package com.lc.ibps.cloud.utils;

import javax.servlet.http.HttpServletRequest;

import com.lc.ibps.base.core.util.string.StringUtil;

public class RequestUtil {

	/**
	 * 客户端IP：X-Forwarded-For 的第一个地址，否则为远程地址
	 */
	public static String getIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (StringUtil.isNotBlank(ip)) {
			return ip.split(",")[0].trim();
		}
		// A missing or whitespace-only header falls back to the socket's peer address.
		return request.getRemoteAddr();
	}
}
