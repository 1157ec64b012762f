/*
 * HTTP contract under /rights for looking up a user's permission ids and testing one rights rule
 * against them.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.vo.RightsRequestVo;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限服务接口
 */
@RequestMapping("/rights")
@ResponseBody
public interface IRightsService {
	/**
	 * Map keys are serialised by enum name; the tests expect 400 when userId is missing.
	 */
	@GetMapping("/getPermissionsMap")
	APIResult<Map<RightsType, List<String>>> getPermissionsMap(String userId);

	/**
	 * data tells whether any of the given ids matches the caller's permission map.
	 */
	@PostMapping("/hasRight")
	APIResult<Boolean> hasRight(RightsRequestVo rightsRequestVo);
}
