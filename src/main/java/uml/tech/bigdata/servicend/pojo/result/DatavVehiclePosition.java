/*
 * Response item for the vehicle position endpoint: one entry per province, holding the province
 * name, a latitude/longitude point and the number of vehicles counted there. Unlike several
 * sibling result classes, it does not implement Serializable.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "车辆位置接口-返回信息")
public class DatavVehiclePosition {
    /**
     * 省名称
     */
    @ApiModelProperty(value = "省份名称", example = "北京")
    private String provinceName;

    /**
     * 纬度
     */
    @ApiModelProperty(value = "纬度", example = "39.91667")
    private Double lat;

    /**
     * 经度
     */
    @ApiModelProperty(value = "经度", example = "116.41667")
    private Double lon;

    /**
     * 车辆总数
     */
    @ApiModelProperty(value = "车辆总数", example = "27")
    private Integer count;


    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Latitude and longitude are separate fields, as in the example pair 39.91667 and 116.41667.
     * Swapping them would place the point far away on a map.
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * Declared as a wrapper, so an entry built without a count holds null rather than 0.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
