/*
 * Collects offline statistics filters: a single day or a start and end day, comma-separated model
 * ids, and page number and size, on top of the base device and organisation filters. Four hidden
 * fields are not documented request inputs: a model id list, a device list, the table to read and
 * an overall flag, which the class doc says the endpoints fill in themselves.
 * ModelYearStatisticsInfoParam reuses this class with months in yyyy-MM form.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;
import java.util.List;

/**
 * 离线统计查询参数：设备号或机构(含是否级联)，日期、时间段、车型与分页；tableName 等由接口内部填写
 */
public class StatisticsInfoParam extends StatisticsBaseParams {

    @ApiModelProperty(value = "日期(yyyy-MM-dd)", required = false, example = "2021-05-01")
    private String time;

    @ApiModelProperty(value = "开始日期(yyyy-MM-dd)", required = false, example = "2021-05-01")
    private String startTime;

    @ApiModelProperty(value = "结束日期(yyyy-MM-dd)", required = false, example = "2021-05-31")
    private String endTime;

    /**
     * Several ids arrive in one string separated by commas, so two models give one string with one
     * comma.
     */
    @ApiModelProperty(value = "车型id，多个用逗号分隔", required = false, example = " ")
    private String modelId;

    /**
     * No defaults here, unlike ReturnDataDetailsParam, so page number and size stay null when
     * omitted.
     */
    @ApiModelProperty(value = "查询第几页", required = false, example = "1")
    private Integer pageNum;

    @ApiModelProperty(value = "查询多少条", required = false, example = "10")
    private Integer pageSize;

    @ApiModelProperty(hidden = true)
    private List<String> modelIds;

    @ApiModelProperty(hidden = true)
    private List<String> didList;

    /**
     * Hidden from the docs; the class doc says fields like this are set inside the endpoint rather
     * than sent by the client.
     */
    @ApiModelProperty(hidden = true)
    private String tableName;

    /**
     * Primitive, so it reads false until set.
     */
    @ApiModelProperty(hidden = true)
    private boolean overall;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getModelIds() {
        return modelIds;
    }

    public void setModelIds(List<String> modelIds) {
        this.modelIds = modelIds;
    }

    public List<String> getDidList() {
        return didList;
    }

    public void setDidList(List<String> didList) {
        this.didList = didList;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public boolean isOverall() {
        return overall;
    }

    public void setOverall(boolean overall) {
        this.overall = overall;
    }
}
