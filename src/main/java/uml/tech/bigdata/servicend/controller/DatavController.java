/*
 * Serves statistics for the dashboard. Most handlers pass a DataVMapper or FarmBusinessInfoMapper
 * query result straight into Result.SUCCESS. A few do their own work. Two chart handlers pivot
 * per-day rows into one series per company or per job type, aligned to the previous 14 days. Two
 * handlers count members of the Redis sorted set farm:session whose scores fall in the last 7
 * days. The heat-map handler runs a Redis GEO radius search on nrmv:geo, converts coordinates with
 * coordTransformTool and buckets them by rounding. The only state is the collaborators set once in
 * the constructor.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.geo.Circle;
import org.springframework.data.geo.Distance;
import org.springframework.data.geo.GeoResult;
import org.springframework.data.geo.Point;
import org.springframework.data.redis.connection.RedisGeoCommands;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.jts.CoordTransformTool;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;
import uml.tech.bigdata.servicend.mapper.DataVMapper;
import uml.tech.bigdata.servicend.mapper.FarmBusinessInfoMapper;
import uml.tech.bigdata.servicend.pojo.params.GroupIdParams;
import uml.tech.bigdata.servicend.pojo.params.HeatMapPointsParams;
import uml.tech.bigdata.servicend.pojo.result.CompanyJobAreaStatisticsResult;
import uml.tech.bigdata.servicend.pojo.result.DataDynamics;
import uml.tech.bigdata.servicend.pojo.result.DatavVehiclePosition;
import uml.tech.bigdata.servicend.pojo.result.FourteenCompanyJobAreaResult;
import uml.tech.bigdata.servicend.pojo.result.FourteenTypeJobAreaResult;
import uml.tech.bigdata.servicend.pojo.result.HeatMapPointsResult;
import uml.tech.bigdata.servicend.pojo.result.JobAreaProvinceTopNResult;
import uml.tech.bigdata.servicend.pojo.result.ProducterStatisticsResult;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.pojo.result.VehiclePosition;
import uml.tech.bigdata.servicend.pojo.result.VehicleTypeStatisticsResult;

/**
 * 数据大屏服务
 *
 */
@Api(tags = "数据大屏")
@RestController
@RequestMapping("/api/datav")
@CrossOrigin
public class DatavController {
    final DataVMapper dataVMapper;
    /**
     * Redis template picked by the "cluster" qualifier; used by the session-count handlers and the
     * heat-map handler.
     */
    final StringRedisTemplateExt cluster;

    /**
     * Taken from the library's shared INSTANCT singleton instead of being injected; only
     * getHeatMapPoints uses it.
     */
    final CoordTransformTool coordTransformTool;
    final FarmBusinessInfoMapper farmBusinessInfoMapper;
    final ObjectMapper objectMapper;

    public DatavController(DataVMapper dataVMapper, @Qualifier("cluster") StringRedisTemplateExt cluster, FarmBusinessInfoMapper farmBusinessInfoMapper, ObjectMapper objectMapper) {
        this.dataVMapper = dataVMapper;
        this.cluster = cluster;
        coordTransformTool = CoordTransformTool.INSTANCT;
        this.farmBusinessInfoMapper = farmBusinessInfoMapper;
        this.objectMapper = objectMapper;
    }


    @ApiOperation(value = "lastestVehiclePosition", notes = "车辆最后位置信息")
    @PostMapping("/lastestVehiclePosition")
    public Result<List<VehiclePosition>> lastestVehiclePosition(GroupIdParams params) {
        return Result.SUCCESS(farmBusinessInfoMapper.getVehicleLastPosition(params.getGroupId()));
    }

    @ApiOperation(value = "vehicleTotal", notes = "车辆总数")
    @GetMapping("/vehicleTotal")
    public Result<Integer> vehicleTotal() {
        return Result.SUCCESS(dataVMapper.vehicleTotal());
    }

    @ApiOperation(value = "vehicleInfoTotal", notes = "车辆信息总数")
    @GetMapping("/vehicleInfoTotal")
    public Result<Integer> vehicleInfoTotal() {
        return Result.SUCCESS(dataVMapper.vehicleInfoTotal());
    }

    @ApiOperation(value = "jobAreaTotal", notes = "作业总面积")
    @GetMapping("/jobAreaTotal")
    public Result<Double> jobAreaTotal() {
        return Result.SUCCESS(dataVMapper.areaTotal());
    }

