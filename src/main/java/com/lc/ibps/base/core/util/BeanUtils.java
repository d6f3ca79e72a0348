/*
 * Thin wrapper over Spring's ObjectUtils.isEmpty, which is true for null and for empty strings,
 * arrays, collections and maps.
 */
package com.lc.ibps.base.core.util;

import org.springframework.util.ObjectUtils;

public class BeanUtils {

	public static boolean isEmpty(Object o) {
		return ObjectUtils.isEmpty(o);
	}
}
