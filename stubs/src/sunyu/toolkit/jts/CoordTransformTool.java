package sunyu.toolkit.jts;

import cn.hutool.core.util.CoordinateUtil;

/**
 * Stand-in for the coordinate transform tool of an outside toolkit that no registry serves.
 * The conversions are handed on to hutool's CoordinateUtil; results are {lat, lon}.
 */
public enum CoordTransformTool {
    INSTANCT;

    /**
     * WGS84 to GCJ-02 (国测局坐标)
     */
    public double[] wgs2GCJ(double lat, double lon) {
        CoordinateUtil.Coordinate c = CoordinateUtil.wgs84ToGcj02(lon, lat);
        return new double[]{c.getLat(), c.getLng()};
    }

    /**
     * WGS84 to BD-09 (百度坐标)
     */
    public double[] wgs2BD09(double lat, double lon) {
        CoordinateUtil.Coordinate c = CoordinateUtil.wgs84ToBd09(lon, lat);
        return new double[]{c.getLat(), c.getLng()};
    }
}
