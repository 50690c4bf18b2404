/*
 * Serves read-only GET endpoints under /api/vehicleType that wrap vehicle statistics in
 * Result.SUCCESS. Most endpoints pass a VehicleTypeMapper query result straight through.
 * todayOnlineTotal instead counts entries in a Redis sorted set, and activeRate combines that
 * count with vehicleTotal to form a percentage. vehicleTypeDistribute fetches a list and a grand
 * total in two queries, then writes each item's share back into the list before returning it. Both
 * dependencies arrive through the constructor and are never reassigned, so the controller keeps no
 * per-request state.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.servicend.mapper.VehicleTypeMapper;
import uml.tech.bigdata.servicend.pojo.result.ProvinceDistributeResult;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.pojo.result.VehiclePosition;
import uml.tech.bigdata.servicend.pojo.result.VehicleTypeDistributeResult;

/**
 * <p>
 * 车型统计 前端控制器
 * </p>
 */
@Api(tags = "车型统计")
@RestController
@RequestMapping("/api/vehicleType")
@CrossOrigin
public class VehicleTypeStatisticsController {

    /**
     * Hutool logger, used only to timestamp the start and end of the position-cache query.
     */
    Log log = LogFactory.get();

    final VehicleTypeMapper vehicleTypeMapper;

    final StringRedisTemplate stringRedisTemplate;

    public VehicleTypeStatisticsController(VehicleTypeMapper vehicleTypeMapper, StringRedisTemplate stringRedisTemplate) {
        this.vehicleTypeMapper = vehicleTypeMapper;
        this.stringRedisTemplate = stringRedisTemplate;
    }

    @ApiOperation( value = "vehicleTotal", notes = "车辆总数")
    @GetMapping(value = "/vehicleTotal")
    public Result<Integer> vehicleTotal(){
        return Result.SUCCESS(vehicleTypeMapper.vehicleTotal());
    }

    @ApiOperation( value = "vehicleTypeTotal", notes = "车型总数")
    @GetMapping(value = "/vehicleTypeTotal")
    public Result<Integer> vehicleTypeTotal(){
        return Result.SUCCESS(vehicleTypeMapper.vehicleTypeTotal());
    }

    @ApiOperation( value = "jobTimeTotal", notes = "工时统计")
    @GetMapping(value = "/jobTimeTotal")
    public Result<Double> jobTimeTotal(){
        return Result.SUCCESS(vehicleTypeMapper.jobTimeTotal());
    }

    @ApiOperation(value = "todayOnlineTotal", notes = "今日零点后车辆上线统计")
    @GetMapping(value = "/todayOnlineTotal")
    public Result<Integer> todayOnlineTotal(){
        // Upper bound of the window; the midnight lower bound comes from a separate clock read on
        // the next line.
        DateTime endTime = DateUtil.date();
        // Midnight of the current day in server time, to the millisecond.
        DateTime dateTime = DateUtil.date().setField(DateField.HOUR_OF_DAY,0)
                .setField(DateField.MINUTE,0).setField(DateField.SECOND,0).setField(DateField.MILLISECOND,0);
        // Scores are compared as epoch milliseconds with both ends inclusive, and sorted-set
        // members are unique, so each member scored between midnight and now counts once. For
        // example, at 10:00, three members scored at 01:00, 09:30 and yesterday 23:00 give 2.
        Set<String> onlines =  stringRedisTemplate.opsForZSet().rangeByScore("farm:session",dateTime.getTime(),endTime.getTime());
        return Result.SUCCESS(onlines.size());
    }

    @ApiOperation(value = "activeRate", notes = "日活跃率")
    @GetMapping(value = "/activeRate")
    public Result<Double> activeRate(){
        // These are plain method calls, not HTTP requests, so each activeRate call makes one Redis
        // read and one mapper query.
        Result<Integer> todayOnlineTotal = todayOnlineTotal();
        Result<Integer> vehicleTotal = vehicleTotal();
        // The divisor is the total vehicle count; with no vehicles the rate is 0. Example: 30
        // online of 200 vehicles gives 15.00.
        Double res = vehicleTotal.getData() == 0 ? 0D : todayOnlineTotal.getData() * 100D / vehicleTotal.getData();
        // Rounds half up to two places, unlike the truncation in vehicleTypeDistribute: 2 online
        // of 3 vehicles gives 66.666… and returns 66.67.
        BigDecimal bd = new BigDecimal(res);
        return Result.SUCCESS(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    @ApiOperation(value = "vehicleDistributeProvince", notes = "各省份车辆分布数量")
    @GetMapping(value = "/vehicleDistributeProvince")
    public Result<List<ProvinceDistributeResult>> vehicleDistributeProvince(){
        return Result.SUCCESS(vehicleTypeMapper.vehicleDistributeProvince());
    }

    @ApiOperation(value = "vehicleTypeDistribute", notes = "车辆类型、数量、所占比例、总工时、总作业面积")
    @GetMapping(value = "/vehicleTypeDistribute")
    public Result<List<VehicleTypeDistributeResult>> vehicleTypeDistribute(){
        // The grand total comes from its own query rather than from summing the list, and a null
        // total is treated as zero below.
        Double jobTimeTotal = vehicleTypeMapper.vehicleTypeDistributeJobTimeTotal();
        List<VehicleTypeDistributeResult> vehicleTypeDistributeResults = vehicleTypeMapper.vehicleTypeDistribute();
        // Percentage of total job time per type, truncated rather than rounded, so the parts may
        // sum to less than 100. Example: 1 of 3 hours gives 33.33. With no job time at all every
        // share is 0.
        vehicleTypeDistributeResults.forEach(vehicleTypeDistributeResult ->
                vehicleTypeDistributeResult.setPercentage(jobTimeTotal == null || jobTimeTotal == 0 ? 0D : NumberUtil
                                                            .roundDown((vehicleTypeDistributeResult.getJobTime() / jobTimeTotal) * 100D,2)
                                                            .doubleValue()));
        // The list returned is the one the mapper produced, with percentages filled in place.
        return Result.SUCCESS(vehicleTypeDistributeResults);
    }

    @ApiOperation(value = "provinceDistribute", notes = "统计各省车型数量折线图和各省车型所占车辆数量")
    @GetMapping(value = "/provinceDistribute")
    public Result<List<ProvinceDistributeResult>> provinceDistribute(){
        return Result.SUCCESS(vehicleTypeMapper.provinceDistribute());
    }

    @ApiOperation("查询车辆最后点位缓存")
    @GetMapping("/getLastestInfosCache")
    public  Result getLastestInfosCache(@RequestParam(required = true) final int days) {
        // The start and end log lines, stamped yyyyMMddHHmmss to the second, bracket the mapper
        // call so its duration shows in the log.
        log.info("start getLastestInfosCache:{}", DateUtil.date().toString("yyyyMMddHHmmss"));
        List<VehiclePosition>  lastestInfosCache = vehicleTypeMapper.getLastestInfosCache(days);
        log.info("end getLastestInfosCache:{}", DateUtil.date().toString("yyyyMMddHHmmss"));
        return Result.SUCCESS(lastestInfosCache);
    }

}
