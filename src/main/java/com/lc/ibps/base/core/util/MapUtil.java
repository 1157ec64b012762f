/*
 * Map lookups, the typed one with a fallback.
 */
package com.lc.ibps.base.core.util;

import java.util.Map;

/**
 * Map工具类
 */
public class MapUtil {
	public static Object get(Map<?, ?> map, Object key) {
		return map.get(key);
	}

	/**
	 * 取指定类型的值，类型不符时返回默认值
	 */
	public static <T> T get(Map<?, ?> map, Object key, Class<T> type, T defaultValue) {
		Object value = map.get(key);
		// A missing key, a null value or a value of another type, e.g. a number read as String,
		// gives defaultValue.
		return type.isInstance(value) ? type.cast(value) : defaultValue;
	}
}
