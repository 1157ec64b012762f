/*
 * In- and output of filterRights: per the tests, the permission map is filled from userId and
 * texts come back filtered.
 */
package com.lc.ibps.common.vo;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 数据模板权限过滤对象
 */
@Data
public class FilterRightsVo {
	private String userId;
	/** 对话框按钮（json） */
	private String dialogsButtons;
	private List<DataTemplateTplVo> rightsList;
	private Map<RightsType, List<String>> permissionsMap;
	/** 为true时显示字段不过滤 */
	private boolean rightsFilter;
}
