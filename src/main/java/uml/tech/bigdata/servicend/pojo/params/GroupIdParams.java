/*
 * Binds the organisation id sent when fetching vehicles' last known location; its constraints
 * reject a missing or blank id once Bean Validation runs.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@ApiModel(value = "获取车辆最后地址信息--机构Id")
public class GroupIdParams {
    /**
     * 机构Id
     */
    @ApiModelProperty(value = "机构Id",required = true,example = "")
    @NotNull
    @NotBlank
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
