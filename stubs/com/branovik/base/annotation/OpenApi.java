/* Stand-in for the company framework's annotation of the same name (the framework can't be had). */
package com.branovik.base.annotation;

import java.lang.annotation.*;

/** Marks a controller or handler as part of the open API offered to other systems. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface OpenApi {
    String moduleName() default "";

    String function() default "";

    String description() default "";
}
