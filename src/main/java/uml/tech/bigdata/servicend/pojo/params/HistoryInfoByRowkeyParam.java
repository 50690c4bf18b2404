/*
 * Carries the single row key, marked required in the API docs, that selects which stored CAN data
 * record to read.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

/**
 * 根据rowKey查询can数据的参数
 */
public class HistoryInfoByRowkeyParam {

    @ApiModelProperty(value = "rowKey", required = true, example = "homer 1810000304_20170801000000")
    private String rowKey;

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }
}
