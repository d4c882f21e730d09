/* Stand-in for the company framework's bean helpers (the framework can't be had). */
package com.branovik.base.util;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReflectUtil;

import java.util.LinkedHashSet;
import java.util.List;

public class BeanUtils {

    /** True for null, an empty string, and an empty collection, map or array. */
    public static boolean isEmpty(Object o) {
        return ObjectUtil.isEmpty(o);
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /** Removes duplicates in place, keeping the first of each. */
    public static <T> void removeDuplicate(List<T> list) {
        LinkedHashSet<T> kept = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(kept);
    }

    /** Sets the named property of the bean; a name the bean lacks is skipped. */
    public static void setProperty(Object bean, String name, Object value) {
        if (StringUtil.isNotEmpty(name) && ReflectUtil.getField(bean.getClass(), name.trim()) != null) {
            ReflectUtil.setFieldValue(bean, name.trim(), value);
        }
    }
}
