/*
 * Holds one row of work totals for a device or organisation over one statistics period, matching
 * farm_statistics and its per-day, week, month and year tables. The same shape serves every
 * period, so day may hold a yyyyMMdd date or a month, depending on the table read. All measures
 * are boxed types, so a column missing from a row stays null rather than zero, and readers must
 * check for null before unboxing.
 */
package uml.tech.bigdata.servicend.pojo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 设备(或机构)在一个统计周期内的作业汇总，对应 farm_statistics 及按日、周、月、年分表的一行
 */
public class FarmStatisticsInfo implements Serializable {

    /**
     * Serialization version is fixed; keep it unchanged if serialized copies must stay readable.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "设备号")
    private String did;

    /**
     * Format depends on the source table: a daily row gives a yyyyMMdd string and a monthly one a
     * month string; nothing here normalises it.
     */
    @ApiModelProperty(value = "日期(yyyyMMdd)或月份")
    private String day;

    @ApiModelProperty(value = "机构id")
    private String groupId;

    @ApiModelProperty(value = "车辆类型名称")
    private String vehicleTypeName;

    @ApiModelProperty(value = "作业面积(亩)")
    private Double jobArea;

    /**
     * Job time is a Long while the other measures are Double, so sums over it stay integral, and
     * unboxing a null value throws NullPointerException.
     */
    @ApiModelProperty(value = "作业时长")
    private Long jobTime;

    @ApiModelProperty(value = "里程")
    private Double mileage;

    @ApiModelProperty(value = "累计喷药量")
    private Double totalDose;

    @ApiModelProperty(value = "捆草工作总量")
    private Double totalBundleWeight;

    @ApiModelProperty(value = "累计施肥量")
    private Double totalFertilization;

    @ApiModelProperty(value = "累计捆草捆包数")
    private Integer totalBundles;

    @ApiModelProperty(value = "途中干燥累计重量")
    private Double totalDryingWeight;

    @ApiModelProperty(value = "累计地块产量")
    private Double totalPlotYield;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }

    public Long getJobTime() {
        return jobTime;
    }

    public void setJobTime(Long jobTime) {
        this.jobTime = jobTime;
    }

    public Double getMileage() {
        return mileage;
    }

    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    public Double getTotalDose() {
        return totalDose;
    }

    public void setTotalDose(Double totalDose) {
        this.totalDose = totalDose;
    }

    public Double getTotalBundleWeight() {
        return totalBundleWeight;
    }

    public void setTotalBundleWeight(Double totalBundleWeight) {
        this.totalBundleWeight = totalBundleWeight;
    }

    public Double getTotalFertilization() {
        return totalFertilization;
    }

    public void setTotalFertilization(Double totalFertilization) {
        this.totalFertilization = totalFertilization;
    }

    public Integer getTotalBundles() {
        return totalBundles;
    }

    public void setTotalBundles(Integer totalBundles) {
        this.totalBundles = totalBundles;
    }

    public Double getTotalDryingWeight() {
        return totalDryingWeight;
    }

    public void setTotalDryingWeight(Double totalDryingWeight) {
        this.totalDryingWeight = totalDryingWeight;
    }

    public Double getTotalPlotYield() {
        return totalPlotYield;
    }

    public void setTotalPlotYield(Double totalPlotYield) {
        this.totalPlotYield = totalPlotYield;
    }
}
