/*
 * Binds a circular area query for the historical work heat map: a centre point, a radius in metres
 * and how many decimals to keep in returned coordinates, on top of whatever BaseParams adds.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@ApiModel(value = "历史作业分布热力图-请求参数")
public class HeatMapPointsParams extends BaseParams {


    @ApiModelProperty(value = "中心点经度", example = "116.395645038",required = true)
    @NotNull
    private Double centerLon;

    @ApiModelProperty(value = "中心点纬度", example = "39.9299857781",required = true)
    @NotNull
    private Double centerLat;

    @ApiModelProperty(value = "检测半径(米)", example = "100",required = true)
    @NotNull
    @Min(1)
    private Double distance;

    @ApiModelProperty(value = "经纬度返回精度(小数点后保留位数,默认 8 位)", example = "8")
    @Min(1)
    private Integer level = 8;

    public Double getCenterLon() {
        return centerLon;
    }

    public void setCenterLon(Double centerLon) {
        this.centerLon = centerLon;
    }

    public Double getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(Double centerLat) {
        this.centerLat = centerLat;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