    @ApiOperation(value = "jobTimeTotal", notes = "工作总时长")
    @GetMapping("/jobTimeTotal")
    public Result<Double> jobTimeTotal() {
        return Result.SUCCESS(dataVMapper.jobTimeTotal());
    }

    @ApiOperation(value = "companyTotal", notes = "接入企业总数")
    @GetMapping("/companyTotal")
    public Result<Integer> companyTotal() {
        return Result.SUCCESS(dataVMapper.companyTotal());
    }

    @ApiOperation(value = "dataReportTotal", notes = "累积轨迹点数")
    @GetMapping("/dataReportTotal")
    public Result<Double> dataReportTotal() {
        return Result.SUCCESS(dataVMapper.dataReportTotal());
    }

    @ApiOperation(value = "terminalTotal", notes = "设备总数")
    @GetMapping("/terminalTotal")
    public Result<Integer> terminalTotal() {
        return Result.SUCCESS(dataVMapper.terminalTotal());
    }


    @ApiOperation(value = "producterStatistics", notes = "主机生产企业统计")
    @GetMapping("/producterStatistics")
    public Result<List<ProducterStatisticsResult>> producterStatistics() {
        return Result.SUCCESS(dataVMapper.producterStatistics());
    }

    @ApiOperation(value = "vehicleTypeStatistics", notes = "农机类型统计")
    @GetMapping("/vehicleTypeStatistics")
    public Result<List<VehicleTypeStatisticsResult>> vehicleTypeStatistics() {
        return Result.SUCCESS(dataVMapper.vehicleTypeStatistics());
    }

    @ApiOperation(value = "companyJobAreaStatistics", notes = "企业作业面积排名")
    @GetMapping("/companyJobAreaStatistics")
    public Result<List<CompanyJobAreaStatisticsResult>> companyJobAreaStatistics() {
        return Result.SUCCESS(dataVMapper.companyJobAreaStatistics());
    }

    @ApiOperation(value = "dataDynamics", notes = "数据动态")
    @GetMapping("/dataDynamics")
    public Result<List<DataDynamics>> dataDynamics() {
        return Result.SUCCESS(dataVMapper.dataDynamics());
    }


    @ApiOperation(value = "jobAreaProvinceTopN", notes = "作业面积省份排名")
    @GetMapping("/jobAreaProvinceTopN")
    public Result<List<JobAreaProvinceTopNResult>> jobAreaProvinceTopN() {
        return Result.SUCCESS(dataVMapper.jobAreaProvinceTopN());
    }


    /**
     * Builds a line-chart payload. Key "x" holds 14 day strings. Each company name maps to {name,
     * data}, where data holds one area per day in the order of x, with 0 where no row exists.
     * Example: if the only row for company A is day D with area 3.5, A's data is thirteen zeros
     * and 3.5 at D's position.
     */
    @ApiOperation(value = "fourteenCompanyJobAreaTop10", notes = "统计终端数量前10的厂家作业面积接口,14天")
    @GetMapping("/fourteenCompanyJobAreaTop10")
    public Result<Map<String, Object>> fourteenCompanyJobAreaTop10() {
        List<FourteenCompanyJobAreaResult> fourteenCompanyJobAreaResults = dataVMapper.fourteenCompanyJobAreaTop10();
        // Offsets 1 to 14 cover the 14 days before today and leave today out. The TreeSet sorts
        // the yyyy-MM-dd strings, which is chronological because the format is year-first and
        // zero-padded.
        TreeSet<String> dayList = new TreeSet<>();
        for (int i = 1; i < 15; i++) {
            dayList.add(DateUtil.offset(DateTime.now(), DateField.DAY_OF_YEAR, -i).toString("yyyy-MM-dd"));
        }
        TreeSet<String> companyList = new TreeSet<>();
        // Keyed as day_company. A later row with the same day and company overwrites an earlier
        // one instead of adding to it.
        Map<String, Double> dayCompanyAreaMap = new HashMap<>();
        fourteenCompanyJobAreaResults.forEach(fourteenCompanyJobAreaResult -> {
            String company = fourteenCompanyJobAreaResult.getEnterpriseName();
            companyList.add(company);
            dayCompanyAreaMap.put(StrUtil.format("{}_{}", fourteenCompanyJobAreaResult.getDay(), company), fourteenCompanyJobAreaResult.getJobArea());
        });
        Map<String, Map<String, Object>> details = new HashMap<>();
        dayList.forEach(day -> {
            companyList.forEach(company -> {
                // The first time a company is seen, getOrDefault supplies a fresh map and list,
                // and the put calls below store them. Later days then append to that same list.
                // Because days form the outer loop, each list stays in date order.
                Map<String, Object> typeInfo = details.getOrDefault(company, new HashMap<>());
                List<Double> areaList = (List<Double>) typeInfo.getOrDefault("data", new ArrayList<>());
                // Only days in dayList are looked up, so rows dated outside the window never
                // appear. A missing day and company pair contributes 0.
                areaList.add(dayCompanyAreaMap.getOrDefault(StrUtil.format("{}_{}", day, company), 0D));
                typeInfo.put("name", company);
                typeInfo.put("data", areaList);
                details.put(company, typeInfo);
            });
        });
        Map<String, Object> res = new HashMap<>();
        res.put("x", dayList);
        // Series sit at the top level beside "x", keyed by company name. HashMap keeps no key
        // order, so clients should find series by key, not by position.
        res.putAll(details);
        return Result.SUCCESS(res);
    }

