/*
 * Holds an organisation id and a yyyy-MM-dd date range for per-model statistics over that period.
 * All three fields are marked required in the API docs, but nothing here enforces that.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

/**
 * 时间段车型统计参数
 */
public class StatisticsByDateIntervalParams {

    @ApiModelProperty(value = "组织id", required = true, example = "1")
    private String groupId;

    /**
     * Start and end are plain strings; this class neither parses them nor checks that start comes
     * before end.
     */
    @ApiModelProperty(value = "开始日期(yyyy-MM-dd)", required = true, example = "2021-05-01")
    private String startTime;

    @ApiModelProperty(value = "结束日期(yyyy-MM-dd)", required = true, example = "2021-05-31")
    private String endTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
}
