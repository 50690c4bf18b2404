/*
 * Carries the device or company filter for statistics queries, with Chinese descriptions for
 * Swagger. Per the notes, a caller sends either did alone or groupId together with cascade.
 * Nothing in this class enforces that choice; it only stores what is set.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

public class StatisticsBaseParams {

    @ApiModelProperty(value = "设备编号", required = false, example = "homer00000000001", notes = "如果传递了did，就不需要传递groupId与cascade参数")
    private String did;

    @ApiModelProperty(value = "企业编号", required = false, example = "1", notes = "如果传递了groupId，那么cascade必须传递，did不需要传递")
    private String groupId;

    /**
     * Declared as a Boolean wrapper, so an omitted value stays null rather than false.
     */
    @ApiModelProperty(value = "是否级联查询子企业", required = false, example = "true")
    private Boolean cascade;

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

    public Boolean getCascade() {
        return cascade;
    }

    public void setCascade(Boolean cascade) {
        this.cascade = cascade;
    }
}
