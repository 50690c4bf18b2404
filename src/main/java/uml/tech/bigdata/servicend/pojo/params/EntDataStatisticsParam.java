/*
 * Carries an enterprise id and a month for a statistics request on data returned by enterprises;
 * both are plain Strings with no constraint annotations.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("企业回传数据统计参数")
public class EntDataStatisticsParam {
	
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "企业id", required = false,example = "b9009beccf714af5905b36d1292f9f8f")
	private String createUid;
	
	/**
	 * Marked required only in the API docs, so a null month is not rejected by this class.
	 */
	@ApiModelProperty(value = "月份", required = true, example = "202105")
	private String month;



	public String getCreateUid() {
		return createUid;
	}

	public void setCreateUid(String createUid) {
		this.createUid = createUid;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}
}
