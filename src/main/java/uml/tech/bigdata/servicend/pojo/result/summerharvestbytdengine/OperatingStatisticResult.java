/*
 * Bundles three chart payloads, one each for work area, work mileage and work duration, into a
 * single operating statistics response. Each payload is a ShowData object.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

import io.swagger.annotations.ApiModelProperty;

/***
 * @description: 作业统计返回数据
 */
public class OperatingStatisticResult {
    @ApiModelProperty(value = "作业面积图表数据",notes = "")
    private ShowData showAreaData;

    @ApiModelProperty(value = "作业里程图表数据",notes = "")
    private ShowData showMileageData;

    @ApiModelProperty(value = "作业时长图表数据",notes = "")
    private ShowData showTimeLenData;

    public ShowData getShowAreaData() {
        return showAreaData;
    }

    public void setShowAreaData(ShowData showAreaData) {
        this.showAreaData = showAreaData;
    }

    public ShowData getShowMileageData() {
        return showMileageData;
    }

    public void setShowMileageData(ShowData showMileageData) {
        this.showMileageData = showMileageData;
    }

    public ShowData getShowTimeLenData() {
        return showTimeLenData;
    }

    public void setShowTimeLenData(ShowData showTimeLenData) {
        this.showTimeLenData = showTimeLenData;
    }
}
