/*
 * Carries one vehicle model's daily work time, mileage and area as three parallel lists under a
 * name; the setters store the given lists as they are, so callers own their contents.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 一个车型每日的工作时长、里程与作业面积
 */
public class DataList implements Serializable {

    private String name;

    /**
     * Each list has one entry per day, but nothing here checks that the three lists have the same
     * length.
     */
    private List<Double> timeData;

    private List<Double> mileageData;

    private List<Double> areaData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Double> getTimeData() {
        return timeData;
    }

    public void setTimeData(List<Double> timeData) {
        this.timeData = timeData;
    }

    public List<Double> getMileageData() {
        return mileageData;
    }

    public void setMileageData(List<Double> mileageData) {
        this.mileageData = mileageData;
    }

    public List<Double> getAreaData() {
        return areaData;
    }

    public void setAreaData(List<Double> areaData) {
        this.areaData = areaData;
    }
}
