/*
 * Binds a paged history query for one device's working-condition data: a device number, start and
 * end dates, a resume row key, sort direction, page settings and column selection. No field
 * carries a validation constraint. Every required flag therefore only affects the Swagger docs,
 * and absent values arrive as null or as the declared defaults.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * 历史工况信息
 */
public class HistoryWorkInfoParam implements  Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "设备编号",required = true,example = "homer 1810000304")
    private String did;

    /**
     * Bound as java.util.Date, so turning the request text into a date is left to the framework's
     * converter settings.
     */
    @ApiModelProperty(value = "开始日期",required = true,example = "2017-08-07 00:00:00",notes = "yyyy-MM-dd")
    private Date startTime;

    @ApiModelProperty(value = "结束日期",required = true,example = "2017-09-08 23:59:59",notes = "yyyy-MM-dd")
    private Date endTime;

    @ApiModelProperty(value = "查询开始rowkey",required = true,example = " ")
    private String startRowkey;

    /**
     * Primitive boolean, so an omitted value reads as false rather than null; the counterpart in
     * HistoryInfoParam defaults to true instead.
     */
    @ApiModelProperty(value = "是否正序",required = true,example = "true")
    private boolean reversed;

    /**
     * Page number and size are boxed Integers with no default, so a request that omits them leaves
     * both null.
     */
    @ApiModelProperty(value = "查询第几页",required = true,example = "1")
    private Integer pageNum;

    @ApiModelProperty(value = "查询多少条",required = true,example = "10")
    private Integer pageSize;

    @ApiModelProperty(value = "显示列",required = true,example = "did,GPSDateTime")
    private String showColumns;

    /**
     * Defaults to false and is documented as whether rows must hold every column listed in
     * showColumns.
     */
    @ApiModelProperty(value = "是否包含showColumns中全部列showColumns",required = true,example = " ")
    private Boolean filterIfMissing = false;

    /**
     * Comma-separated column list, held as one string like showColumns.
     */
    @ApiModelProperty(value = "显示列",required = true,example = " ")
    private String reqColumns;

    public String getReqColumns() {
        return reqColumns;
    }

    public void setReqColumns(String reqColumns) {
        this.reqColumns = reqColumns;
    }

    public Boolean isFilterIfMissing() {
        return filterIfMissing;
    }

    public void setFilterIfMissing(Boolean filterIfMissing) {
        this.filterIfMissing = filterIfMissing;
    }

    public String getShowColumns() {
        return showColumns;
    }

    public void setShowColumns(String showColumns) {
        this.showColumns = showColumns;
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

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getStartRowkey() {
        return startRowkey;
    }

    public void setStartRowkey(String startRowkey) {
        this.startRowkey = startRowkey;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
