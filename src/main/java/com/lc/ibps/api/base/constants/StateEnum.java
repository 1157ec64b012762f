/*
 * Response state codes with their messages; APIResult starts as SUCCESS and judges success by that
 * code alone.
 */
package com.lc.ibps.api.base.constants;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 返回状态
 */
@Getter
@AllArgsConstructor
public enum StateEnum {
	SUCCESS(200, "成功"),
	ERROR_SYSTEM_RIGHTSCONFIG(6010100, "权限配置异常");

	private final int code;
	private final String text;
}
