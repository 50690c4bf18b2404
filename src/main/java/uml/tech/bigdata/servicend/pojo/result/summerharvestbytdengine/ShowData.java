/*
 * Carries a whole chart: legend names, x axis labels and the Series list.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * 图表数据：图例、x轴与各系列
 */
public class ShowData {

    @ApiModelProperty(value = "图例")
    private List<String> legend;

    @ApiModelProperty(value = "x轴")
    private List<String> xAxis;

    /**
     * Nothing here ties the number of series to the legend entries, or the length of each series'
     * data to xAxis.
     */
    @ApiModelProperty(value = "系列")
    private List<Series> series;

    public List<String> getLegend() {
        return legend;
    }

    public void setLegend(List<String> legend) {
        this.legend = legend;
    }

    public List<String> getxAxis() {
        return xAxis;
    }

    public void setxAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public List<Series> getSeries() {
        return series;
    }

    public void setSeries(List<Series> series) {
        this.series = series;
    }
}
