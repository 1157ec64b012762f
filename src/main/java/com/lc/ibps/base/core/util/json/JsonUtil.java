/*
 * Helpers for json-lib objects: emptiness checks delegate to BeanUtils, and getJSONArray reads a
 * key without throwing.
 */
package com.lc.ibps.base.core.util.json;

import com.lc.ibps.base.core.util.BeanUtils;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * json-lib工具类
 */
public class JsonUtil {
	public static boolean isEmpty(Object o) {
		return BeanUtils.isEmpty(o);
	}

	public static boolean isNotEmpty(Object o) {
		return BeanUtils.isNotEmpty(o);
	}

	/**
	 * 取json数组，不存在或不是数组时返回null
	 */
	public static JSONArray getJSONArray(JSONObject jsonObject, String key) {
		// opt gives null for an absent key, so absence and any non-array value both yield null.
		Object value = jsonObject.opt(key);
		return value instanceof JSONArray ? (JSONArray) value : null;
	}
}
