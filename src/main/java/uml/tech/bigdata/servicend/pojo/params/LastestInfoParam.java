/*
 * Binds a paged query for the newest records, either of one device or of an organisation and
 * optionally its sub-organisations. It also carries a column selection and a flag for returning
 * only the last working status. The documented rule is did alone, or groupId together with
 * cascade; nothing in the class enforces it.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 最新信息
 */
@ApiModel(value = "最新信息")
public class LastestInfoParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "设备编号",required = false,example = "homer 1810000304",notes = "如果传递了did，就不需要传递groupId与cascade参数")
    private String did ;

    @ApiModelProperty(value = "企业编号",required = false,example = "1",notes = "如果传递了groupId，那么cascade必须传递，did不需要传递")
    private String groupId ;

    @ApiModelProperty(value = "是否级联查询子企业",required = false,example = "true")
    private Boolean cascade ;

    /**
     * Boxed Boolean with no default, so an omitted flag is null, not false.
     */
    @ApiModelProperty(value = "是否只查询最后工作状态",required = false,example = "false")
    private Boolean searchWorkingStatus ;

    /**
     * The page fields have no default and no constraint, so omitted values stay null.
     */
    @ApiModelProperty(value = "查询第几页",required = true,example = "1")
    private Integer pageNum ;

    @ApiModelProperty(value = "查询多少条",required = true,example = "10")
    private Integer pageSize ;

    /**
     * Its accessors expose this as the property showColums, and that spelling is what a client
     * must send to fill it.
     */
    @ApiModelProperty(value = "返回列",required = true,example = "GPSLat,GPSLon")
    private String showColums ;

    /**
     * Defaults to false, so unlike the other Boolean fields here it is null only if a client
     * explicitly sets it so.
     */
    @ApiModelProperty(value = "是否包含showColumns中全部列showColumns",required = true,example = " ")
    private Boolean filterIfMissing = false;

    public Boolean getFilterIfMissing() {
        return filterIfMissing;
    }

    public void setFilterIfMissing(Boolean filterIfMissing) {
        this.filterIfMissing = filterIfMissing;
    }

    public String getShowColums() {
        return showColums;
    }

    public void setShowColums(String showColums) {
        this.showColums = showColums;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Boolean getCascade() {
        return cascade;
    }

    public void setCascade(Boolean cascade) {
        this.cascade = cascade;
    }

    public Boolean getSearchWorkingStatus() {
        return searchWorkingStatus;
    }

    public void setSearchWorkingStatus(Boolean searchWorkingStatus) {
        this.searchWorkingStatus = searchWorkingStatus;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

}
