/*
 * Hands out the strategy for a rights type from a table filled once, at class load, with one
 * DefaultRightsStrategy per constant.
 */
package com.lc.ibps.common.rights.strategy;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.util.EnumMap;
import java.util.Map;

/**
 * 权限策略工厂
 */
public class RightsStrategyFactory {
	private static final Map<RightsType, RightsStrategy> STRATEGIES = new EnumMap<>(RightsType.class);

	static {
		for (RightsType rightsType : RightsType.values()) {
			STRATEGIES.put(rightsType, new DefaultRightsStrategy(rightsType));
		}
	}

	public static RightsStrategy get(RightsType rightsType) {
		// Every constant has an entry, so a non-null type never yields null.
		return STRATEGIES.get(rightsType);
	}
}
