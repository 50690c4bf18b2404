/*
 * Per-company data dashboard row: vehicle total, data volume, cumulative job area, yesterday's job
 * area and yesterday's active vehicle count. Each numeric field starts at zero rather than null. A
 * company with no recorded activity therefore serializes as zeros, and callers can add to the
 * totals without null checks.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @Description 数据动态
 */

public class DataDynamics implements Serializable {
    /**
     * The company name is the only field without a default and stays null until set.
     */
    @ApiModelProperty(value = "企业名称")
    private String company;

    //作业车辆总数
    @ApiModelProperty(value = "车辆总数")
    private Integer vehicleTotal = 0;

    //数据量
    @ApiModelProperty(value = "数据量")
    private Long dataTotal = 0L;

    //作业面积
    @ApiModelProperty(value = "作业面积")
    private Double jobArea = 0.0;

    //昨日作业面积
    @ApiModelProperty(value = "昨日作业面积")
    private Double yesterdayJobArea = 0.0;

    //昨日车辆活跃数
    @ApiModelProperty(value = "昨日车辆活跃数")
    private Integer yesterdayOnlines = 0;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Integer getVehicleTotal() {
        return vehicleTotal;
    }

    public void setVehicleTotal(Integer vehicleTotal) {
        this.vehicleTotal = vehicleTotal;
    }

    public Long getDataTotal() {
        return dataTotal;
    }

    public void setDataTotal(Long dataTotal) {
        this.dataTotal = dataTotal;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }

    public Double getYesterdayJobArea() {
        return yesterdayJobArea;
    }

    public void setYesterdayJobArea(Double yesterdayJobArea) {
        this.yesterdayJobArea = yesterdayJobArea;
    }

    /**
     * The count of vehicles active yesterday is held separately from vehicleTotal; this class does
     * not check that it stays at or below that total.
     */
    public Integer getYesterdayOnlines() {
        return yesterdayOnlines;
    }

    public void setYesterdayOnlines(Integer yesterdayOnlines) {
        this.yesterdayOnlines = yesterdayOnlines;
    }
}
