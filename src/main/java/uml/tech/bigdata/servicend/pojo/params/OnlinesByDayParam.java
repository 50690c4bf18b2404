/*
 * Selects the vehicles online on one day, given as yyyy-MM-dd, on top of the base statistics
 * filters.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

/**
 * 当天在线车辆查询参数
 */
public class OnlinesByDayParam extends StatisticsBaseParams {

    @ApiModelProperty(value = "日期(yyyy-MM-dd)", required = true, example = "2021-05-01")
    private String day;

    /**
     * Hidden from the API docs, so it is not part of the documented request.
     */
    @ApiModelProperty(hidden = true)
    private String tableName;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
