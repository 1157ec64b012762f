/*
 * Data-template settings held as JSON texts; per the tests, filterRights rewrites the column and
 * button texts by rights.
 */
package com.lc.ibps.common.vo;

import lombok.Data;

/**
 * 数据模板，字段均为json字符串
 */
@Data
public class DataTemplateTplVo {
	private String templateId;
	private String type;
	private String attrs;
	private String queryColumns;
	private String displayColumns;
	private String origDisplayColumns;
	private String filterConditions;
	private String resultColumns;
	private String sortColumns;
	private String functionButtons;
	private String exportColumns;
	private String extColumns;
}
