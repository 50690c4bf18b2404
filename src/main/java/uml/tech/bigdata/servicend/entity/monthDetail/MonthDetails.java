/*
 * Bundles the monthly distribution chart: type names, date labels, one DataList per type and a
 * VehicleShowData object, each set and read as a whole reference.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 月度车型分布图数据
 */
public class MonthDetails implements Serializable {

    private List<String> typeList;

    private List<String> dateList;

    /**
     * Nothing here ties the order or count of these entries to typeList, or the length of each
     * series to dateList.
     */
    private List<DataList> dataList;

    private VehicleShowData vehicleShowData;

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    public VehicleShowData getVehicleShowData() {
        return vehicleShowData;
    }

    public void setVehicleShowData(VehicleShowData vehicleShowData) {
        this.vehicleShowData = vehicleShowData;
    }
}
