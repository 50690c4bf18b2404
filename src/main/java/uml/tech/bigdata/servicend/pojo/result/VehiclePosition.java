/*
 * Gives a device's last known position: device number, longitude, latitude and fix time.
 * HarvesterRealtimePointResult extends it without adding fields, so changes here also change that
 * result.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

/**
 * 车辆最后位置
 */
public class VehiclePosition {

    @ApiModelProperty(value = "设备号")
    private String did;

    @ApiModelProperty(value = "经度")
    private Double lon;

    @ApiModelProperty(value = "纬度")
    private Double lat;

    /**
     * Time is kept as a string, so its format is whatever the code filling it writes.
     */
    @ApiModelProperty(value = "定位时间")
    private String gpsTime;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }
}
