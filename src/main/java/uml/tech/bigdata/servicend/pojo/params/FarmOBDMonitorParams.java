/*
 * Query parameters for OBD diagnostic alarms: either a device number for an exact lookup, or an
 * organisation with an optional sub-organisation cascade and an update time window. Results come
 * in pages of pageSize records starting at startRowkey. FarmIncompleteDataAlarmParams extends this
 * class without adding fields, so any change here changes both queries.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

/**
 * OBD诊断报警查询参数：设备号精确查询，或按机构及更新时间过滤
 */
public class FarmOBDMonitorParams {

    @ApiModelProperty(value = "设备号", required = false, example = " ")
    private String did;

    @ApiModelProperty(value = "机构id", required = false, example = " ")
    private String groupId;

    /**
     * A primitive boolean defaulting to false, so an omitted flag means only the given
     * organisation, and the value is never null.
     */
    @ApiModelProperty(value = "是否级联查询子机构", required = false, example = "false")
    private boolean cascade = false;

    /**
     * Both bounds are 14-digit yyyyMMddHHmmss strings, e.g. 20210501000000 to 20210531235959
     * covers all of May 2021.
     */
    @ApiModelProperty(value = "更新时间下限(yyyyMMddHHmmss)", required = false, example = "20210501000000")
    private String startTime;

    @ApiModelProperty(value = "更新时间上限(yyyyMMddHHmmss)", required = false, example = "20210531235959")
    private String endTime;

    @ApiModelProperty(value = "查询开始rowkey,分页查询使用", required = false, example = " ")
    private String startRowkey;

    /**
     * Defaults to 10 when the request leaves it out; an explicit null passed to the setter
     * replaces the default.
     */
    @ApiModelProperty(value = "查询多少条", required = false, example = "10")
    private Integer pageSize = 10;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isCascade() {
        return cascade;
    }

    public void setCascade(boolean cascade) {
        this.cascade = cascade;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartRowkey() {
        return startRowkey;
    }

    public void setStartRowkey(String startRowkey) {
        this.startRowkey = startRowkey;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
