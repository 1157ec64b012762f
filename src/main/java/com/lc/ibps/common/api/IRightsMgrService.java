/*
 * HTTP contract under /rights for filtering by rights: filterRight filters a generic item list,
 * filterRights filters data-template columns and buttons.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.vo.FilterRightsVo;
import com.lc.ibps.common.vo.RightsVo;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限过滤服务接口
 */
@RequestMapping("/rights")
@ResponseBody
public interface IRightsMgrService {
	/**
	 * Per the tests, data holds the remaining items as JSON text, not as a nested array.
	 */
	@PostMapping("/filterRight")
	APIResult<String> filterRight(RightsVo rightsVo);

	@PostMapping("/filterRights")
	APIResult<FilterRightsVo> filterRights(FilterRightsVo rightsVo);
}
