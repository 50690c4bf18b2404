/*
 * Serves harvester dashboard figures by pairing a time window with one mapper query per method.
 * The private window builder turns a type code into start and end strings in yyyyMMddHHmmss form,
 * computed from the current clock, so each call reflects the day it runs. Most methods pass that
 * window straight to the mapper. The statistics chart instead splits the season's data span into
 * ten-day slices, queries them in parallel into one shared map, then walks every season day to
 * build a gap-free daily series. The map views reshape mapper rows into plain coordinate arrays.
 */
package uml.tech.bigdata.servicend.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

import uml.tech.bigdata.servicend.mapper.FarmDeviceStatisticsMapper;
import uml.tech.bigdata.servicend.pojo.params.FarmQueryTimeParams;
import uml.tech.bigdata.servicend.pojo.params.HarvesterMigratePointParams;
import uml.tech.bigdata.servicend.pojo.params.HarvesterStatParams;
import uml.tech.bigdata.servicend.pojo.result.HarvesterHotPointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterMigratePointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterRealtimePointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterStatResult;
import uml.tech.bigdata.servicend.service.FarmDeviceStatisticsService;

@Service
public class FarmDeviceStatisticsServiceImpl implements FarmDeviceStatisticsService {
    /**
     * Logger used by the chart tasks to report progress and caught failures from pool threads.
     */
    Log log = LogFactory.get();


    /**
     * Injected once through the constructor and shared by every method, including the asynchronous
     * chart tasks.
     */
    final
    FarmDeviceStatisticsMapper farmDeviceStatisticsMapper;

    public FarmDeviceStatisticsServiceImpl(FarmDeviceStatisticsMapper farmDeviceStatisticsMapper) {
        this.farmDeviceStatisticsMapper = farmDeviceStatisticsMapper;
    }

    /**
     * 获取设备总量
     */
    @Override
    public Integer getDeviceTotal() {
        // Type 1 hands the mapper the full season window of the current year, May 1 to August 31,
        // including days not reached yet.
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(1);
        return farmDeviceStatisticsMapper.getDeviceTotal(farmQueryTimeParams);
    }

    /**
     * 获取设备昨日在线
     */
    @Override
    public Integer getDeviceOnlineYesterday() {
        // Type 2 limits the query to yesterday, 00:00:00 to 23:59:59.
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(2);
        return farmDeviceStatisticsMapper.getDeviceOnlineYesterday(farmQueryTimeParams);
    }

    /**
     * 获取设备近7日在线
     */
    @Override
    public Integer getDeviceOnlineSevendays() {
        // Type 3 covers seven whole days ending yesterday, so today is left out.
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(3);
        return farmDeviceStatisticsMapper.getDeviceOnlineSevendays(farmQueryTimeParams);
    }

    /**
     * 获取总作业面积
     */
    @Override
    public Double getJobAreaTotal() {
        // Type 4 runs from the season start to the end of yesterday, unlike type 1, which always
        // ends on August 31.
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(4);
        return farmDeviceStatisticsMapper.getJobAreaTotal(farmQueryTimeParams);
    }

    /**
     * 获取前一日作业面积
     */
    @Override
    public Double getJobAreaYesterday() {
        // Same yesterday window as the online count, so both figures describe the same day.
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(2);
        return farmDeviceStatisticsMapper.getJobAreaYesterday(farmQueryTimeParams);
    }

