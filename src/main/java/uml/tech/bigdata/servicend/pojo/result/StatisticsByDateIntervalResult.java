/*
 * Carries one named series of per-interval job time, job area and mileage values as three parallel
 * lists of Doubles, read and written through plain accessors.
 */
package uml.tech.bigdata.servicend.pojo.result;

import java.io.Serializable;
import java.util.List;

public class StatisticsByDateIntervalResult implements Serializable {
    /**
     * Package-private with no defaults, so unset lists stay null, and nothing here keeps the three
     * lists the same length.
     */
    String name;
    List<Double> jobTimeList;
    List<Double> jobAreaList;
    List<Double> mileageList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Double> getJobTimeList() {
        return jobTimeList;
    }

    public void setJobTimeList(List<Double> jobTimeList) {
        // Keeps the caller's list reference, so later changes to that list show through the
        // getter.
        this.jobTimeList = jobTimeList;
    }

    public List<Double> getJobAreaList() {
        return jobAreaList;
    }

    public void setJobAreaList(List<Double> jobAreaList) {
        this.jobAreaList = jobAreaList;
    }

    public List<Double> getMileageList() {
        return mileageList;
    }

    public void setMileageList(List<Double> mileageList) {
        this.mileageList = mileageList;
    }
}
