package com.lc.ibps.org;

import com.lc.ibps.api.common.rights.constants.RightsType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * 替身：组织服务。平台中用户的角色、组织、岗位由另一服务维护，此处不可得，
 * 改为读取类路径上的样例数据 org-stub.properties（键为 用户id.类型，值为逗号分隔的id）。
 */
public class OrgServiceStub {
	/**
	 * 获取用户在该类型下的id，未知用户返回空
	 */
	public static List<String> getIds(String userId, RightsType rightsType) {
		Properties data = new Properties();
		try (InputStream in = OrgServiceStub.class.getResourceAsStream("/org-stub.properties")) {
			data.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		String ids = data.getProperty(userId + "." + rightsType.getKey());
		return ids == null ? Collections.emptyList() : Arrays.asList(ids.split(","));
	}
}
