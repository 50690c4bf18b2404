/*
 * Holds a Date range and a grouping type for work statistics: per the class doc null gives one
 * summary row, 0 groups by month and 1 by day.
 */
package uml.tech.bigdata.servicend.pojo.params.summerharvestbytdengine;

import java.util.Date;

/**
 * 作业统计查询参数：type 为空时汇总一行，0 按月，1 按日
 */
public class WorkStaticParam {

    private Date startTime;

    private Date endtime;

    /**
     * A boxed Integer, so null, the summary case, stays distinct from 0.
     */
    private Integer type;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndtime() {
        return endtime;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
