package com.lc.ibps.common.util;

/**
 * 权限过滤工具类，过滤逻辑即JacksonFilterRightsUtil
 */
public class FilterRightsUtil extends JacksonFilterRightsUtil {
}