    /**
     * 获取收获机统计图
     */
    @Override
    public List<HarvesterStatResult> getHarvesterStat() {
        // 多个异步任务同时写入，需线程安全
        Map<String, HarvesterStatResult> harvesterStatResultMap = Collections.synchronizedMap(new HashMap<>());
        //获取开始时间，结束时间
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(1);
        // Kept so every slice query also carries the season start, independent of that slice's own
        // bounds.
        String jobSeasonStartTime = farmQueryTimeParams.getStartTime();
        // The first and last GPS times found in the season bound the span to slice; a null start
        // means no season data, and the slice count below becomes zero.
        String startTime = farmDeviceStatisticsMapper.getMinGpsTime(farmQueryTimeParams);
        String endTime = farmDeviceStatisticsMapper.getMaxGpsTime(farmQueryTimeParams);

        //分页查询参数初始化(作业季内无数据时不查询，下方按天补0；数据不足一天时也查询一段)
        int days = startTime == null ? 0 : Integer.valueOf(DateUtil.between(DateUtil.parse(startTime), DateUtil.parse(endTime), DateUnit.DAY) + "");
        // Slices are ten days long, and yu is the length of a short final slice. Example: a 23-day
        // span gives fori 3 and yu 3, with slices starting at offsets 0, 10 and 20, the last
        // ending 3 days after its start.
        int yu = 0;
        int fori;
        // A null start yields zero slices, and a span of exactly 20 days gives two full slices. A
        // span under one day (days 0 with a start time) falls to the else branch and still gets
        // one slice, which the loop stretches to ten days because yu stays 0.
        if (days % 10 == 0 && (days > 0 || startTime == null)) {
            fori = days / 10;
        } else {
            fori = days / 10 + 1;
            yu = days % 10;
        }


        List<CompletableFuture<Map<String, HarvesterStatResult>>> task = new ArrayList<>();
        for (int i = 0; i < fori; i++) {
            int offset = i * 10;
            // Each slice start is the first GPS time shifted by whole ten-day steps, so the slices
            // are contiguous.
            String startTimeNew = DateUtil.format(DateUtil.offsetDay(DateUtil.parse(startTime), offset), "yyyyMMddHHmmss");
            // Only the last slice may be shorter; every other slice spans ten days from its start.
            if (i == fori - 1) {
                if (yu == 0) {
                    endTime = DateUtil.format(DateUtil.offsetDay(DateUtil.parse(startTimeNew), 10), "yyyyMMddHHmmss");
                } else {
                    endTime = DateUtil.format(DateUtil.offsetDay(DateUtil.parse(startTimeNew), yu), "yyyyMMddHHmmss");
                }
            } else {
                endTime = DateUtil.format(DateUtil.offsetDay(DateUtil.parse(startTimeNew), 10), "yyyyMMddHHmmss");
            }

            // A fresh params object per slice is needed because the lambda captures it and runs
            // later on another thread.
            HarvesterStatParams harvesterStatParams = new HarvesterStatParams();
            harvesterStatParams.setJobSeasonStartTime(jobSeasonStartTime);
            harvesterStatParams.setStartTime(startTimeNew);
            harvesterStatParams.setEndTime(endTime);
            // No executor is given, so tasks run on the common fork-join pool, and all of them
            // write into the same synchronized map.
            task.add(CompletableFuture.supplyAsync(() -> {
                try {
                    List<HarvesterStatResult> harvesterStatResultList1 = this.farmDeviceStatisticsMapper.getHarvesterStat(harvesterStatParams);
                    // Rows are keyed by gpsTime. Within one slice a duplicate key keeps the first
                    // row, while a key repeated in a later-finishing slice overwrites the earlier
                    // one through putAll.
                    harvesterStatResultMap.putAll(harvesterStatResultList1.stream().collect(Collectors.toMap(HarvesterStatResult::getGpsTime, m -> m, (k1, k2) -> k1)));
                    log.error(StrUtil.format("线程{}，当前数据量{}", Thread.currentThread().getName()), harvesterStatResultMap.size());
                } catch (Exception e) {
                    // A failed slice is only logged, so the join below does not fail because of
                    // it; its days are later filled with zeros or a carried total.
                    log.error(StrUtil.format("线程{}，收获机械统计图处理异常{}", Thread.currentThread().getName()), ExceptionUtil.stacktraceToString(e));
                }
                // Each future returns the shared map itself; only completion matters, and the
                // returned values are not read.
                return harvesterStatResultMap;
            }));
        }

        // Blocks the caller until every slice has finished writing, so the map is complete before
        // the fill pass reads it.
        CompletableFuture.allOf(task.toArray(new CompletableFuture[0])).join();

        // Holds, under key curr, the most recent day that had data; its total is carried across
        // empty days.
        Map<String, HarvesterStatResult> harvesterStatResultCurrMap = new HashMap<>();
        List<HarvesterStatResult> harvesterStatResultList = new ArrayList<>();
        farmQueryTimeParams = getFarmQueryTimeParams(1);
        // One entry per calendar day of the season, both ends included: May 1 00:00:00 to August
        // 31 23:59:59 is 122 whole days, plus one gives 123.
        days = Integer.valueOf(DateUtil.between(DateUtil.parse(farmQueryTimeParams.getStartTime()), DateUtil.parse(farmQueryTimeParams.getEndTime()), DateUnit.DAY) + 1 + "");
        for (int di = 0; di < days; di++) {
            // Lookup keys are yyyyMMdd, so only rows whose gpsTime equals a season day in exactly
            // that form are picked up.
            String gpsTime = DateUtil.format(DateUtil.offsetDay(DateUtil.parse(farmQueryTimeParams.getStartTime()), di), "yyyyMMdd");
            HarvesterStatResult harvesterStatResult = harvesterStatResultMap.get(gpsTime);
            if (harvesterStatResult != null) {
                harvesterStatResultList.add(harvesterStatResult);
                harvesterStatResultCurrMap.put("curr", harvesterStatResult);
            } else {
                harvesterStatResult = new HarvesterStatResult();
                harvesterStatResult.setGpsTime(gpsTime);
                harvesterStatResult.setJobAreaDay(0D);//设置日作业面积默认0
                harvesterStatResult.setDeviceOnlineNum(0);//设置日在线数量默认0
                // An empty day keeps the cumulative area of the latest earlier day with data.
                // Example: data on day 3 with total 50 and none on days 4 and 5 gives totals of 50
                // on both days, while empty days before any data get 0.
                if (di == 0 || harvesterStatResultCurrMap.get("curr") == null) {//第一天或此前无数据时总作业面积设置成0
                    harvesterStatResult.setJobAreaTotal(0D);
                } else {
                    harvesterStatResult.setJobAreaTotal(harvesterStatResultCurrMap.get("curr").getJobAreaTotal());
                }
                harvesterStatResultList.add(harvesterStatResult);
            }
        }

        return harvesterStatResultList;
    }

