/*
 * Binds a paged, time-bounded history query for one device. The device number and the start and
 * end times are the only constrained fields, so paging, the row-key resume point, ordering and the
 * column lists can all arrive unset. The column lists travel as single comma-separated strings for
 * the consumer to split.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

public class HistoryInfoParam  implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes,
     * instead of letting the JVM compute a new one.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "设备编号",required = true,example = "homer 1810000304")
    @NotEmpty(message = "设备号不能为空")
    private String did;

    @ApiModelProperty(value = "开始时间",required = true,example = "2017-08-01 00:00:00")
    @NotNull(message = "开始时间不能为空")
    private Date startTime;

    @ApiModelProperty(value = "结束时间",required = true,example = "2017-09-11 23:59:59")
    @NotNull(message = "结束时间不能为空")
    private Date endTime;

    /**
     * Marked required only in the Swagger model; with no constraint annotation, a missing value
     * stays null.
     */
    @ApiModelProperty(value = "页码",required = true,example = "1")
    private Integer pageNum;

    @ApiModelProperty(value = "每次查询返回记录数",required = true,example = "10")
    private Integer pageSize;

    /**
     * Row key from which to continue a paged scan; it is null when the client omits it.
     */
    @ApiModelProperty(value = "查询开始rowkey,分页查询使用",required = false,example = " ")
    private String startRowkey;

    /**
     * Defaults to true, so omitting it gives reverse order; the Boolean wrapper still lets a
     * client set null explicitly.
     */
    @ApiModelProperty(value = "查询顺序,0：正序,1:倒序 ",required = true,example = "true")
    private Boolean reversed=true;

    @ApiModelProperty(value = "返回列(多列用逗号分隔)",required = true,example = " ")
    private String showColumns;

    /**
     * Comma-separated names of columns a row must contain, kept apart from showColumns, which
     * selects what is returned.
     */
    @ApiModelProperty(value = "必须包含列(多列用逗号分隔)",required = true,example = " ")
    private String reqColumns;

    public String getReqColumns() {
        return reqColumns;
    }

    public void setReqColumns(String reqColumns) {
        this.reqColumns = reqColumns;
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

    public String getStartRowkey() {
        return startRowkey;
    }

    public void setStartRowkey(String startRowkey) {
        this.startRowkey = startRowkey;
    }

    public Boolean isReversed() {
        return reversed;
    }

    public void setReversed(Boolean reversed) {
        this.reversed = reversed;
    }

    public String getShowColumns() {
        return showColumns;
    }

    public void setShowColumns(String showColumns) {
        this.showColumns = showColumns;
    }
}
