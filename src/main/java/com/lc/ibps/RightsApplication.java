/*
 * Boots the Spring Boot rights service; component scanning from this package registers beans such
 * as AppUtil.
 */
package com.lc.ibps;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 权限服务启动类
 */
@SpringBootApplication
public class RightsApplication {
	public static void main(String[] args) {
		SpringApplication.run(RightsApplication.class, args);
	}
}
