/*
 * One day of the data calendar: a day string and the number of terminals that sent data that day.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

/**
 * 数据日历：每天回传数据的终端数量
 */
public class CalendarStatistics {

    @ApiModelProperty(value = "日期", example = "2021-05-01")
    private String day;

    /**
     * An Integer, so a day with no count set reads null rather than 0.
     */
    @ApiModelProperty(value = "回传终端数量", example = "70")
    private Integer total;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
