/*
 * Serves read-only statistics on terminals' returned data for one creator and one month, as POST
 * endpoints under /api/entDataStatistics. The three month-based endpoints turn a yyyyMM month
 * string into an inclusive start/end timestamp pair and pass it, with the creator id, to
 * EntDataStatisticsMapper. An empty month gives a failure Result instead of a query. The details
 * endpoint builds a MyBatis-Plus query on FarmReturnDataDetails, pages it with PageHelper and
 * copies each row into a ReturnDataDetails response object.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.jts.CoordTransformTool;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;
import uml.tech.bigdata.servicend.entity.FarmReturnDataDetails;
import uml.tech.bigdata.servicend.mapper.EntDataStatisticsMapper;
import uml.tech.bigdata.servicend.mapper.FarmBusinessInfoMapper;
import uml.tech.bigdata.servicend.mapper.FarmReturnDataDetailsMapper;
import uml.tech.bigdata.servicend.pojo.params.EntDataStatisticsParam;
import uml.tech.bigdata.servicend.pojo.params.ReturnDataDetailsParam;
import uml.tech.bigdata.servicend.pojo.result.CalendarStatistics;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.pojo.result.ReturnDataDetails;

/**
 * 企业回传数据统计 前端控制器
 *
 */
@Api(tags = "企业回传数据统计")
@RestController
@RequestMapping("/api/entDataStatistics")
@CrossOrigin
public class EntDataStatisticsController {

    /**
     * Runs the month-ranged counting and calendar queries, and is the only collaborator the three
     * month-based endpoints use.
     */
    final EntDataStatisticsMapper entDataStatisticsMapper;
    final  StringRedisTemplateExt cluster;
    final FarmBusinessInfoMapper farmBusinessInfoMapper;
    /**
     * Queried through a lambda wrapper in returnDataDetails; its selectList is the call that
     * PageHelper pages.
     */
    final FarmReturnDataDetailsMapper farmReturnDataDetailsMapper;
    final ObjectMapper objectMapper;
    static CoordTransformTool coordTransformTool = CoordTransformTool.INSTANCT;

    public EntDataStatisticsController(EntDataStatisticsMapper entDataStatisticsMapper, StringRedisTemplateExt cluster, FarmBusinessInfoMapper farmBusinessInfoMapper, FarmReturnDataDetailsMapper farmReturnDataDetailsMapper, ObjectMapper objectMapper) {
        this.entDataStatisticsMapper = entDataStatisticsMapper;
        this.cluster = cluster;
        this.farmBusinessInfoMapper = farmBusinessInfoMapper;
        this.farmReturnDataDetailsMapper = farmReturnDataDetailsMapper;
        this.objectMapper = objectMapper;
    }

