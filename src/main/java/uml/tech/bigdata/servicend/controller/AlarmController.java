/*
 * Exposes alarm queries as POST endpoints. Each handler reads a JSON FarmAlarmParams body,
 * forwards selected fields (did, rowkey, pageSize, month, day) to the bigDataFarmAlarmService
 * bean, and wraps the returned list in Result.SUCCESS. No handler validates, filters or reshapes
 * anything itself, so paging, date handling and what an empty or missing result looks like are all
 * decided by the service.
 */
package uml.tech.bigdata.servicend.controller;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.servicend.pojo.FarmAlarms;
import uml.tech.bigdata.servicend.pojo.params.FarmAlarmParams;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.service.IBigDataFarmAlarm;

/**
 * 报警信息接口
 *
 */
@Api(tags = "报警统计")
@RestController
@RequestMapping("/api/alarm")
@CrossOrigin
public class AlarmController {


    /**
     * Injected by bean name rather than by type, so the service bean must be registered under
     * exactly this name or startup fails.
     */
    @Resource(name = "bigDataFarmAlarmService")
    IBigDataFarmAlarm bigDataFarmAlarmApi;

    @ApiOperation(value = "当日报警信息", notes = "")
    @PostMapping("/getTodayAlarms")
    public Result<List<FarmAlarms>> getTodayAlarms(@RequestBody FarmAlarmParams params) {
        return Result.SUCCESS(bigDataFarmAlarmApi.getTodayAlarms(params.getDid()));
    }

    @ApiOperation(value = "最近n条报警信息", notes = "")
    @PostMapping("/getAlarmsNearest")
    public Result<List<FarmAlarms>> getAlarmsNearest(@RequestBody FarmAlarmParams params) {
        // Forwards did, rowkey and pageSize in that order, unchanged; the service alone interprets
        // them.
        return Result.SUCCESS(bigDataFarmAlarmApi.getAlarmsNearest(params.getDid(), params.getRowkey(), params.getPageSize()));
    }

    @ApiOperation(value = "根据月获取报警日期", notes = "")
    @PostMapping("/getAlarmDays")
    public Result<List<String>> getAlarmDays(@RequestBody FarmAlarmParams params) {
        return Result.SUCCESS(bigDataFarmAlarmApi.getAlarmDays(params.getDid(),params.getMonth()));
    }

    @ApiOperation(value = "查询某一天(除当天)，的详细报警段信息列表", notes = "")
    @PostMapping("/getAlarmDetails")
    public Result<List<FarmAlarms>> getAlarmDetails(@RequestBody FarmAlarmParams params) {
        // Takes the same did, rowkey and pageSize as getAlarmsNearest, plus day. The operation
        // notes say the current day is excluded, but this handler applies no such check and leaves
        // it to the service.
        return Result.SUCCESS(bigDataFarmAlarmApi.getAlarmDetails(params.getDid(), params.getDay(), params.getRowkey(), params.getPageSize()));
    }


}
