/*
 * Emptiness checks through Spring's ObjectUtils.isEmpty: null, empty strings, collections, maps
 * and arrays count as empty.
 */
package com.lc.ibps.base.core.util;

import org.springframework.util.ObjectUtils;

/**
 * 对象工具类
 */
public class BeanUtils {
	/**
	 * 是否为空：null、空字符串、空集合、空Map或空数组
	 */
	public static boolean isEmpty(Object o) {
		return ObjectUtils.isEmpty(o);
	}

	public static boolean isNotEmpty(Object o) {
		return !isEmpty(o);
	}
}
