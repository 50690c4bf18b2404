/*
 * Holds a date range and a table name for counting online machines; per the class doc the count
 * walks the farm_day tables one day at a time.
 */
package uml.tech.bigdata.servicend.pojo.params;

import java.util.Date;

/**
 * 在线机器总数查询参数，按天遍历 farm_day 分表
 */
public class OnlineTotalParam {

    /**
     * Unlike most parameters here, the bounds are Date objects rather than formatted strings.
     */
    private Date startTime;

    private Date endTime;

    private String tableName;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
