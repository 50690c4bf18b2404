/*
 * Describes a harvester's movement as two coordinate pairs: where it started and where it is now.
 * Each pair is held as longitude and latitude fields, the reverse of the index order in the
 * heat-map arrays of this package.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

public class HarvesterMigratePointResult {
    @ApiModelProperty(value = "开始经度")
    private Double firstLon;
    @ApiModelProperty(value = "开始纬度")
    private Double firstLat;
    @ApiModelProperty(value = "当前经度")
    private Double currentLon;
    @ApiModelProperty(value = "当前纬度")
    private Double currentLat;

    public Double getFirstLon() {
        return firstLon;
    }

    public void setFirstLon(Double firstLon) {
        this.firstLon = firstLon;
    }

    /**
     * The four coordinates are independent wrapper fields. A consumer drawing a line from start to
     * current needs all four set; any null leaves that end undefined.
     */
    public Double getFirstLat() {
        return firstLat;
    }

    public void setFirstLat(Double firstLat) {
        this.firstLat = firstLat;
    }

    public Double getCurrentLon() {
        return currentLon;
    }

    public void setCurrentLon(Double currentLon) {
        this.currentLon = currentLon;
    }

    public Double getCurrentLat() {
        return currentLat;
    }

    public void setCurrentLat(Double currentLat) {
        this.currentLat = currentLat;
    }
}
