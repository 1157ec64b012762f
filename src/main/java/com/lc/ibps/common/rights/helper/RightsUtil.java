/*
 * Decides whether a list of rights items grants access. Each item names a type and optional ids,
 * and that type's strategy checks them against the user's permission map. The first passing item
 * ends the search.
 */
package com.lc.ibps.common.rights.helper;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.common.rights.strategy.RightsStrategyFactory;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 权限判断工具类
 */
public class RightsUtil {
	/**
	 * 是否有权限（json-lib数组，其元素即Map）
	 */
	@SuppressWarnings("unchecked")
	public static boolean hasRight(JSONArray rights, Map<RightsType, List<String>> permissionsMap) {
		// json-lib's JSONArray is a List of JSONObjects, which are Maps, so it goes straight to
		// the shared check.
		return hasRightByJackson(rights, permissionsMap);
	}

	/**
	 * 是否有权限：任一权限项（type、rightsId）通过其类型的策略即有权限
	 */
	@SuppressWarnings("rawtypes")
	public static boolean hasRightByJackson(List<Map> rights, Map<RightsType, List<String>> permissionsMap) {
		for (Map right : rights) {
			// A missing or non-string type reaches fromKey as null and throws, as does an unknown
			// key.
			RightsType rightsType = RightsType.fromKey(MapUtil.get(right, "type", String.class, null));
			String rightsId = MapUtil.get(right, "rightsId", String.class, null);
			// "x,r1" becomes ["x", "r1"]; a missing or empty rightsId gives null, which only ALL
			// accepts.
			String[] ids = BeanUtils.isEmpty(rightsId) ? null : rightsId.split(",");
			if (RightsStrategyFactory.get(rightsType).hasRights(permissionsMap, ids)) {
				return true;
			}
		}
		// An empty list grants nothing.
		return false;
	}
}
