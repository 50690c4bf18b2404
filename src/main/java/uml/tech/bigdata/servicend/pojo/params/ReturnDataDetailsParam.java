/*
 * Adds paging to the enterprise return-data statistics filters for the detail list.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

/**
 * 回传数据详情分页参数
 */
public class ReturnDataDetailsParam extends EntDataStatisticsParam {

    /**
     * Page number defaults to 1 and page size to 10; both defaults apply only when the request
     * leaves the field out.
     */
    @ApiModelProperty(value = "查询第几页", required = false, example = "1")
    private Integer pageNum = 1;

    @ApiModelProperty(value = "查询多少条", required = false, example = "10")
    private Integer pageSize = 10;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
