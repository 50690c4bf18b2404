/*
 * Bundles separate lists of area, mileage and time-length entries into one serializable holder;
 * each list stays null until its setter runs.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.io.Serializable;
import java.util.List;

public class VehicleShowData implements Serializable {

    /**
     * Setters store the caller's list itself, not a copy, so later changes to that list show
     * through the getters.
     */
    List<AreaData> showAreaData;
    List<MileageData> showMileageData;
    List<TimeLenData> showTimeLenData;

    public List<AreaData> getShowAreaData() {
        return showAreaData;
    }

    public void setShowAreaData(List<AreaData> showAreaData) {
        this.showAreaData = showAreaData;
    }

    public List<MileageData> getShowMileageData() {
        return showMileageData;
    }

    public void setShowMileageData(List<MileageData> showMileageData) {
        this.showMileageData = showMileageData;
    }

    public List<TimeLenData> getShowTimeLenData() {
        return showTimeLenData;
    }

    public void setShowTimeLenData(List<TimeLenData> showTimeLenData) {
        this.showTimeLenData = showTimeLenData;
    }
}
