/*
 * Serves three POST endpoints that read alarm rows from the farm_monitor HBase table, column
 * family f, through HbaseUtil and return each row as a map wrapped in Result.SUCCESS. Row keys
 * begin with a type prefix: "10_" for OBD diagnosis, "50_" for incomplete data, and statistical
 * type plus national-standard type plus time for the emission monitor. When a device id is given,
 * the OBD and incomplete-data endpoints look up a single key. Otherwise they join groupPath and
 * updateTime filters and let param2Sql build a paged query.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.util.StrUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.hbase.util.HbaseTool;

import uml.tech.bigdata.servicend.pojo.params.FarmIncompleteDataAlarmParams;
import uml.tech.bigdata.servicend.pojo.params.FarmMonitorParams;
import uml.tech.bigdata.servicend.pojo.params.FarmOBDMonitorParams;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.util.HbaseUtil;

@Api(tags = {"国标排放"})
@RestController
@RequestMapping("/api/monitor")
public class MonitorController {

    final HbaseUtil hbaseUtil;

    public MonitorController(HbaseUtil hbaseUtil) {
        this.hbaseUtil = hbaseUtil;
    }

    // Read from the did.reversed property. Only the incomplete-data query passes it to param2Sql;
    // the OBD query passes an empty string in that position.
    @Value("${did.reversed}")
    String didReversed;

    @ApiOperation(value = "OBD诊断报警",notes = "")
    @PostMapping("/getOBDMonitorInfo")
    public Result<List<Map<String, String>>> getOBDMonitorInfo(@Valid @RequestBody FarmOBDMonitorParams fmParams) {

        // The device id is appended to the "10_" prefix, and the same key is used as both scan
        // bounds. For example, did ABC gives startRowKey='10_ABC' and stopRowKey='10_ABC'.
        String rk = "10_";
        if (StrUtil.isNotBlank(fmParams.getDid())) {
         //当传递设备did精确查询时采用直接使用startRowKey作为查询条件
            rk += HbaseUtil.literal(fmParams.getDid());
            String sql = StrUtil.format("select * from {}#{} where startRowKey='{}' and stopRowKey='{}'",
                    "farm_monitor", "f", rk, rk);
            List<Map<String, String>> select = hbaseUtil.select(sql, null);

            return Result.SUCCESS(select);
        } else {
        //根据分组ID查询OBD故障车
        String reqColumns;

            // Each filter is written as "column op value" with a trailing comma, and the last
            // comma is cut off afterwards. For example, groupId G with cascade plus a startTime T
            // gives "groupPath contains #G#,updateTime >= T". With no filters the result is an
            // empty string.
            StringBuffer sb=new StringBuffer();
            if(StrUtil.isNotBlank(fmParams.getGroupId())) {
                // Cascade wraps the group id in # marks, so G is matched as #G#. Without cascade,
                // the bare id is matched.
                if(fmParams.isCascade()) {
                    sb.append("groupPath").append(" contains ").append(StrUtil.format("#{}#", HbaseUtil.literal(fmParams.getGroupId()))).append(",");
                }else {
                    sb.append("groupPath").append(" contains ").append(HbaseUtil.literal(fmParams.getGroupId())).append(",");
                }
            }
            if(StrUtil.isNotBlank(fmParams.getStartTime())){
                sb.append("updateTime").append(" >= ").append(HbaseUtil.literal(fmParams.getStartTime())).append(",");
            }
            if(StrUtil.isNotBlank(fmParams.getEndTime())){
                sb.append("updateTime").append(" <= ").append(HbaseUtil.literal(fmParams.getEndTime())).append(",");
            }
            reqColumns=sb.length() > 0 ? sb.substring(0,sb.length()-1) : "";

        // The list starts empty. After param2Sql runs, its contents are joined with commas and
        // passed as the second argument to select.
        List<String> canMissingColumns = new ArrayList<>();
        String sql = hbaseUtil.param2Sql("farm_monitor", "f",
                "10_", "", fmParams.getDid(),
                "", "", fmParams.getStartRowkey(),
                false, reqColumns, null,
                fmParams.getPageSize(), canMissingColumns);

        List<Map<String, String>> select = hbaseUtil.select(sql, StrUtil.join(",", canMissingColumns));
            return Result.SUCCESS(select);
        }
    }

    @ApiOperation(
            value = "NOX排放监测,DPF故障检测,尿素消耗异常",
            notes = "根据参数类型不同区分调用那种故障")
    @PostMapping("/getMonitorInfo")
    public Result<List<Map<String, String>>> getMonitorInfo(@Valid @RequestBody FarmMonitorParams fmParams) {

        // The monitor row key is statisticalType, then gbType, then "_", then a time. The query
        // scans between two such keys built from the start and end times.
        String staticType = fmParams.getStatisticalType();
        String gbType = fmParams.getGbType();
        String startTime = HbaseUtil.literal(fmParams.getStartTime());
        String endTime = HbaseUtil.literal(fmParams.getEndTime());
        String tmp;
        String if_stopPrevious=null;

        // For a descending query the times are swapped, so the later time builds the start row.
        // Each bound is then moved one step with lastCharAsciiAddOne or lastCharAsciiSubOne,
        // matching the scan direction.
        if (fmParams.isResvers()) {
            tmp = endTime;
            endTime = startTime;
            startTime = tmp;
            //倒序查询的结束ROWKEY需要末尾增加1
            startTime = HbaseTool.lastCharAsciiAddOne(startTime);
            endTime = HbaseTool.lastCharAsciiSubOne(endTime);
            // From the second page on, startRowkey holds the previous page's last key. Moving it
            // one step past that key keeps the last row of the previous page from appearing again.
            if (StrUtil.isNotBlank(fmParams.getStartRowkey())) {//倒序查询第二页及以后从上一页最后一条记录的ROWKEY前一条开始
                if_stopPrevious = HbaseTool.lastCharAsciiSubOne(HbaseUtil.literal(fmParams.getStartRowkey()));
            }
        } else {
            //正序查询的开始ROWKEY末尾减1，结束ROWKEY末尾增加1
            startTime = HbaseTool.lastCharAsciiSubOne(startTime);
            endTime = HbaseTool.lastCharAsciiAddOne(endTime);
            if (StrUtil.isNotBlank(fmParams.getStartRowkey())) {//正序查询第二页及以后从上一页最后一条记录的ROWKEY后一条开始
                if_stopPrevious = HbaseTool.lastCharAsciiAddOne(HbaseUtil.literal(fmParams.getStartRowkey()));
            }
        }

        // When paging, only the start row is replaced. The end row is always built from the
        // requested end time.
        String startRow = if_stopPrevious != null ? if_stopPrevious : StrUtil.format("{}{}_{}", staticType, gbType, startTime);
        String endRow = StrUtil.format("{}{}_{}", staticType, gbType, endTime);
        StringBuffer sql = new StringBuffer("select * from ").append("farm_monitor").append("#").append("f")
                .append(" where startRowKey='").append(startRow).append("' and stopRowKey='").append(endRow).append("' ");

        //增加did作为查询条件
        if (StrUtil.isNotBlank(fmParams.getDid())) {
            // Unlike the comma-joined filters in the other endpoints, the did and groupPath
            // conditions here are added with "and", and their values are quoted in backticks.
            sql.append(" and did =`").append(HbaseUtil.literal(fmParams.getDid())).append("`");
        }

        //增加分组参数
        if (StrUtil.isNotBlank(fmParams.getGroupId())) {
            if (fmParams.isCascade()) {
                sql.append(" and ").append("groupPath").append(" like `").
                        append(StrUtil.format("#{}#", HbaseUtil.literal(fmParams.getGroupId()))).append("`");
            } else {
                sql.append(" and ").append("groupPath").append(" like `").
                        append(HbaseUtil.literal(fmParams.getGroupId())).append("`");
            }
        }
        // Only descending queries add this ordering. If pageSize is null, no limit is appended.
        if (fmParams.isResvers()) {
            sql.append(" order by rowKey desc");
        }
        if (fmParams.getPageSize() != null) {
            sql.append(" limit ").append(fmParams.getPageSize());
        }
        List<Map<String, String>> select;
        select = hbaseUtil.select(sql.toString(), null);

        return Result.SUCCESS(select);
    }

    @ApiOperation(value = "数据不全报警",notes = "")
    @PostMapping("/getIncompleteDataAlarmInfo")
    public Result<List<Map<String, String>>> getIncompleteDataAlarmInfo(@Valid @RequestBody FarmIncompleteDataAlarmParams fmParams) {

        // The "50_" prefix plus the device id forms the key that selectByRowKey reads directly.
        // The starting empty list is replaced in both branches.
        String rk = "50_";
        List<Map<String, String>> select = new ArrayList<>();
        if (StrUtil.isNotBlank(fmParams.getDid())) {
            rk += fmParams.getDid();
            select = hbaseUtil.selectByRowKey("farm_monitor", "f", rk);
            return Result.SUCCESS(select);

        } else {
            String reqColumns;

            StringBuffer sb=new StringBuffer();
            if(StrUtil.isNotBlank(fmParams.getGroupId())) {
                if(fmParams.isCascade()) {
                    sb.append("groupPath").append(" contains ").append(StrUtil.format("#{}#", HbaseUtil.literal(fmParams.getGroupId()))).append(",");
                }else {
                    sb.append("groupPath").append(" contains ").append(HbaseUtil.literal(fmParams.getGroupId())).append(",");
                }
            }
            if(StrUtil.isNotBlank(fmParams.getStartTime())){
                sb.append("updateTime").append(" >= ").append(HbaseUtil.literal(fmParams.getStartTime())).append(",");
            }
            if(StrUtil.isNotBlank(fmParams.getEndTime())){
                sb.append("updateTime").append(" <= ").append(HbaseUtil.literal(fmParams.getEndTime())).append(",");
            }
            reqColumns=sb.length() > 0 ? sb.substring(0,sb.length()-1) : "";

            List<String> canMissingColumns = new ArrayList<>();
            // The filters are built the same way as in the OBD query. The differences are the
            // "50_" prefix and the didReversed value passed to param2Sql.
            String sql = hbaseUtil.param2Sql("farm_monitor", "f",
                    "50_", didReversed, fmParams.getDid(),
                    "", "", fmParams.getStartRowkey(),
                    false, reqColumns, null,
                    fmParams.getPageSize(), canMissingColumns);

            select = hbaseUtil.select(sql, StrUtil.join(",", canMissingColumns));
            return Result.SUCCESS(select);
        }
    }
}
