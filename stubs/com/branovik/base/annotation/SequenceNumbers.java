/* Stand-in for the company framework's annotation of the same name (the framework can't be had). */
package com.branovik.base.annotation;

import java.lang.annotation.*;

/** Several sequence-numbered fields of one entity. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SequenceNumbers {
    SequenceNumber[] sequenceNumbers();
}
