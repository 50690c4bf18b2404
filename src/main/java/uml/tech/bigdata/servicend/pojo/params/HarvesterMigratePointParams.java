/*
 * Binds the two inputs for a harvester migration map request, a direction code and a province
 * name. Each is marked required both in the Swagger model and for Bean Validation.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@ApiModel(value = "收获机械迁徙图参数")
public class HarvesterMigratePointParams {
    /**
     * 迁徙类型 1:迁入 2:迁出
     */
    @ApiModelProperty(value = "迁徙类型 1:迁入 2:迁出",required = true,example = "1")
    @NotNull
    @NotBlank
    private String migrateType ;
    /**
     * 省名称
     */
    @ApiModelProperty(value = "省名称",required = true,example = "河南")
    @NotNull
    @NotBlank
    private String province ;

    public String getMigrateType() {
        return migrateType;
    }

    public void setMigrateType(String migrateType) {
        this.migrateType = migrateType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
