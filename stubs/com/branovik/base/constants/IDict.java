/* Stand-in for the company framework's dictionary interface (the framework can't be had). */
package com.branovik.base.constants;

import java.util.Objects;

/** A dictionary enum: each constant has a stored code. */
public interface IDict<T> {

    T getCode();

    /** The constant of enumClass whose code equals value, or null when none does. */
    static <E extends Enum<E> & IDict<?>> E getByValue(Class<E> enumClass, Object value) {
        for (E e : enumClass.getEnumConstants()) {
            if (Objects.equals(e.getCode(), value) || (value != null && e.getCode() != null
                    && e.getCode().toString().equals(value.toString()))) {
                return e;
            }
        }
        return null;
    }
}
