/*
 * Carries the single uuid that selects one plot whose points are queried; the field is marked
 * required in the API docs.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

/**
 * 地块点位查询参数
 */
public class CoodinatesParams {

    @ApiModelProperty(value = "地块uuid", required = true, example = " ")
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
