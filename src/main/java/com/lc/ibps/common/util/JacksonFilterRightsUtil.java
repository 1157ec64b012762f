package com.lc.ibps.common.util;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.common.rights.helper.RightsUtil;
import com.lc.ibps.common.vo.DataTemplateTplVo;
import com.lc.ibps.common.vo.FilterRightsVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 权限过滤工具类（基于Jackson）
 */
public class JacksonFilterRightsUtil { 

	/**
	 * 获取Template集合
	 * @param rightsVo
	 * @param permissionsMap
	 * @return
	 * @throws Exception
	 */
	public static List<DataTemplateTplVo> getTemplates(FilterRightsVo rightsVo,Map<RightsType, List<String>> permissionsMap) throws Exception {
		List<DataTemplateTplVo> templates = new ArrayList<DataTemplateTplVo>();
		if(BeanUtils.isEmpty(rightsVo.getRightsList())){
			// An empty or null input list gives null, not an empty list.
			return null;
		}
		for(DataTemplateTplVo tmpVo : rightsVo.getRightsList()){
			DataTemplateTplVo template = getDataTemplateTpl(tmpVo,permissionsMap,rightsVo.isRightsFilter());
			templates.add(template);
		}
		return templates;
	}

	/** 封装数据模板
	 * @param vo
	 * @param permissionsMap
	 * @param rightsFilter
	 * @return
	 */
	public static DataTemplateTplVo getDataTemplateTpl(DataTemplateTplVo vo,Map<RightsType, List<String>> permissionsMap,boolean rightsFilter) throws Exception {
		DataTemplateTplVo template = new DataTemplateTplVo();
		template.setTemplateId(vo.getTemplateId());
		template.setType(vo.getType());
		template.setAttrs(vo.getAttrs());
		template.setQueryColumns(getFilterValue(vo.getQueryColumns(), permissionsMap));
		// Display columns use the three-argument overload. They are filtered only when
		// rightsFilter is false and the value is not a JSON object.
		template.setDisplayColumns(getFilterValue(vo.getDisplayColumns(), permissionsMap,rightsFilter));
		//将原始未过滤的表单字段放在对象中
		template.setOrigDisplayColumns(JacksonUtil.toJsonString(filterCombinationField(vo.getDisplayColumns())));
		template.setFilterConditions(getFilterValue(vo.getFilterConditions(), permissionsMap));
		template.setResultColumns(getFilterValue(vo.getResultColumns(), permissionsMap));
		// Sort columns and attrs are copied without any permission check.
		template.setSortColumns(vo.getSortColumns());
		template.setFunctionButtons(getButtonsFilterValue(vo.getFunctionButtons(), permissionsMap));
		template.setExportColumns(getExportFilterValue(vo.getExportColumns(), permissionsMap));
		template.setExtColumns(getFilterValue(vo.getExtColumns(), permissionsMap));
		return template;
	}

	/** 仅当rightsFilter为false且值不是json对象时进行过滤，否则原样返回
	 * @param columns
	 * @param permissionsMap
	 * @param rightsFilter
	 * @return
	 * @throws Exception
	 */
	public static String getFilterValue(String columns,Map<RightsType, List<String>> permissionsMap,boolean rightsFilter) throws Exception{
		// When rightsFilter is true, or the value is a JSON object, the string is returned
		// unchanged.
		if(!rightsFilter && !JacksonUtil.isJsonObject(columns)){
			return getFilterValue(columns,permissionsMap);
		}
		return columns;
	}
	/** 获取过滤后的json值
	 * @param rightArrayStr
	 * @param permissionsMap
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String getFilterValue(String rightArrayStr,Map<RightsType, List<String>> permissionsMap) throws Exception {
		if(JacksonUtil.isEmpty(rightArrayStr)){
			// Empty input gives null, while input whose entries are all filtered out gives "[]".
			return null;
		}
		List<Map> filterValues = new ArrayList<Map>();
		List<Map> jsonArray = JacksonUtil.getDTOList(rightArrayStr, Map.class);
		for (Map obj : jsonArray) {
			List<Map> rights = MapUtil.get(obj, "rights", List.class, null);
			// Entries without a "rights" list are always kept. Other entries are kept only when
			// hasRightByJackson accepts them.
			if(JacksonUtil.isEmpty(rights)){
				filterValues.add(obj);
				continue;
			}
			if(RightsUtil.hasRightByJackson(rights, permissionsMap)){
				filterValues.add(obj);
			}
		}
		return JacksonUtil.toJsonString(filterValues);
	}

	/** 导出json过滤处理
	 * @param exportColumns
	 * @param permissionsMap
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getExportFilterValue(String exportColumns,Map<RightsType, List<String>> permissionsMap) throws Exception {
		// Unlike getFilterValue, export columns and buttons are returned unchanged when the
		// permissions map is empty, so nothing is filtered.
		if(JacksonUtil.isEmpty(exportColumns) || BeanUtils.isEmpty(permissionsMap)){
			return exportColumns;
		}
		Map<String,Object> exportColumnsJson = JacksonUtil.toMap(exportColumns);
		// 处理表单过滤
		buildPermissionMap(exportColumnsJson, permissionsMap, "fields");
		return JacksonUtil.toJsonString(exportColumnsJson);
	}

	/** 按钮json过滤处理
	 * @param buttons
	 * @param permissionsMap
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static String getButtonsFilterValue(String buttons,Map<RightsType, List<String>> permissionsMap) throws Exception {
		if(JacksonUtil.isEmpty(buttons) || BeanUtils.isEmpty(permissionsMap)){
			return buttons;
		}
		Map<String,Object> buttonsJson = JacksonUtil.toMap(buttons);
		// 处理表单按钮
		buildPermissionMap(buttonsJson, permissionsMap, "function_buttons");
		// 处理右键按钮
		buildPermissionMap(buttonsJson, permissionsMap, "contextmenu_buttons");
		// 处理行编辑按钮
		buildPermissionMap(buttonsJson, permissionsMap, "edit_buttons");
		// 处理对话框按钮
		buildPermissionMap(buttonsJson, permissionsMap, "dialog_buttons");
		
		return JacksonUtil.toJsonString(buttonsJson);
	}
	
	/** 用过滤后的值替换json中指定key的值
	 * @param json
	 * @param permissionsMap
	 * @param key
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void buildPermissionMap(Map<String,Object> json,Map<RightsType, List<String>> permissionsMap,String key) throws Exception{
		// This mutates the passed map in place. The value under key is serialized so it can go
		// through getFilterValue, and the result is parsed back into a list of maps under the same
		// key.
		String jsonStr = JacksonUtil.toJsonString(MapUtil.get(json, key));
		if(JacksonUtil.isNotEmpty(jsonStr)){
			json.put(key, JacksonUtil.getDTOList(getFilterValue(jsonStr, permissionsMap), Map.class));
		}
	}

	/** 过滤掉组合字段项
	 * @param filterValue
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static List<Map> filterCombinationField(String filterValue){
		List<Map> filterValues = new ArrayList<Map>();
		if(JacksonUtil.isJsonArray(filterValue)){
			filterValues = JacksonUtil.getDTOList(filterValue, Map.class);
		}
		if(BeanUtils.isNotEmpty(filterValues)){
			Iterator<Map> iterator = filterValues.iterator();
			while (iterator.hasNext()) {
				Map map = iterator.next();
				// Only entries whose addType is exactly "combination" are dropped.
				if("combination".equals(map.get("addType"))){
					iterator.remove();
				}
			}
		}
		return filterValues;
	}
}
