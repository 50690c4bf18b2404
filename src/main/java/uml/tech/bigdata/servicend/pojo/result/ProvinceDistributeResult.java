/*
 * Counts vehicles for one province, split by vehicle type per the class doc, so a full result can
 * hold one row per province and type pair.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

/**
 * 各省(分车型)车辆数量
 */
public class ProvinceDistributeResult {

    @ApiModelProperty(value = "省份")
    private String province;

    @ApiModelProperty(value = "车辆类型")
    private String vehicleType;

    /**
     * An Integer count; null means no count was set and is distinct from zero.
     */
    @ApiModelProperty(value = "车辆数量")
    private Integer total;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