    @ApiOperation(value = "回传终端数量接口", notes = "回传终端数量接口")
    @PostMapping("/returnTerminalsNumber")
    public Result<Integer> returnTerminalsNumber(@RequestBody EntDataStatisticsParam param) {
        String month = param.getMonth();
        // A null or empty month skips all queries and falls through to the failure Result below.
        if (StrUtil.isNotEmpty(month)) {
            // Both bounds come from the same parsed month. For "202403", beginOfMonth and
            // endOfMonth give 2024-03-01 00:00:00 and 2024-03-31 23:59:59, so the range covers the
            // whole month at second precision. A month not in yyyyMM form makes the parse throw
            // instead of returning a failure Result.
            String startTime = DateUtil.format(DateUtil.beginOfMonth(DateUtil.parse(month, "yyyyMM")), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.format(DateUtil.endOfMonth(DateUtil.parse(month, "yyyyMM")), "yyyy-MM-dd HH:mm:ss");
            return Result.SUCCESS(entDataStatisticsMapper.returnTerminalsNumber(param.getCreateUid(),startTime, endTime));
        }
        return Result.FAILURE("查询月份不能为空");
    }

    @ApiOperation(value = "未回传终端数量接口", notes = "未回传终端数量接口")
    @PostMapping("/unreturnTerminalsNumber")
    public Result<Integer> unreturnTerminalsNumber(@RequestBody EntDataStatisticsParam param) {
        String month = param.getMonth();
        if (StrUtil.isNotEmpty(month)) {
            String startTime = DateUtil.format(DateUtil.beginOfMonth(DateUtil.parse(month, "yyyyMM")), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.format(DateUtil.endOfMonth(DateUtil.parse(month, "yyyyMM")), "yyyy-MM-dd HH:mm:ss");
            Integer unreturnTerminalsNumber = 0;
            // allData takes only the creator id, with no time range, while returnTerminalsNumber
            // is limited to the month; the result is the difference between the two.
            Integer all = entDataStatisticsMapper.allData(param.getCreateUid());
            Integer returnTerminalsNumber = entDataStatisticsMapper.returnTerminalsNumber(param.getCreateUid(), startTime, endTime);
            // If either count comes back null, the result stays 0 instead of failing. Otherwise,
            // for example, 120 total and 45 returned give 75.
            if (ObjectUtil.isNotNull(all) && ObjectUtil.isNotNull(returnTerminalsNumber)){
                unreturnTerminalsNumber = all - returnTerminalsNumber;
            }
            return Result.SUCCESS(unreturnTerminalsNumber);
        }
        return Result.FAILURE("查询月份不能为空");
    }

    @ApiOperation(value = "日历统计接口", notes = "日历统计接口")
    @PostMapping("/calendarStatistics")
    public Result<List<CalendarStatistics>> calendarStatistics(@RequestBody EntDataStatisticsParam param) {
        String month = param.getMonth();
        if (StrUtil.isNotEmpty(month)) {
            String startTime = DateUtil.format(DateUtil.beginOfMonth(DateUtil.parse(month, "yyyyMM")), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtil.format(DateUtil.endOfMonth(DateUtil.parse(month, "yyyyMM")), "yyyy-MM-dd HH:mm:ss");
            // The mapper's list is returned as is, with no reshaping or filling of missing days
            // here.
            List<CalendarStatistics> list = entDataStatisticsMapper.calendarStatistics(param.getCreateUid(), startTime, endTime);
            return Result.SUCCESS(list);
        }
        return Result.FAILURE("查询月份不能为空");
    }

    @ApiOperation(value = "回传数据详情列表接口", notes = "回传数据详情列表接口")
    @PostMapping("/returnDataDetails")
    public Result<PageInfo<ReturnDataDetails>> returnDataDetails(@RequestBody ReturnDataDetailsParam param) {
        List<ReturnDataDetails> dataList = new ArrayList<>();
        LambdaQueryWrapper<FarmReturnDataDetails> wrapper = Wrappers.lambdaQuery();
        wrapper.eq(FarmReturnDataDetails::getGpsTime, param.getMonth());
        // The creator filter is added only for a non-empty createUid. Without one, rows from every
        // creator that match the other conditions are included.
        if (StrUtil.isNotEmpty(param.getCreateUid())) {
            wrapper.eq(FarmReturnDataDetails::getCreateUid, param.getCreateUid());
        }
        wrapper.orderByDesc(FarmReturnDataDetails::getGpsTime);
        // startPage applies to the next query run on this thread, so it must stay directly before
        // selectList. Any query placed between them would be paged instead.
        PageHelper.startPage(param.getPageNum(), param.getPageSize());
        List<FarmReturnDataDetails> farmReturnDataDetails = farmReturnDataDetailsMapper.selectList(wrapper);
        // PageInfo is built from the list that PageHelper returned, so it picks up the total and
        // page counts. Its rows are swapped for the copied objects afterwards.
        PageInfo pageInfo = new PageInfo(farmReturnDataDetails);
        if (CollUtil.isNotEmpty(farmReturnDataDetails)) {
            for (FarmReturnDataDetails farmReturnDataDetail : farmReturnDataDetails) {
                ReturnDataDetails data = new ReturnDataDetails();
                // copyProperties fills the response object from entity properties with matching
                // names. Properties present on only one side are left unset.
                BeanUtil.copyProperties(farmReturnDataDetail, data);
                dataList.add(data);
            }
        }
        // Replaces the entity rows with the response objects while keeping the paging totals; on
        // an empty page the list is simply empty.
        pageInfo.setList(dataList);
        return Result.SUCCESS(pageInfo);
    }
}
