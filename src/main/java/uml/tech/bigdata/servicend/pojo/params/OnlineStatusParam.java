/*
 * Binds an organisation-wide online-status query. It carries the organisation id with an optional
 * cascade to sub-organisations, a minutes window for counting a device as online, and a flag for
 * today's online rate. It also carries paging and optional filters by job type, implement,
 * terminal category, vehicle model and vehicle type. No Bean Validation constraint is declared, so
 * the required flags only shape the Swagger docs and omitted fields arrive null, except today,
 * which is primitive and reads false.
 */
package uml.tech.bigdata.servicend.pojo.params;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 判断一条信息的在线状态
 */
@ApiModel
public class OnlineStatusParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "企业编号",required = true,example = "1")
    private String groupId ;

    @ApiModelProperty(value = "是否级联查询子企业",required = false,example = "true")
    private Boolean cascade ;
    /**
     * Optional here with example 1, whereas OnlineStatusDidsParam marks the same window required
     * with a negative example.
     */
    @ApiModelProperty(value = "多少分钟内上过数据算在线？",required = false,example = "1")
    private Integer onlineOffset;
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JSONField(format="yyyy-MM-dd")
    @ApiModelProperty(value = "是否查询当天上线率",required = false,example = "true")
    private boolean today;
    /**
     * Named page here rather than pageNum as in the sibling params, so clients must send page to
     * set it.
     */
    @ApiModelProperty(value = "查询第几页",required = true,example = "1")
    private Integer page ;
    @ApiModelProperty(value = "查询多少条",required = true,example = "10")
    private Integer pageSize;
    /**
     * Optional filter; like the model and type ids below, it is null when the client leaves it
     * out.
     */
    @ApiModelProperty(value = "作业类型",required = false,example = "")
    private String jobType;
    @ApiModelProperty(value = "作业机具",required = false,example = "")
    private String jobEquipment ;

    private Integer terminalCategory ;
    @ApiModelProperty(value = "车型id",required = false,example = "")
    private String vehicleModelId;
    @ApiModelProperty(value = "车辆类型",required = false,example = "")
    private String vehicleTypeId;

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public Integer getTerminalCategory() {
        return terminalCategory;
    }

    public void setTerminalCategory(Integer terminalCategory) {
        this.terminalCategory = terminalCategory;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobEquipment() {
        return jobEquipment;
    }

    public void setJobEquipment(String jobEquipment) {
        this.jobEquipment = jobEquipment;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getOnlineOffset() {
        return onlineOffset;
    }

    public void setOnlineOffset(Integer onlineOffset) {
        this.onlineOffset = onlineOffset;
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

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
