package com.lc.ibps.common.rights.strategy;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.List;
import java.util.Map;

/**
 * 权限策略
 */
public interface RightsStrategy {
	/**
	 * 获取用户在该类型下的权限值
	 */
	List<String> getRightsValue(String userId);

	/**
	 * 权限集合是否拥有给定权限id之一
	 */
	boolean hasRights(Map<RightsType, List<String>> permissionsMap, String[] rights);
}
