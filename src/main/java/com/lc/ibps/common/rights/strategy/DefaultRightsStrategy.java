/*
 * Rights rule for one type: getRightsValue lists a user's ids of that type, and hasRights tests
 * given ids against a permission map keyed by type.
 */
package com.lc.ibps.common.rights.strategy;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.org.OrgServiceStub;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 按权限类型的策略：所有人、无人、用户，角色、组织、岗位取自组织服务
 */
public class DefaultRightsStrategy implements RightsStrategy {
	private final RightsType rightsType;

	public DefaultRightsStrategy(RightsType rightsType) {
		this.rightsType = rightsType;
	}

	@Override
	public List<String> getRightsValue(String userId) {
		switch (rightsType) {
		case ALL:
		case NONE:
			return Collections.emptyList();
		case EMPLOYEE:
			return Collections.singletonList(userId);
		default:
			return OrgServiceStub.getIds(userId, rightsType);
		}
	}

	@Override
	public boolean hasRights(Map<RightsType, List<String>> permissionsMap, String[] rights) {
		// ALL passes first, so neither missing ids nor a null map can make it fail.
		if (rightsType == RightsType.ALL) {
			return true;
		}
		if (rightsType == RightsType.NONE || rights == null || permissionsMap == null) {
			return false;
		}
		List<String> values = permissionsMap.get(rightsType);
		// Any exact match suffices, e.g. ["x","r1"] against ROLE [r1,r2] is true; a type absent
		// from the map fails.
		return values != null && Arrays.stream(rights).anyMatch(values::contains);
	}
}