    @ApiOperation(value = "fourteenTypeJobArea", notes = "分作业类型统计14天内的平台作业数据")
    @GetMapping("/fourteenTypeJobArea")
    public Result<List<FourteenTypeJobAreaResult>> fourteenTypeJobArea() {
        return Result.SUCCESS(dataVMapper.fourteenTypeJobArea());
    }

    /**
     * Uses the same 14-day pivot as fourteenCompanyJobAreaTop10, grouped by job type instead of
     * company: "x" holds the days, and each type maps to {name, data} with zero-filled daily
     * areas.
     */
    @ApiOperation(value = "fourteenTypeJobAreaChart", notes = "分作业类型统计14天内的平台作业数据(折线图)")
    @GetMapping("/fourteenTypeJobAreaChart")
    public Result<Map<String, Object>> fourteenTypeJobAreaChart() {
        List<FourteenTypeJobAreaResult> fourteenTypeJobAreaList = dataVMapper.fourteenTypeJobAreaChart();
        TreeSet<String> dayList = new TreeSet<>();
        for (int i = 1; i < 15; i++) {
            dayList.add(DateUtil.offset(DateTime.now(), DateField.DAY_OF_YEAR, -i).toString("yyyy-MM-dd"));
        }
        TreeSet<String> typeList = new TreeSet<>();
        Map<String, Double> dayType_jobArea = new HashMap<>();
        for (FourteenTypeJobAreaResult fourteenTypeJobAreaResult : fourteenTypeJobAreaList) {
            String type = fourteenTypeJobAreaResult.getType();
            typeList.add(type);
            dayType_jobArea.put(StrUtil.format("{}_{}", fourteenTypeJobAreaResult.getDay(), type), fourteenTypeJobAreaResult.getJobArea());
        }

        Map<String, Map<String, Object>> details = new HashMap<>();
        dayList.forEach(day -> {
            typeList.forEach(type -> {
                Map<String, Object> typeInfo = details.getOrDefault(type, new HashMap<>());
                List<Double> areaList = (List<Double>) typeInfo.getOrDefault("data", new ArrayList<>());
                areaList.add(dayType_jobArea.getOrDefault(StrUtil.format("{}_{}", day, type), 0D));
                typeInfo.put("name", type);
                typeInfo.put("data", areaList);
                details.put(type, typeInfo);
            });
        });
        Map<String, Object> res = new HashMap<>();
        res.put("x", dayList);
        res.putAll(details);
        return Result.SUCCESS(res);
    }

