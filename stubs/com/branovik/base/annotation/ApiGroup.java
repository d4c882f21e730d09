/* Stand-in for the company framework's annotation of the same name (the framework can't be had). */
package com.branovik.base.annotation;

import java.lang.annotation.*;

/** Tags a controller with the Swagger groups it belongs to (read by SwaggerConfigHelper). */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ApiGroup {
    String[] group();
}
