/*
 * Response envelope that starts as SUCCESS; as a Lombok bean, isSuccess is serialised as a success
 * field next to state.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.constants.StateEnum;

import lombok.Data;

/**
 * 接口返回结果
 */
@Data
public class APIResult<T> {
	private int state = StateEnum.SUCCESS.getCode();
	private String message = StateEnum.SUCCESS.getText();
	private String cause;
	private T data;

	public boolean isSuccess() {
		return state == StateEnum.SUCCESS.getCode();
	}
}
