/*
 * Describes one alarm segment of a farm machine: the alarm code and name, the start and end times
 * with the position at each end, and a row key. All values are kept as strings, so times and
 * coordinates are not parsed or checked here. The row key lets a paged query resume from this
 * record.
 */
package uml.tech.bigdata.servicend.pojo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 农机报警段信息
 */
public class FarmAlarms implements Serializable {

    /**
     * Fixed serialization version; changing it stops instances written with the old value from
     * being read back.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "报警码")
    private String alarmCode;

    @ApiModelProperty(value = "报警名称")
    private String alarmName;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    /**
     * Longitude and latitude are strings, so an empty or malformed value passes through unchanged.
     */
    @ApiModelProperty(value = "开始经度")
    private String startLon;

    @ApiModelProperty(value = "开始纬度")
    private String startLat;

    @ApiModelProperty(value = "结束时间")
    private String endTime;

    @ApiModelProperty(value = "结束经度")
    private String endLon;

    @ApiModelProperty(value = "结束纬度")
    private String endLat;

    /**
     * Per its annotation, the next page starts from this key, so a caller passes the last record's
     * key into the following request.
     */
    @ApiModelProperty(value = "rowkey，分页查询时作为下一页的起点")
    private String rowKey;

    public String getAlarmCode() {
        return alarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        this.alarmCode = alarmCode;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartLon() {
        return startLon;
    }

    public void setStartLon(String startLon) {
        this.startLon = startLon;
    }

    public String getStartLat() {
        return startLat;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndLon() {
        return endLon;
    }

    public void setEndLon(String endLon) {
        this.endLon = endLon;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }
}
