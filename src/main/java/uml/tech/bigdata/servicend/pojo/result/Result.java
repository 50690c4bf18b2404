/*
 * Generic response envelope adding a typed data payload to BaseResult's status, message and
 * timing. SUCCESS wraps data with status 0; FAILURE carries status 1 and a message with null data.
 * The constructors that take arguments are package-private, so callers elsewhere use these
 * factories or the no-arg constructor with setters.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 通用 结果集
 */
@ApiModel(value = "响应信息")
public class Result<T> extends BaseResult {

    /*
     * 响应结果
     */
    @ApiModelProperty(value = "响应结果")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Lets a JSON library or a subclass such as OnlineStatusResult create an instance before
     * filling it through setters.
     */
    public Result(){
    }

    Result(Integer status, T data) {
        this.setStatus(status);
        this.data = data;
    }

    Result(Integer status, String msg, T data) {
        this.setStatus(status);
        this.setMessage(msg);
        this.data = data;
    }

    /**
     * success
     */
    public static <T> Result<T> SUCCESS(T data) {
        return new Result<>(0, data);
    }


    /**
     * error
     */
    public static <T> Result<T> FAILURE(String msg) {
        return new Result<>(1, msg, null);
    }
}
