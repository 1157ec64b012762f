/*
 * Input of hasRight: a type key, ids and the user's permission map.
 */
package com.lc.ibps.common.vo;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 权限判断请求对象
 */
@Data
public class RightsRequestVo {
	/** 权限类型 */
	private String type;
	/** 权限id，多个以逗号分隔 */
	private String rightsId;
	/**
	 * Without it, every type except all answers false.
	 */
	private Map<RightsType, List<String>> permissionsMap;
}
