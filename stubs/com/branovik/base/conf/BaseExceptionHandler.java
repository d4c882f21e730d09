/* Stand-in for the company framework's error handling (the framework can't be had): a failed
 * request answers a CommonResult with state false and the error's message. */
package com.branovik.base.conf;

import com.branovik.base.model.CommonResult;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

@RestControllerAdvice
public class BaseExceptionHandler {

    /** A request that fails validation or can't be read. */
    @ExceptionHandler({BindException.class, MissingServletRequestParameterException.class,
            HttpMessageNotReadableException.class, MethodArgumentTypeMismatchException.class})
    public ResponseEntity<CommonResult<String>> badRequest(Exception e) {
        String message = e instanceof BindException && ((BindException) e).getFieldError() != null
                ? ((BindException) e).getFieldError().getField() + ": " + ((BindException) e).getFieldError().getDefaultMessage()
                : e.getMessage();
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(new CommonResult<>(false, message));
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<CommonResult<String>> failed(Exception e) {
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(new CommonResult<>(false, e.getMessage()));
    }
}
