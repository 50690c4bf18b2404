/*
 * Exposes statistics on wheat-harvest machines as POST endpoints under /api/farmDeviceStatistics.
 * Eight endpoints take no input, and one takes a validated request body. Every endpoint follows
 * the same pattern: it logs a start line with the request serialized by Jackson, delegates to
 * FarmDeviceStatisticsService, logs an end line, and wraps the service's return value in
 * Result.SUCCESS. The controller keeps no data of its own beyond the logger and the injected
 * service and ObjectMapper.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.servicend.pojo.params.HarvesterMigratePointParams;
import uml.tech.bigdata.servicend.pojo.result.HarvesterRealtimePointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterStatResult;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.service.FarmDeviceStatisticsService;

/**
 * <p> @ClassName FarmDeviceStatisticsController
 * <p> @Description 麦收作业统计
 */
@Api(tags = "麦收作业统计")
@RestController
@RequestMapping("/api/farmDeviceStatistics")
@CrossOrigin
public class FarmDeviceStatisticsController {

    /**
     * LogFactory.get() resolves a logger for the calling class, so log lines carry this
     * controller's name.
     */
    Log log = LogFactory.get();
    final FarmDeviceStatisticsService farmDeviceStatisticsService;
    final ObjectMapper objectMapper;

    /**
     * Spring supplies both collaborators through this sole constructor.
     */
    public FarmDeviceStatisticsController(FarmDeviceStatisticsService farmDeviceStatisticsService, ObjectMapper objectMapper) {
        this.farmDeviceStatisticsService = farmDeviceStatisticsService;
        this.objectMapper = objectMapper;
    }

    @ApiOperation(value = "收获机总数", notes = "收获机总数")
    @PostMapping("/getDeviceTotal")
    public Result getDeviceTotal() throws JsonProcessingException {
        // With no request body, writeValueAsString("") serializes an empty string, so the start
        // line logs a pair of quotes. The same holds for the other endpoints that take no input.
        log.info("start getDeviceTotal:{}", objectMapper.writeValueAsString(""));
        Integer deviceTotal = farmDeviceStatisticsService.getDeviceTotal();
        // The end line is logged only when the service call returns. An exception from the service
        // propagates without this line and without a Result.
        log.info("end getDeviceTotal:{}", "SUCCESS");
        // Result is used as a raw type, so the Integer payload does not appear in the declared
        // return type.
        return Result.SUCCESS(deviceTotal);
    }

    @ApiOperation(value = "昨日在线数", notes = "昨日在线数")
    @PostMapping("/getDeviceOnlineYesterday")
    public Result getDeviceOnlineYesterday() throws JsonProcessingException {
        log.info("start getDeviceOnlineYesterday:{}", objectMapper.writeValueAsString(""));
        Integer deviceOnlineYesterday = farmDeviceStatisticsService.getDeviceOnlineYesterday();
        log.info("end getDeviceOnlineYesterday:{}", "SUCCESS");
        return Result.SUCCESS(deviceOnlineYesterday);
    }

    @ApiOperation(value = "7日内在线数", notes = "7日内在线数")
    @PostMapping("/getDeviceOnlineSevendays")
    public Result getDeviceOnlineSevendays() throws JsonProcessingException {
        log.info("start getDeviceOnlineSevendays:{}", objectMapper.writeValueAsString(""));
        Integer deviceOnlineSevendays = farmDeviceStatisticsService.getDeviceOnlineSevendays();
        log.info("end getDeviceOnlineSevendays:{}", "SUCCESS");
        return Result.SUCCESS(deviceOnlineSevendays);
    }

    @ApiOperation(value = "累计作业面积", notes = "累计作业面积")
    @PostMapping("/getJobAreaTotal")
    public Result getJobAreaTotal() throws JsonProcessingException {
        log.info("start getJobAreaTotal:{}", objectMapper.writeValueAsString(""));
        // Areas come back as Double, unlike the Integer device counts above, and whatever the
        // service returns, including null, is passed to Result.SUCCESS as is.
        Double jobAreaTotal = farmDeviceStatisticsService.getJobAreaTotal();
        log.info("end getJobAreaTotal:{}", "SUCCESS");
        return Result.SUCCESS(jobAreaTotal);
    }

    @ApiOperation(value = "昨日作业面积", notes = "昨日作业面积")
    @PostMapping("/getJobAreaYesterday")
    public Result getJobAreaYesterday() throws JsonProcessingException {
        log.info("start getJobAreaYesterday:{}", objectMapper.writeValueAsString(""));
        Double jobAreaYesterday = farmDeviceStatisticsService.getJobAreaYesterday();
        log.info("end getJobAreaYesterday:{}", "SUCCESS");
        return Result.SUCCESS(jobAreaYesterday);
    }

    @ApiOperation(value = "收获机械统计图", notes = "收获机械统计图")
    @PostMapping("/getHarvesterStat")
    public Result getHarvesterStat() throws JsonProcessingException {
        log.info("start getHarvesterStat:{}", objectMapper.writeValueAsString(""));
        List<HarvesterStatResult> harvesterStatResultList = farmDeviceStatisticsService.getHarvesterStat();
        log.info("end getHarvesterStat:{}", "SUCCESS");
        return Result.SUCCESS(harvesterStatResultList);
    }

    @ApiOperation(value = "收获机械实时位置", notes = "收获机械实时位置")
    @PostMapping("/getHarvesterRealtimePoint")
    public Result getHarvesterRealtimePoint() throws JsonProcessingException {
        log.info("start getHarvesterRealtimePoint:{}", objectMapper.writeValueAsString(""));
        List<HarvesterRealtimePointResult> harvesterRealtimePointResultList = farmDeviceStatisticsService.getHarvesterRealtimePoint();
        log.info("end getHarvesterRealtimePoint:{}", "SUCCESS");
        return Result.SUCCESS(harvesterRealtimePointResultList);
    }

    @ApiOperation(value = "收获机械位置热力图", notes = "收获机械位置热力图")
    @PostMapping("/getHarvesterHotPoint")
    public Result getHarvesterHotPoint() throws JsonProcessingException {
        log.info("start getHarvesterHotPoint:{}", objectMapper.writeValueAsString(""));
        // Each Double[] is one heat-map point exactly as the service produces it; the controller
        // does not inspect or reshape the arrays.
        List<Double[]> harvesterHotPointResultList = farmDeviceStatisticsService.getHarvesterHotPoint();
        log.info("end getHarvesterHotPoint:{}", "SUCCESS");
        return Result.SUCCESS(harvesterHotPointResultList);
    }

    @ApiOperation(value = "收获机械迁徙图", notes = "收获机械迁徙图")
    @PostMapping("/getHarvesterMigratePoint")
    public Result getHarvesterMigratePoint(@Valid @RequestBody HarvesterMigratePointParams params) throws JsonProcessingException {
        // Unlike the other endpoints, the start line here logs the actual request parameters as
        // JSON.
        log.info("start getHarvesterMigratePoint:{}", objectMapper.writeValueAsString(params));
        // The result is a list of point lists, each inner List<Double[]> being a group the service
        // builds from params.
        List<List<Double[]>> harvesterMigratePointResultList = farmDeviceStatisticsService.getHarvesterMigratePoint(params);
        log.info("end getHarvesterMigratePoint:{}", "SUCCESS");
        return Result.SUCCESS(harvesterMigratePointResultList);
    }

}
