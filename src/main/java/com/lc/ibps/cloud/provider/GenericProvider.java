/*
 * Base for providers: setExceptionResult logs the exception, then turns the given result into a
 * failure with the code, the text and the exception message as cause.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.cloud.entity.APIResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务提供者基类
 */
public class GenericProvider {
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 设置异常结果并记录日志
	 */
	protected void setExceptionResult(APIResult<?> result, int code, String text, Exception e) {
		logger.error(text, e);
		result.setState(code);
		result.setMessage(text);
		result.setCause(e.getMessage());
	}
}