    /**
     * 获取收获机实时定位
     */
    @Override
    public List<HarvesterRealtimePointResult> getHarvesterRealtimePoint() {
        //获取开始时间，结束时间
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(1);
        // Realtime positions are filtered by the full season window of the current year.
        return farmDeviceStatisticsMapper.getHarvesterRealtimePoint(farmQueryTimeParams);
    }


    /**
     * 获取收获机热力图
     */
    @Override
    public List<Double[]> getHarvesterHotPoint() {
        //获取开始时间，结束时间
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(1);
        List<HarvesterHotPointResult> harvesterHotPointResultList = farmDeviceStatisticsMapper.getHarvesterHotPoint(farmQueryTimeParams);
        List<Double[]> pointList = new ArrayList<>();
        // A null or empty mapper result yields an empty list rather than null.
        if (CollUtil.isNotEmpty(harvesterHotPointResultList)) {
            for (HarvesterHotPointResult harvesterHotPointResult : harvesterHotPointResultList) {
                // Each point is [lat, lon, 1], latitude first, with a fixed third value of 1.
                pointList.add(new Double[]{harvesterHotPointResult.getLat(), harvesterHotPointResult.getLon(), 1D});
            }
        }
        return pointList;
    }

    /**
     * 获取收获机迁移图
     */
    @Override
    public List<List<Double[]>> getHarvesterMigratePoint(HarvesterMigratePointParams harvesterMigratePointParams) {
        // Starts empty, so an unrecognised migrate type returns an empty list.
        List<HarvesterMigratePointResult> harvesterMigratePointResultList = new ArrayList<>();
        //获取开始时间，结束时间
        FarmQueryTimeParams farmQueryTimeParams = getFarmQueryTimeParams(1);
        // The province filter is added on top of the season window.
        farmQueryTimeParams.setProvince(harvesterMigratePointParams.getProvince());
        // migrateType 1 selects the inbound query and 2 the outbound one; any other value,
        // including null, runs no query.
        if ("1".equals(harvesterMigratePointParams.getMigrateType())) {
            harvesterMigratePointResultList = farmDeviceStatisticsMapper.getHarvesterMigratePointIn(farmQueryTimeParams);
        } else if ("2".equals(harvesterMigratePointParams.getMigrateType())) {
            harvesterMigratePointResultList = farmDeviceStatisticsMapper.getHarvesterMigratePointOut(farmQueryTimeParams);
        }
        List<List<Double[]>> pointList = new ArrayList<>();
        if (CollUtil.isNotEmpty(harvesterMigratePointResultList)) {
            for (HarvesterMigratePointResult harvesterMigratePointResult : harvesterMigratePointResultList) {
                List<Double[]> subPoint = new ArrayList<>();
                // Each route is a pair of [lon, lat] points, first position then current one,
                // which is the reverse axis order of the heat points.
                subPoint.add(new Double[]{harvesterMigratePointResult.getFirstLon(), harvesterMigratePointResult.getFirstLat()});
                subPoint.add(new Double[]{harvesterMigratePointResult.getCurrentLon(), harvesterMigratePointResult.getCurrentLat()});
                pointList.add(subPoint);
            }
        }
        return pointList;
    }

