/*
 * Selects the period for run statistics: a year, a month, or a start and end date, and per the
 * class doc the last week when none of these is given. The fields are independent strings, and
 * this class does not decide which one wins when several are set.
 */
package uml.tech.bigdata.servicend.pojo.params.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;

/**
 * 运行统计参数：按年、按月或按起止日期，都不传时统计最近一周
 */
public class OperatingStatisticParam {

    @ApiModelProperty(value = "年份(yyyy)", required = false, example = "2021")
    private String year;

    /**
     * Month uses yyyy-MM, e.g. 2021-06, while start and end use full yyyy-MM-dd dates.
     */
    @ApiModelProperty(value = "月份(yyyy-MM)", required = false, example = "2021-06")
    private String month;

    @ApiModelProperty(value = "开始日期(yyyy-MM-dd)", required = false, example = "2021-06-01")
    private String startTime;

    @ApiModelProperty(value = "结束日期(yyyy-MM-dd)", required = false, example = "2021-06-15")
    private String endTime;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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
