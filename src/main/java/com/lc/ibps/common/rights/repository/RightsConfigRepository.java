package com.lc.ibps.common.rights.repository;

import org.springframework.stereotype.Repository;

/**
 * 权限配置仓库
 */
@Repository
public class RightsConfigRepository {
}
