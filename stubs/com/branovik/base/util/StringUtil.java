/* Stand-in for the company framework's string helpers (the framework can't be had). */
package com.branovik.base.util;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.StrUtil;

import java.util.List;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return StrUtil.isBlank(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** One of the comma-separated values, chosen at random; null when there is none. */
    public static String randomOne(String values) {
        List<String> list = StrUtil.splitTrim(values, ',');
        return list.isEmpty() ? null : RandomUtil.randomEle(list);
    }
}
