/*
 * Carries optional filters for a farm alarm lookup: a device, a month, a day, a rowkey and a page
 * size, each documented for the API.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Serializable with an explicit id of 1L, so Java serialization does not derive a version from the
 * class shape.
 */
@ApiModel
public class FarmAlarmParams implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "设备号", required = false, example = "NJHYPDUAS9999999")
	private String did;

    @ApiModelProperty(value = "月", required = false, example = "201904")
	private String month;

    /**
     * Stored as given; its layout is not parsed or checked here.
     */
    @ApiModelProperty(value = "rowkey", required = false, example = "NJHYPDUAS9999999_20190427184027_EF03000003017001201")
	private String rowkey;
    
    @ApiModelProperty(value = "日", required = false, example = "20190427")
    private String day;
    
    /**
     * Primitive int defaulting to 10; nothing here bounds it, so zero or a negative value is
     * stored as given.
     */
    @ApiModelProperty(value = "分页大小", required = false, example = "10")
    private int pageSize = 10;
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getRowkey() {
		return rowkey;
	}
	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}
	
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	
}
