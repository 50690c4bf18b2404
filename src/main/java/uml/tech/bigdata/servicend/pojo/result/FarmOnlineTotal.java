/*
 * Holds a number of online devices for one period, which is identified either by a Date day or by
 * a month string. The two keys are independent fields, and nothing here requires exactly one of
 * them to be set.
 */
package uml.tech.bigdata.servicend.pojo.result;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: 农场在线设备数量
 */
public class FarmOnlineTotal implements Serializable {

    /**
     * A fixed serial version keeps serialized instances compatible as long as the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Integer onlineNum;

    private Date day;

    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Integer getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(Integer onlineNum) {
        this.onlineNum = onlineNum;
    }

    public Date getDay() {
        return day;
    }

    public void setDay(Date day) {
        this.day = day;
    }
}
