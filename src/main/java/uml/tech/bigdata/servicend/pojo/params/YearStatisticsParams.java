/*
 * Request body for the yearly job-data summary: a required organization id, an optional
 * comma-separated list of vehicle types and a four-character year. Bean Validation annotations
 * flag a missing group id or year.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

@ApiModel(value = "年度作业数据汇总")
public class YearStatisticsParams implements Serializable {

    /**
     *  机构id
     */
    @NotNull(message = "机构id不能为空")
    @ApiModelProperty(value = "组织id", required = true, example = "1")
    private String groupId;

    /**
     * 车辆类型列表，多个用逗号分隔
     */
    @ApiModelProperty(value = "车辆类型列表,多个用逗号分隔", required = true)
    private String vehicleTypes;

    /**
     * 年份；格式为yyyy, eg: 2020
     */
    @NotNull(message = "年份不能为空")
    @Length(max = 4, min = 4, message = "年份格式不正确")
    @ApiModelProperty(value = "日期(yyyy)", required = true, example = "2020")
    private String time;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Returned as one raw string such as "1,2"; splitting on commas is left to the code that reads
     * it.
     */
    public String getVehicleTypes() { return vehicleTypes; }

    public void setVehicleTypes(String vehicleTypes) { this.vehicleTypes = vehicleTypes; }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
