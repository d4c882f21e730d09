/* Stand-in for the company framework's i18n helper (the framework can't be had). The service's
 * messages stay behind their keys: a message shows as its key. */
package com.branovik.base.i18n;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class I18nUtil {

    public static String getMessage(String key, Locale locale) {
        return key;
    }

    /** The i18n keys of the names under the prefix, in order. */
    public static List<String> getI18nName(String prefix, List<String> names) {
        return names.stream().map(n -> prefix + n).collect(Collectors.toList());
    }

    /** Rows keep their stored values: there is no translation to apply. */
    public static <T> void replaceExportVale(Class<T> clazz, List<T> rows) {
    }
}
