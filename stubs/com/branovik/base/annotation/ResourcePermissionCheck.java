/* Stand-in for the company framework's annotation of the same name (the framework can't be had). */
package com.branovik.base.annotation;

import java.lang.annotation.*;

/** Marks a handler whose data the framework's permission check would scope; a marker here. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ResourcePermissionCheck {
}
