/*
 * One entry of the province job area ranking: a province name, its job area and a percent. The
 * percent is an Integer, so any fraction is dropped before it is set. For example, a share of
 * 0.257 appears as 25 or 26, depending on how the producer rounds.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

/**
 * @Description 省份作业面积排名
 */

public class JobAreaProvinceTopNResult {
    @ApiModelProperty(value = "省份")
    private String province;

    @ApiModelProperty(value = "作业面积")
    private Double jobArea;

    @ApiModelProperty(value = "百分比")
    private Integer percent;

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }


}
