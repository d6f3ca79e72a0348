/*
 * Regex check that succeeds only when the whole value matches, not just a substring.
 */
package com.lc.ibps.base.core.util.string;

import java.util.regex.Pattern;

public class StringValidator {

	/**
	 * 整个字符串是否匹配正则
	 */
	public static boolean valid(String regex, String value) {
		return Pattern.matches(regex, value);
	}
}
