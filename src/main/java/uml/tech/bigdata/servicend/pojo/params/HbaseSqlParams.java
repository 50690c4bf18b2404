/*
 * Carries a query string in an SQL-like form over row keys, plus an optional list of columns that
 * a returned row may lack; only the query is constrained.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

public class HbaseSqlParams implements Serializable{

    @ApiModelProperty(value = "sql语句",required = true,example = "select * from farm_can#can where startRowKey='homer 181000T304_20170820000000' and stopRowKey='homer 181000T304_20170819000000' order by rowKey desc limit 10")
    @NotEmpty(message = "sql不能为空")
    private String sql ;
    @ApiModelProperty(value = "可以不包含列(多列用逗号分隔)",required = false,example = "2203,2204")
    private String canMissingColumns;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getCanMissingColumns() {
        return canMissingColumns;
    }

    public void setCanMissingColumns(String canMissingColumns) {
        this.canMissingColumns = canMissingColumns;
    }
}
