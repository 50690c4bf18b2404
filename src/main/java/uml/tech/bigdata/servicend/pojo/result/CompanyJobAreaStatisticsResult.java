/*
 * One row of the per-company job area statistics: a company name paired with its job area. Both
 * fields are wrappers with no defaults, so either stays null unless set.
 */
package uml.tech.bigdata.servicend.pojo.result;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @Description  企业作业面积统计的结果对象
 */

public class CompanyJobAreaStatisticsResult implements Serializable {
    @ApiModelProperty(value = "企业名称")
    private String company;
    @ApiModelProperty(value = "作业面积")
    private Double jobArea;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Double getJobArea() {
        return jobArea;
    }

    public void setJobArea(Double jobArea) {
        this.jobArea = jobArea;
    }
}
