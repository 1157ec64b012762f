/*
 * Answers rights queries for a user by dispatching each rights type to its strategy. It can build
 * a per-user map from every RightsType to its rights values, check a comma-separated rights list
 * against such a map, and filter JSON items, form templates and dialog buttons down to what the
 * map allows. filterRights calls getPermissionsMap itself, so its filtering and the map it returns
 * come from the same lookup. Each public method catches any exception and returns it as an error
 * result with the rights-config code instead of throwing.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.common.rights.constants.RightsType;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.IRightsMgrService;
import com.lc.ibps.common.api.IRightsService;
import com.lc.ibps.common.rights.helper.RightsUtil;
import com.lc.ibps.common.rights.repository.RightsConfigRepository;
import com.lc.ibps.common.rights.strategy.RightsStrategy;
import com.lc.ibps.common.rights.strategy.RightsStrategyFactory;
import com.lc.ibps.common.util.FilterRightsUtil;
import com.lc.ibps.common.util.JacksonFilterRightsUtil;
import com.lc.ibps.common.vo.FilterRightsVo;
import com.lc.ibps.common.vo.RightsRequestVo;
import com.lc.ibps.common.vo.RightsVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.validation.Valid;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <pre> 
 * 描述：权限配置管理
 * </pre>
 */
@Api(tags = "权限配置管理",value="权限配置管理")
@Service
public class RightsProvider extends GenericProvider implements IRightsService, IRightsMgrService{
	@Resource
	private RightsConfigRepository rightsConfigRepository;
	/**
	 * 根据用户Id获取权限
	 * @param userId
	 * @return
	 */
	@ApiOperation(value = "根据用户Id获取权限", notes = "根据用户Id获取权限", hidden = true)
	@Override
	public APIResult<Map<RightsType, List<String>>> getPermissionsMap(@ApiParam(name="userId",value="用户id",required=true)@RequestParam(name="userId" ,required = true) String userId) {
		APIResult<Map<RightsType, List<String>>> result = new APIResult<Map<RightsType,List<String>>>();
		try {
			Map<RightsType,List<String>> map = new HashMap<RightsType,List<String>>();
			// Every RightsType is asked in turn, and a type is added only when its strategy
			// returns a non-empty list. For example, a user with role values but no other values
			// gets a map with only the role key, not empty lists for the other types.
			for (RightsType rightsType:RightsType.values()) {
				List<String> rightsValue = RightsStrategyFactory.get(rightsType).getRightsValue(userId);
				if (BeanUtils.isNotEmpty(rightsValue)) {
					map.put(rightsType, rightsValue);
				}
			}
			result.setData(map);
		}catch(Exception e){
			// setData is the last step of the try block, so on any failure the result carries no
			// data, only the error code, text and exception.
			setExceptionResult(result,StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode(), StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText(), e);
		}
		return result;
	}
	
	/**
	 * 判断用户权限
	 * @param rightsRequestVo
	 * @return
	 */
	@ApiOperation(value = "判断用户权限", notes = "判断用户权限", hidden = true)
	@Override
	public APIResult<Boolean> hasRight(@ApiParam(name="rightsRequestVo",value="权限请求对象",required=true) @RequestBody(required = true) RightsRequestVo rightsRequestVo) {
		APIResult<Boolean> result = new APIResult<Boolean>();
		try {
			RightsType rightsType = RightsType.fromKey(rightsRequestVo.getType());
			RightsStrategy rightsStrategy = RightsStrategyFactory.get(rightsType);
			String[] rights = null;
			// rights stays null when rightsId is empty, and the strategy decides what a null array
			// means. Otherwise the string is split on commas, so "a,b" becomes ["a","b"].
			if (JsonUtil.isNotEmpty(rightsRequestVo.getRightsId())) {
				rights = rightsRequestVo.getRightsId().split(",");
			}
			result.setData(rightsStrategy.hasRights(rightsRequestVo.getPermissionsMap(), rights));
		}catch(Exception e){
			setExceptionResult(result,StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode(), StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText(), e);
		}
		return result;
	}
	/**
	 * 过滤json值
	 * @param rightsVo
	 * @return
	 */
	@ApiOperation(value = "权限过滤", notes = "权限过滤", hidden = true)
	@Override
	public APIResult<String> filterRight(@ApiParam(name="rightsVo",value="权限请求对象",required=true)@RequestBody(required=true)@Valid RightsVo rightsVo) {
		APIResult<String> result = new APIResult<String>();
		try {
			JSONArray filterValues = new JSONArray();
			// The list goes through a Jackson string into a json-lib JSONArray so each element can
			// be read with JsonUtil. The cast below expects every element to be a JSON object.
			String rightArrayStr = JacksonUtil.toJsonString(rightsVo.getRightsList());
			JSONArray jsonArray = JSONArray.fromObject(rightArrayStr);
			for (Object obj : jsonArray) {
				JSONObject jsonObject = (JSONObject)obj;
				JSONArray rights = JsonUtil.getJSONArray(jsonObject, "rights");
				// An item with no rights array, or an empty one, is always kept. Other items are
				// kept only if RightsUtil.hasRight accepts them against the caller's map, and the
				// input order is preserved.
				if(JsonUtil.isEmpty(rights)){
					filterValues.add(obj);
					continue;
				}
				if(RightsUtil.hasRight(rights, rightsVo.getPermissionsMap())){
					filterValues.add(obj);
				}
			}
			result.setData(filterValues.toString());
		}catch(Exception e){
			setExceptionResult(result,StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode(), StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText(), e);
		}
		return result;
	}
	/**
	 * 权限过滤
	 * @param rightsVo
	 * @return
	 */
	@ApiOperation(value = "权限过滤", notes = "权限过滤", hidden = true)
	@Override
	public APIResult<FilterRightsVo> filterRights(@ApiParam(name="rightsVo",value="权限请求对象",required=true)@RequestBody(required=true)@Valid FilterRightsVo rightsVo) {
		APIResult<FilterRightsVo> result = new APIResult<FilterRightsVo>();
		try {
			FilterRightsVo retVo = new FilterRightsVo();
			Map<RightsType, List<String>> permissionsMap = null;
			// A failed lookup is not reported to the caller. permissionsMap stays null and is
			// passed as null to the button and template filters and into the returned value
			// object.
			APIResult<Map<RightsType, List<String>>> ret = getPermissionsMap(rightsVo.getUserId());
			if(ret.isSuccess()){
				permissionsMap = ret.getData();
			}
			retVo.setPermissionsMap(permissionsMap);
			// Buttons are filtered only when some were sent; otherwise the returned object's
			// dialog buttons stay unset.
			if (!JacksonUtil.isEmpty(rightsVo.getDialogsButtons())) {
				String buttons = FilterRightsUtil.getButtonsFilterValue(rightsVo.getDialogsButtons(), permissionsMap);
				retVo.setDialogsButtons(buttons);
			}
			// The property defaults to false, which selects FilterRightsUtil. Setting it to true
			// switches template filtering to the Jackson-based utility.
			boolean isJackson = AppUtil.getProperty("com.lc.ibps.form.build.jackson", Boolean.class, false);
			if(isJackson){
				retVo.setRightsList(JacksonFilterRightsUtil.getTemplates(rightsVo,permissionsMap));
			}else{
				retVo.setRightsList(FilterRightsUtil.getTemplates(rightsVo,permissionsMap));
			}
			result.setData(retVo);
		}catch(Exception e){
			setExceptionResult(result,StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getCode(), StateEnum.ERROR_SYSTEM_RIGHTSCONFIG.getText(), e);
		}
		return result;
	}
}
