/* Stand-in for the company framework's annotation of the same name (the framework can't be had). */
package com.branovik.base.annotation;

import java.lang.annotation.*;

/** On insert, the field fieldName gets the next number of the sequence alias (see StubFrameworkConfig). */
@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SequenceNumber {
    String alias();

    String fieldName();
}
