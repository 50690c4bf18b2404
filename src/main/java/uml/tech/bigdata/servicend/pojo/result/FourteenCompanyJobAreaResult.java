/*
 * One data point of a per-enterprise job area series: a day, the enterprise name and the job area
 * for that day. The day is stored as a string rather than a Date. So its format is whatever the
 * producer writes, and sorting these objects by day compares text, not dates.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

public class FourteenCompanyJobAreaResult {
    @ApiModelProperty(value = "日期")
    private String day;
    @ApiModelProperty(value = "厂家名称")
    private String enterpriseName;
    @ApiModelProperty(value = "作业面积")
    private Double jobArea;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }
}
