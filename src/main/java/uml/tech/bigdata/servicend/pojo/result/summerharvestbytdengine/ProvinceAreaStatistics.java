/*
 * One province's row in an area breakdown: the province name, its job area and its percent share.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;

/***
 * @description: 各省份面积统计
 */
public class ProvinceAreaStatistics {

    @ApiModelProperty("省份")
    private String province;

    @ApiModelProperty("作业面积")
    private Double jobArea;

    @ApiModelProperty("百分比")
    private Double percent;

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

    public Double getPercent() {
        return percent;
    }

    public void setPercent(Double percent) {
        this.percent = percent;
    }
}
