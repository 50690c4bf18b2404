/*
 * Heat-map response whose data is a list of three-element double arrays, on top of the BaseResult
 * status and timing fields.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "历史作业分布热力图-返回信息")
public class HeatMapPointsResult extends BaseResult{
    /**
     * 响应结果:[纬度,经度,权重]
     */
    @ApiModelProperty(value = "响应结果:[纬度,经度,权重]", example = "[39.97508614, 116.32971972, 1]")
    private List<double[]> data;

    /**
     * Index 0 is latitude, 1 is longitude and 2 is weight, so [39.975, 116.330, 1] is a single
     * point of weight 1.
     */
    public List<double[]> getData() {
        return data;
    }

    public void setData(List<double[]> data) {
        this.data = data;
    }
}
