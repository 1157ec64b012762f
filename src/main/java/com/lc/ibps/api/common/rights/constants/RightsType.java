/*
 * Rights types, each with the lowercase key that rights items carry in their type field; JSON
 * permission maps use the enum names instead, e.g. ROLE.
 */
package com.lc.ibps.api.common.rights.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 权限类型
 */
@Getter
@AllArgsConstructor
public enum RightsType {
	/** 所有人 */
	ALL("all"),
	/** 无人 */
	NONE("none"),
	/** 用户 */
	EMPLOYEE("employee"),
	/** 角色 */
	ROLE("role"),
	/** 组织 */
	ORG("org"),
	/** 岗位 */
	POSITION("position");

	private final String key;

	/**
	 * Case-sensitive; null or an unmatched key such as "nosuch" throws.
	 */
	public static RightsType fromKey(String key) {
		for (RightsType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		throw new IllegalArgumentException("未知的权限类型：" + key);
	}
}
