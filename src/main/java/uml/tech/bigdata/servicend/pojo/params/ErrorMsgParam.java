/*
 * Collects filters for an error-record query: a device string, an organization id with a flag to
 * include subordinate enterprises, a required day and an error type code. dids and tableName are
 * hidden from the API docs, though their public setters leave them writable like the others.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotNull;

public class ErrorMsgParam {
    /**
     * 设备编号
     */
    @ApiModelProperty(value = "设备编号", required = false,example = "NJHYSAJAR0000003,NJHYSAJAR0000004")
    private String did;

    /**
     * 组织id
     * */
    @ApiModelProperty(value = "组织id", required = false,example = " ")
    private String groupId;

    /**
     * 是否级联下级企业
     * */
    @ApiModelProperty(value = "是否级联子企业", required = false,example = "true")
    private boolean cascade = false;

    /**
     * 日期
     * */
    @ApiModelProperty(value = "日期", required = false,example = "2017-12-19")
    @NotNull(message = "日期不能为空")
    private Date day;

    /**
     * 0:查询全部，1:查询里程错误，2:查询工作亩数错误，3：查询工作时间错误
     */
    @ApiModelProperty(value = "0:查询全部，1:查询里程错误，2:查询工作亩数错误，3：查询工作时间错误", required = false,example = "0")
    private String type = "0";

    /**
     * 查询设备号列表
     */
    @ApiModelProperty(hidden = true)
    private List<String> dids;

    /**
     * No check is made here; the value is kept exactly as set.
     */
    @ApiModelProperty(hidden = true)
    private String tableName;

    /**
     * Defaults to "0" and is held as a String, so no range check on the 0 to 3 codes happens in
     * this class.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDids() {
        return dids;
    }

    public void setDids(List<String> dids) {
        this.dids = dids;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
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

    public boolean isCascade() {
        return cascade;
    }

    public void setCascade(boolean cascade) {
        this.cascade = cascade;
    }

    public Date getDay() {
        return day;
    }

    public void setDay(Date day) {
        this.day = day;
    }
}
