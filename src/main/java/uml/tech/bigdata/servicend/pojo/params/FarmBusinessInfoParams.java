/*
 * Filters for a business-device query: an organisation, whether to include its sub-organisations,
 * vehicle type and model, job type, implement and terminal category. Every field is a boxed type
 * with no default, so any filter left unset stays null.
 */
package uml.tech.bigdata.servicend.pojo.params;

/**
 * 业务设备查询参数，由在线状态参数复制而来
 */
public class FarmBusinessInfoParams {

    private String groupId;

    /**
     * A boxed Boolean, unlike the primitive cascade in FarmOBDMonitorParams, so it can be null as
     * well as true or false; unboxing a null value throws.
     */
    private Boolean cascade;

    private String vehicleTypeId;

    private String vehicleModelId;

    private String jobType;

    private String jobEquipment;

    /**
     * Terminal category is an Integer code; its values are not defined here.
     */
    private Integer terminalCategory;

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

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public void setVehicleModelId(String vehicleModelId) {
        this.vehicleModelId = vehicleModelId;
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

    public Integer getTerminalCategory() {
        return terminalCategory;
    }

    public void setTerminalCategory(Integer terminalCategory) {
        this.terminalCategory = terminalCategory;
    }
}
