/*
 * Holds filters and paging settings for a farm monitoring statistics query, with Bean Validation
 * rules on the statistics type, the standard type and the time window. startRowkey, pageSize,
 * resvers and cascade carry paging and scope settings with defaults of null, 10, true and false.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

public class FarmMonitorParams implements Serializable{
	private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "设备号", required = false, example = " ")
	private String did;

    @ApiModelProperty(value = "机构id", required = false, example = " ")
	private String groupId;

	/**
	 * No annotation, so any value or null is accepted.
	 */
	private String type;

    @ApiModelProperty(value = "统计类型",required = true, example = "1",notes  = "0：占位 1：OBD诊断报警 2：NOX排放标准 3：DPF故障检测")
	@Max(value = 3)
	@Min(value = 0)
	@NotBlank
	private String statisticalType;

    /**
     * Same pattern as statisticalType, allowing 0 to 2.
     */
    @ApiModelProperty(value = "国标类型",required = true, example = "1",notes  = "0：占位 1：国三-国四 2：国五-国六")
	@Max(value = 2)
	@Min(value = 0)
	@NotBlank
	private String gbType;

	@Length(max =14,min = 14, message = "开始时间格式不正确")
	@NotBlank(message = "开始时间不能为空")
	private String startTime;

	@Length(max =14,min = 14, message = "结束时间格式不正确")
	@NotBlank(message = "结束时间不能为空")
	private String endTime;

	private String startRowkey;

	/**
	 * Boxed, so a caller can set it to null; the default is 10.
	 */
	private Integer pageSize = 10;

	private boolean resvers = true;

	private boolean cascade = false;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatisticalType() {
		return statisticalType;
	}

	public void setStatisticalType(String statisticalType) {
		this.statisticalType = statisticalType;
	}

	public String getGbType() {
		return gbType;
	}

	public void setGbType(String gbType) {
		this.gbType = gbType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartRowkey() {
		return startRowkey;
	}

	public void setStartRowkey(String startRowkey) {
		this.startRowkey = startRowkey;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public boolean isResvers() {
		return resvers;
	}

	public void setResvers(boolean resvers) {
		this.resvers = resvers;
	}

	public boolean isCascade() {
		return cascade;
	}

	public void setCascade(boolean cascade) {
		this.cascade = cascade;
	}
}