    @ApiOperation(value = "sevenDaysOnlinesPercent", notes = "7天内开工率")
    @GetMapping("/sevenDaysOnlinesPercent")
    public Result<Double> sevenDaysOnlinesPercent() {
        DateTime date = DateTime.now();
        // Both bounds come from getTime(), so they are epoch milliseconds; the sorted set's scores
        // must be on that scale to match. Redis treats both ends as inclusive.
        Set<String> dids = cluster.opsForZSet().rangeByScore("farm:session", DateUtil.offset(date, DateField.DAY_OF_MONTH, -7).getTime(), date.getTime());
        Integer total = dataVMapper.vehicleInfoTotal();
        // Returns 0 when there are no vehicles, which avoids dividing by zero below.
        if (total < 1) {
            return Result.SUCCESS(0D);
        }
        // Example: 30 session ids against 200 vehicles gives 15.0. The cap below handles the case
        // where the session count exceeds vehicleInfoTotal, which would otherwise give more than
        // 100.
        Double persent = dids.size() * 100D / total;
        BigDecimal bg = new BigDecimal(persent > 100D ? 100D : persent);
        // Rounds half-up to two decimals, so 33.3333 becomes 33.33.
        return Result.SUCCESS(bg.setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    @ApiOperation(value = "sevenDaysOnlines", notes = "一周内活跃数")
    @GetMapping("/sevenDaysOnlines")
    public Result<Integer> sevenDaysOnlines() {
        DateTime date = DateTime.now();
        // Uses the same 7-day millisecond window as sevenDaysOnlinesPercent but returns the raw
        // member count with no cap and no database lookup.
        Set<String> dids = cluster.opsForZSet().rangeByScore("farm:session", DateUtil.offset(date, DateField.DAY_OF_MONTH, -7).getTime(), date.getTime());
        return Result.SUCCESS(dids.size());
    }

    @ApiOperation(value = "weekAddJobTime", notes = "本周新增工作时长")
    @GetMapping("/weekAddJobTime")
    public Result<Double> weekAddJobTime() {
        // The cutoff is eight days before now, not seven; how the mapper compares rows against it
        // is defined in its query.
        return Result.SUCCESS(dataVMapper.weekAddJobTime(DateUtil.offset(new Date(), DateField.DAY_OF_MONTH, -8)));
    }

    @ApiOperation(value = "weekAddJobArea", notes = "本周新增作业面积")
    @GetMapping("/weekAddJobArea")
    public Result<Double> weekAddJobArea() {
        // Uses the same eight-day cutoff as weekAddJobTime, here derived from DateTime.now().
        return Result.SUCCESS(dataVMapper.weekAddJobArea(DateTime.now().offset(DateField.DAY_OF_MONTH, -8)));
    }

    @ApiOperation(value = "vehiclePosition", notes = "车辆位置接口")
    @GetMapping("/vehiclePosition")
    public Result<List<DatavVehiclePosition>> vehiclePosition() {
        return Result.SUCCESS(dataVMapper.vehiclePosition());
    }

    @ApiOperation(value = "getHeatMapPoints", notes = "历史作业分布热力图")
    @PostMapping("/getHeatMapPoints")
    public HeatMapPointsResult getHeatMapPoints(@RequestBody @Valid HeatMapPointsParams body) {
        HeatMapPointsResult result = new HeatMapPointsResult();
        // Point takes x as longitude and y as latitude. The radius is interpreted in meters.
        Circle circle = new Circle(new Point(body.getCenterLon(), body.getCenterLat()), new Distance(body.getDistance(), RedisGeoCommands.DistanceUnit.METERS));
        RedisGeoCommands.GeoRadiusCommandArgs geoRadiusCommandArgs = RedisGeoCommands.GeoRadiusCommandArgs.newGeoRadiusArgs();
        // Coordinates must be requested here, because the loop reads each result's point rather
        // than its member name.
        geoRadiusCommandArgs.includeCoordinates();
        // requireNonNull makes a null reply from radius fail at once with a NullPointerException
        // instead of later in the loop.
        Iterator<GeoResult<RedisGeoCommands.GeoLocation<String>>> iterator = Objects.requireNonNull(cluster.opsForGeo().radius("nrmv:geo", circle, geoRadiusCommandArgs)).iterator();
        Map<Point, Integer> resultMap = new HashMap<>();
        while (iterator.hasNext()) {
            Point point = iterator.next().getContent().getPoint();
            // The call receives latitude then longitude. Its result is read back with index 1 as x
            // (longitude) and index 0 as y (latitude).
            double[] wgs2GCJ = coordTransformTool.wgs2GCJ(point.getY(), point.getX());
            // Rounding both axes to level decimal places (half-up) merges nearby points into one
            // cell, and Point equality lets equal rounded pairs share a counter. Example: with
            // level 2, longitudes 116.4071 and 116.4149 both become 116.41.
            Point key = new Point(NumberUtil.round(wgs2GCJ[1], body.getLevel()).doubleValue(), NumberUtil.round(wgs2GCJ[0], body.getLevel()).doubleValue());
            resultMap.put(key, resultMap.getOrDefault(key, 0) + 1);
        }
        List<double[]> data = new ArrayList<>(resultMap.size());
        for (Map.Entry<Point, Integer> entry : resultMap.entrySet()) {
            Point key = entry.getKey();
            // Each entry is [latitude, longitude, count], with latitude first. The order of
            // entries follows HashMap iteration and is not stable.
            data.add(new double[]{key.getY(), key.getX(), entry.getValue()});
        }
        result.setData(data);
        return result;
    }

}
