/*
 * Carries optional filters for farm statistics: a device, a day as text, an organization id and
 * whether to include sub-departments.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

public class FarmStatisticsParams {
	
    @ApiModelProperty(value = "设备编号", required = false, example = "NJHYSAJAR0000003")
	private String did;
	
    /**
     * Kept as text; no format check is made here.
     */
    @ApiModelProperty(value = "日期", required = false, example = "2017-12-12")
    private String day;  

    /**
     * allowableValues only documents the choices; as a primitive boolean, the field is false
     * unless set.
     */
    @ApiModelProperty(value = "是否级联查询子部门", required = false, example = "true",allowableValues = "true,false")
	private boolean cascade =false;
	
    @ApiModelProperty(value = "组织id", required = false, example = " ")
    private String groupId;

	public boolean isCascade() {
		return cascade;
	}

	public void setCascade(boolean cascade) {
		this.cascade = cascade;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}
	
}
