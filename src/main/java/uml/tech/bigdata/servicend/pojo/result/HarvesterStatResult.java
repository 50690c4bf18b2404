/*
 * One time point of harvester statistics: the timestamp as text, the job area done that day, the
 * number of vehicles online and the accumulated job area. jobAreaDay and jobAreaTotal are set
 * separately; this class does not compute one from the other.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

public class HarvesterStatResult {
    @ApiModelProperty(value = "时间")
    private String gpsTime;
    @ApiModelProperty(value = "每日作业面积")
    private Double jobAreaDay;
    @ApiModelProperty(value = "在线车辆数")
    private Integer deviceOnlineNum;
    @ApiModelProperty(value = "累计作业面积")
    private Double jobAreaTotal;

    /**
     * gpsTime is a string, so its format comes from whoever fills it, and ordering by it compares
     * text.
     */
    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public Double getJobAreaDay() {
        return jobAreaDay;
    }

    public void setJobAreaDay(Double jobAreaDay) {
        this.jobAreaDay = jobAreaDay;
    }

    public Integer getDeviceOnlineNum() {
        return deviceOnlineNum;
    }

    public void setDeviceOnlineNum(Integer deviceOnlineNum) {
        this.deviceOnlineNum = deviceOnlineNum;
    }

    public Double getJobAreaTotal() {
        return jobAreaTotal;
    }

    public void setJobAreaTotal(Double jobAreaTotal) {
        this.jobAreaTotal = jobAreaTotal;
    }
}
