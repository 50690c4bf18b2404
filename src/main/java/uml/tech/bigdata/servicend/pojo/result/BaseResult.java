/*
 * Common envelope for API responses: a status code (0 for success, any other value for failure),
 * an optional message and error trace, and timing fields. The start time is taken when the object
 * is constructed. The end time is fixed lazily the first time getEnd or getExecution is called, so
 * the execution time covers construction up to that first read.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description 通用 结果集
 */
@ApiModel(value = "通用结果集")
public class BaseResult implements Serializable {

    /*
     * 响应状态
     * 成功返回0，非0代表失败
     */
    @ApiModelProperty(value = "响应状态；成功返回0，非0代表失败", required = true)
    private Integer status = 0;

    /*
     * 错误描述
     */
    @ApiModelProperty(value = "错误描述")
    private String message;

    @ApiModelProperty(value = "接口调用开始时间", required = true)
    private Date timestamp = new Date();

    @ApiModelProperty(value = "接口调用结束时间", required = true)
    private Date end;

    @ApiModelProperty(value = "接口调用执行时间", required = true)
    private Long execution;

    /*
     * 错误堆栈
     */

    @ApiModelProperty(value = "错误堆栈")
    private String trace;

    public BaseResult() {
    }

    /**
     * Derived on each call as end minus start in milliseconds, not read from the execution field.
     * For example, a start of 1000 ms and a first read at 1250 ms gives 250. A null timestamp set
     * through setTimestamp makes this throw.
     */
    public Long getExecution() {
        return this.getEnd().getTime() - this.getTimestamp().getTime();
    }

    /**
     * Stamps the current time on first access and keeps it, so later calls return the same instant
     * unless setEnd replaces it.
     */
    public Date getEnd() {
        if (end == null) {
            this.setEnd(new Date());
        }
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
