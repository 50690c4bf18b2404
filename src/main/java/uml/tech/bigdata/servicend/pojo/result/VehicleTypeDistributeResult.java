/*
 * Summarises one vehicle type: how many vehicles, its share, and its total work hours and area.
 * Per the field docs the share is this type's part of the whole, e.g. 30 of 120 total hours is one
 * quarter; the value is stored as given and not computed here.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

/**
 * 车辆类型的数量、工时占比、总工时与总作业面积
 */
public class VehicleTypeDistributeResult {

    @ApiModelProperty(value = "车辆类型")
    private String vehicleType;

    @ApiModelProperty(value = "数量")
    private Integer total;

    @ApiModelProperty(value = "所占比例")
    private Double percentage;

    /**
     * Hours are a Double here, while FarmStatisticsInfo keeps job time as a Long.
     */
    @ApiModelProperty(value = "总工时")
    private Double jobTime;

    @ApiModelProperty(value = "总作业面积")
    private Double jobArea;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }

    public Double getJobTime() {
        return jobTime;
    }

    public void setJobTime(Double jobTime) {
        this.jobTime = jobTime;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }
}
