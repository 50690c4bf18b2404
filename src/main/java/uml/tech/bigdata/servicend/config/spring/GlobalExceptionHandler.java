/*
 * Turns any exception that escapes a controller into a Result body rather than an error response.
 */
package uml.tech.bigdata.servicend.config.spring;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import uml.tech.bigdata.servicend.pojo.result.Result;

/**
 * 全局异常处理类
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    Log log = LogFactory.get();

    /**
     * 捕获全部异常
     */
    @ExceptionHandler(value = {Exception.class})
    @ResponseStatus(code = HttpStatus.OK)
    public Result handler(Exception e) {
        log.error(e);
        Result<Object> result = new Result<>();
        // The body carries 503, the exception message and the full stack trace as text, all in one
        // response.
        result.setStatus(HttpStatus.SERVICE_UNAVAILABLE.value());
        result.setMessage(ExceptionUtil.getMessage(e));
        result.setTrace(ExceptionUtil.stacktraceToString(e));
        return result;
    }

}
