/*
 * Gives static code access to Spring configuration: Spring hands this component its Environment,
 * which getProperty then reads.
 */
package com.lc.ibps.base.core.util;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 应用上下文工具类
 */
@Component
public class AppUtil implements EnvironmentAware {
	/**
	 * Static so callers need no bean; getProperty fails until Spring has created this component.
	 */
	private static Environment environment;

	@Override
	public void setEnvironment(Environment environment) {
		AppUtil.environment = environment;
	}

	/**
	 * 获取配置值
	 */
	public static <T> T getProperty(String key, Class<T> type, T defaultValue) {
		return environment.getProperty(key, type, defaultValue);
	}
}
