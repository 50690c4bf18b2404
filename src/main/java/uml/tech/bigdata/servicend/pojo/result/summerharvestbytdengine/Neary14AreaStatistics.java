/*
 * One point of a recent-days work-area chart: a day, a job category name and the area worked in
 * that category on that day.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;

/***
 * @description: 近14天作业面积统计
 */
public class Neary14AreaStatistics {

    @ApiModelProperty("日期")
    private String day;

    @ApiModelProperty("作业类型")
    private String categoryCName;

    @ApiModelProperty("作业面积")
    private Double workArea;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCategoryCName() {
        return categoryCName;
    }

    public void setCategoryCName(String categoryCName) {
        this.categoryCName = categoryCName;
    }

    public Double getWorkArea() {
        return workArea;
    }

    public void setWorkArea(Double workArea) {
        this.workArea = workArea;
    }
}
