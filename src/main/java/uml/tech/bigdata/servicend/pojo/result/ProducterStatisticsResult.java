/*
 * Pairs a host-machine manufacturer name with its vehicle count; it implements Serializable with
 * no explicit version id, so the JVM derives one from the class structure.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;
import java.io.Serializable;

/**
 * 主机生产企业的车辆数量
 */
public class ProducterStatisticsResult implements Serializable {

    @ApiModelProperty(value = "生产企业")
    private String enterpriseName;

    @ApiModelProperty(value = "总数")
    private Integer total;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
