/*
 * Converts between JSON text and Java values through one shared ObjectMapper. Writes and typed
 * reads pass null through as null and wrap Jackson errors in IllegalArgumentException. The object
 * and array probes don't throw on malformed text but answer false.
 */
package com.lc.ibps.base.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

/**
 * Jackson工具类
 */
public class JacksonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * 转为json字符串，null返回null
	 */
	public static String toJsonString(Object obj) {
		try {
			return obj == null ? null : MAPPER.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Map<String, Object> toMap(String json) {
		// Nested objects and arrays come back as Jackson's default maps and lists.
		return read(json, MAPPER.getTypeFactory().constructMapType(Map.class, String.class, Object.class));
	}

	public static <T> List<T> getDTOList(String json, Class<T> clazz) {
		// Each element is bound to clazz; with Map.class every element becomes a map.
		return read(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
	}

	public static boolean isJsonObject(String json) {
		return readTree(json).isObject();
	}

	public static boolean isJsonArray(String json) {
		return readTree(json).isArray();
	}

	public static boolean isEmpty(Object o) {
		return BeanUtils.isEmpty(o);
	}

	public static boolean isNotEmpty(Object o) {
		return BeanUtils.isNotEmpty(o);
	}

	/** null返回null */
	private static <T> T read(String json, JavaType type) {
		try {
			return json == null ? null : MAPPER.readValue(json, type);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** 解析失败或为null时返回MissingNode */
	private static JsonNode readTree(String json) {
		try {
			// Null is parsed as empty text; malformed input lands in the catch, and a missing node
			// is neither object nor array.
			return MAPPER.readTree(json == null ? "" : json);
		} catch (JsonProcessingException e) {
			return MAPPER.missingNode();
		}
	}
}
