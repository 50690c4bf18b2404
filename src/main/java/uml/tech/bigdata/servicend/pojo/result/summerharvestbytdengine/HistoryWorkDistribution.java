/*
 * Holds historical work spots as a list of three-element double arrays: longitude, latitude, then
 * plot count stored as a double.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * 历史作业分布：[经度,纬度,地块数]
 */
public class HistoryWorkDistribution {

    @ApiModelProperty(value = "[经度,纬度,地块数]")
    private List<double[]> data;

    public List<double[]> getData() {
        return data;
    }

    public void setData(List<double[]> data) {
        this.data = data;
    }
}
