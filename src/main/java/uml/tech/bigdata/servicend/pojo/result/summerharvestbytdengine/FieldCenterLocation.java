/*
 * Holds a field's center as a latitude and longitude pair of Doubles.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

/***
 * @description: 地块中心经纬度
 */
public class FieldCenterLocation {
    /**
     * Both coordinates start null and are set separately, with no range check, so a half-filled or
     * out-of-range location is possible.
     */
    private Double fieldCenterLat;

    private Double fieldCenterLon;

    public Double getFieldCenterLat() {
        return fieldCenterLat;
    }

    public void setFieldCenterLat(Double fieldCenterLat) {
        this.fieldCenterLat = fieldCenterLat;
    }

    public Double getFieldCenterLon() {
        return fieldCenterLon;
    }

    public void setFieldCenterLon(Double fieldCenterLon) {
        this.fieldCenterLon = fieldCenterLon;
    }
}
