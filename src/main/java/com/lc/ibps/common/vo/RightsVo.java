/*
 * Input of filterRight: items, each with optional rights, and the map to test them against.
 */
package com.lc.ibps.common.vo;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 权限过滤请求对象
 */
@Data
public class RightsVo {
	/** 待过滤的列表，每项的rights为其权限 */
	private List<Map<String, Object>> rightsList;
	private Map<RightsType, List<String>> permissionsMap;
}
