/* Stand-in for the company framework's annotation of the same name (the framework can't be had). */
package com.branovik.base.annotation;

import java.lang.annotation.*;

/** Marks an enum as a dictionary: type is its i18n key prefix, name its title. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface DictType {
    String type();

    String name() default "";
}
