/*
 * Holds a start and end device and a start and end time for a period-difference statistics
 * request, with Bean Validation rules that reject any of the four when missing.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 时段差统计参数对象
 * */

public class CustomDetltaStatisticsParam {

	@ApiModelProperty(value = "开始设备号", required = true,example = "TEST201709150003")
	@NotBlank(message = "开始设备号不能为空")
	private String startDid;

	@ApiModelProperty(value = "结束设备号", required = true,example = "TEST201709150003")
	@NotBlank(message = "结束设备号不能为空")
	private String endDid;

	@ApiModelProperty(value = "开始时间", required = true,example = "2017-12-12 00:00:00")
	@NotNull(message = "开始时间不能为空")
	private Date startTime;

	@ApiModelProperty(value = "结束时间", required = true,example = "2017-12-12 23:59:59")
	@NotNull(message = "结束时间不能为空")
	private Date endTime;

	public String getStartDid() {
		return startDid;
	}

	public void setStartDid(String startDid) {
		this.startDid = startDid;
	}

	public String getEndDid() {
		return endDid;
	}

	public void setEndDid(String endDid) {
		this.endDid = endDid;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	
}
