/*
 * Binds a paged query for the newest working information of either one device or an organisation
 * with a cascade flag. It mirrors LastestInfoParam without the column selection or the status
 * flag.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class LastestWorkInfoParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The notes say did alone is enough and that groupId requires cascade; the fields are plain
     * and unconstrained, so that rule is documentation only.
     */
    @ApiModelProperty(value = "设备编号",required = false,example = "homer 1810000304",notes = "如果传递了did，就不需要传递groupId与cascade参数")
    private String did ;

    @ApiModelProperty(value = "企业编号",required = false,example = "1",notes = "如果传递了groupId，那么cascade必须传递，did不需要传递")
    private String groupId ;

    @ApiModelProperty(value = "是否级联查询子企业",required = false,example = "true")
    private Boolean cascade ;

    /**
     * pageNum and pageSize are boxed and unset by default.
     */
    @ApiModelProperty(value = "查询第几页",required = true,example = "1")
    private Integer pageNum ;

    @ApiModelProperty(value = "查询多少条",required = true,example = "10")
    private Integer pageSize ;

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

    public Boolean getCascade() {
        return cascade;
    }

    public void setCascade(Boolean cascade) {
        this.cascade = cascade;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
