/*
 * One point of job area by job type and day: a yyyy-MM-dd date, a type name and the area. Rows are
 * flat, so a series per type has to be built by grouping on type.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

/**
 * 分作业类型的作业面积，day 为 yyyy-MM-dd
 */
public class FourteenTypeJobAreaResult {

    @ApiModelProperty(value = "日期")
    private String day;

    @ApiModelProperty(value = "作业类型")
    private String type;

    /**
     * A boxed Double; a missing area stays null.
     */
    @ApiModelProperty(value = "作业面积")
    private Double jobArea;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }
}
