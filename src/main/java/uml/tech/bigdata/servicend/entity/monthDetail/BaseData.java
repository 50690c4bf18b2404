/*
 * Holds one chart series: a name and a list of daily values, whose setters keep the given list
 * reference.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.util.List;

/**
 * 一个车型的图表系列：名称与每日数值
 */
public class BaseData {

    private String name;

    /**
     * One value per day; nothing here checks the list's length.
     */
    private List<Double> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Double> getData() {
        return data;
    }

    public void setData(List<Double> data) {
        this.data = data;
    }
}