    /**
     * Builds a window from the current clock. Types 1 and 4 start on May 1 of today's calendar
     * year, and types 2 to 4 end at yesterday 23:59:59. A type outside 1 to 4 returns params with
     * no times set.
     */
    private FarmQueryTimeParams getFarmQueryTimeParams(int type) {
        FarmQueryTimeParams farmQueryTimeParams = new FarmQueryTimeParams();
        String currYear = String.valueOf(DateUtil.year(DateUtil.date()));
        String yesterday = DateUtil.format(DateUtil.yesterday(), "yyyyMMdd");

        switch (type) {
            case 1://生产年度，每年5月1日-每年8月31日
                farmQueryTimeParams.setStartTime(StrUtil.format("{}{}", currYear, "0501000000"));
                farmQueryTimeParams.setEndTime(StrUtil.format("{}{}", currYear, "0831235959"));
                break;
            case 2://上一日
                farmQueryTimeParams.setStartTime(StrUtil.format("{}{}", yesterday, "000000"));
                farmQueryTimeParams.setEndTime(StrUtil.format("{}{}", yesterday, "235959"));
                break;
            case 3://近7日 (不含今日)
                // Yesterday minus six days gives a seven-day span counting both ends; for example,
                // yesterday being the 10th gives a start on the 4th.
                String sevenday = DateUtil.format(DateUtil.offsetDay(DateUtil.yesterday(), -6), "yyyyMMdd");
                farmQueryTimeParams.setStartTime(StrUtil.format("{}{}", sevenday, "000000"));
                farmQueryTimeParams.setEndTime(StrUtil.format("{}{}", yesterday, "235959"));
                break;
            case 4://生产年度开始到昨天
                farmQueryTimeParams.setStartTime(StrUtil.format("{}{}", currYear, "0501000000"));
                farmQueryTimeParams.setEndTime(StrUtil.format("{}{}", yesterday, "235959"));
                break;
        }

        return farmQueryTimeParams;
    }


}
