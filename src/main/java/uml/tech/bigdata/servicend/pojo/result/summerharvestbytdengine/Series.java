/*
 * Describes one chart series: its name, chart type bar or line, which y axis it uses and its
 * values as strings. Name, type and axis are fixed by the constructor and have no setters; only
 * data can be replaced.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/***
 * @description: 图表中的一个系列
 */
public class Series {

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("图表类型，bar或line")
    private String type;

    @ApiModelProperty("使用的y轴序号")
    private Integer yAxisIndex;

    @ApiModelProperty("数据")
    private List<String> data;

    /**
     * The only constructor takes arguments, so tools that create objects through a no-argument
     * constructor cannot build a Series.
     */
    public Series(String name, String type, Integer yAxisIndex) {
        this.name = name;
        this.type = type;
        this.yAxisIndex = yAxisIndex;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getyAxisIndex() {
        return yAxisIndex;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
