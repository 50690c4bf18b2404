/*
 * Generic response envelope for HBase queries, extending BaseResult with a Long total and a data
 * payload. The static SUCCESS factories set status 0, with or without a total, and FAILURE sets
 * status 1 with a message. The constructors that take arguments are package-private. Code outside
 * this package therefore builds instances through these factories or through the public no-arg
 * constructor and setters.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @Description: hbase查询返回
 */
@ApiModel(value = "hbase查询返回消息体")
public class HbasePageResult<T> extends BaseResult implements Serializable {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "总记录数")
    private Long total;

    @ApiModelProperty(value = "查询结果")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public HbasePageResult(){
    }

    HbasePageResult(Long total, int status, T data) {
        this.total = total;
        this.data = data;
        this.setStatus(status);
    }

    HbasePageResult(int status, T data) {
        this.data = data;
        this.setStatus(status);
    }

    HbasePageResult(int status, String msg, T data) {
        this.setStatus(status);
        this.setMessage(msg);
    }

    /**
     * success
     */
    public static <T> HbasePageResult<T> SUCCESS(T data, Long total) {
        // Passes status 0 explicitly, the same value BaseResult already defaults to.
        return new HbasePageResult<>(total, 0, data);
    }

    public static <T> HbasePageResult<T> SUCCESS(T data) {
        // This variant leaves total null, so clients get no count from it.
        return new HbasePageResult<>(0, data);
    }

    /**
     * error
     */
    public static <T> HbasePageResult<T> FAILURE(String msg) {
        // The payload passed here is null; the result carries only status 1 and the message.
        return new HbasePageResult<>(1, msg, null);
    }
}
