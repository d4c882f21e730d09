/* Stand-in for the company framework's result wrapper (the framework can't be had). */
package com.branovik.base.model;

/** state, message and value of a call; ok() and error() are raw so that callers chain them into any type. */
public class CommonResult<E> {

    private Boolean state = true;
    private String message;
    private E value;

    public CommonResult() {
    }

    public CommonResult(boolean state, String message) {
        this.state = state;
        this.message = message;
    }

    public CommonResult(boolean state, String message, E value) {
        this(state, message);
        this.value = value;
    }

    @SuppressWarnings("rawtypes")
    public static CommonResult ok() {
        return new CommonResult<>(true, null);
    }

    @SuppressWarnings("rawtypes")
    public static CommonResult error() {
        return new CommonResult<>(false, null);
    }

    @SuppressWarnings("rawtypes")
    public static CommonResult error(String message) {
        return new CommonResult<>(false, message);
    }

    public static <E> CommonResult<E> success(E value) {
        return new CommonResult<>(true, null, value);
    }

    public CommonResult<E> message(String message) {
        this.message = message;
        return this;
    }

    public CommonResult<E> value(E value) {
        this.value = value;
        return this;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public E getValue() {
        return value;
    }

    public void setValue(E value) {
        this.value = value;
    }
}
