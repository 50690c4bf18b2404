/*
 * Serves dashboard statistics on harvest work, read through TaosMapper and exposed as REST
 * endpoints under /api/summerHarvest. Three GET endpoints aggregate data from the fixed 2018-01-01
 * lower bound or from a recent 15-day window. They turn location counts into [lon, lat, count]
 * triples, give province areas percentage shares, and zero-fill per-category daily areas onto a
 * shared date axis. The POST operatingStatistic endpoint resolves a time window and runs three
 * queries through queryTDengine: history before the window, the window plus one leading bucket,
 * and the same window a year earlier. It buckets the last two with saveWorkMap and builds
 * cumulative, new, year-over-year and period-over-period series for area, mileage and time.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.servicend.mapper.TaosMapper;
import uml.tech.bigdata.servicend.pojo.params.summerharvestbytdengine.OperatingStatisticParam;
import uml.tech.bigdata.servicend.pojo.params.summerharvestbytdengine.WorkStaticParam;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.FieldCenterLocation;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.HistoryWorkDistribution;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.Neary14AreaStatistics;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.OperatingStatisticResult;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.ProvinceAreaStatistics;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.Series;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.ShowData;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.WorkStatic;

@Api(tags = "通过TDengine统计夏收作业")
@RestController
@RequestMapping("/api/summerHarvest")
@CrossOrigin
public class SummerHarvestByTdengineController {
    /**
     * Supplied through the constructor; every endpoint reads its data only through this mapper.
     */
    private TaosMapper taosMapper;

    public SummerHarvestByTdengineController(TaosMapper taosMapper) {
        this.taosMapper = taosMapper;
    }

    /**
     * Fixed lower bound, the start of 2018-01-01, shared by the historical queries; it is computed
     * once per controller instance.
     */
    DateTime earliestTime2018 = DateUtil.beginOfDay(DateUtil.parse("2018-01-01","yyyy-MM-dd"));

    @ApiOperation(value = "大屏(TDengine提供数据)-历史作业分布", notes = "18年到现在作业分布")
    @GetMapping("/historyWorkDistribution")
    public Result<HistoryWorkDistribution> historyWorkDistribution() {
        Result<HistoryWorkDistribution> result = new Result<>();
        HistoryWorkDistribution data = new HistoryWorkDistribution();

        DateTime endTime = new DateTime();
        // Each returned row is one location; rows with identical coordinate pairs are counted
        // together below.
        List<FieldCenterLocation> locations = taosMapper.selectFieldCenterLocations(earliestTime2018, endTime);
        Map<String, Integer> resultMap = new HashMap<>();
        if (CollUtil.isNotEmpty(locations)) {
            for (FieldCenterLocation location : locations) {
                Double fieldCenterLon = location.getFieldCenterLon();
                Double fieldCenterLat = location.getFieldCenterLat();
                if (ObjectUtil.isNotNull(fieldCenterLon) && ObjectUtil.isNotNull(fieldCenterLat)) {
                    // Joining the coordinates with an underscore makes equal lon/lat pairs share
                    // one map entry, e.g. two rows at 116.4, 39.9 give key "116.4_39.9" with count
                    // 2. Rows missing either coordinate are skipped.
                    String key = StrUtil.format("{}_{}", fieldCenterLon, fieldCenterLat);
                    resultMap.put(key, resultMap.getOrDefault(key, 0) + 1);
                }
            }
        }
        List<double[]> doubleList = new ArrayList<>(resultMap.size());
        for (Map.Entry<String, Integer> entry : resultMap.entrySet()) {
            String key = entry.getKey();
            // Splitting the key recovers both coordinates from their Double text, and the count
            // becomes the third element. The triples follow HashMap iteration order, not any sort.
            String[] split = key.split("_");
            doubleList.add(new double[]{Double.valueOf(split[0]), Double.valueOf(split[1]), entry.getValue()});
        }
        data.setData(doubleList);
        result.setData(data);
        return result;
    }

    @ApiOperation(value = "大屏(TDengine提供数据)-作业省份排名", notes = "18年到现在的作业省份排名")
    @GetMapping("/provinceAreaStatistics")
    public Result<List<ProvinceAreaStatistics>> provinceAreaStatistics() {
        ArrayList<ProvinceAreaStatistics> datas = new ArrayList<>();

        DateTime endTime = new DateTime();
        List<ProvinceAreaStatistics> provinceAreaStatistics = taosMapper.provinceAreaStatistics(earliestTime2018, endTime);
        Double allArea = 0D;
        if (CollUtil.isNotEmpty(provinceAreaStatistics)) {
            for (ProvinceAreaStatistics s : provinceAreaStatistics) {
                // Areas are rounded to two decimals before summing, so the total and the shares
                // come from the same values that are returned.
                s.setJobArea(NumberUtil.round(s.getJobArea(), 2).doubleValue());
                allArea += s.getJobArea();
            }
            for (ProvinceAreaStatistics areaStatistics : provinceAreaStatistics) {
                // A zero total yields 0 percent for every province instead of dividing by zero;
                // otherwise areas 30 and 10 give shares 75.0 and 25.0.
                if (allArea.doubleValue() == 0D) {
                    areaStatistics.setPercent(0D);
                } else {
                    areaStatistics.setPercent(NumberUtil.round((areaStatistics.getJobArea() / allArea) * 100, 2).doubleValue());
                }
            }
            datas.addAll(provinceAreaStatistics);
        }
        // A null or empty query result still returns success with an empty list.
        return Result.SUCCESS(datas);
    }

    @ApiOperation(value = "大屏(TDengine提供数据)-近14天作业面积统计", notes = "近14天作业面积统计")
    @GetMapping("/neary14AreaStatistics")
    public Result<Map<String,Object>> neary14AreaStatistics() {
        DateTime endTime = DateUtil.endOfDay(new Date());
        // The window runs from the start of the day 14 days ago to the end of today, so the axis
        // holds 15 dates inclusive.
        DateTime startTime = DateUtil.beginOfDay(DateUtil.offsetDay(new Date(), -14));
        // The yyyy-MM-dd strings sort lexically in chronological order, so this set is the ordered
        // x axis.
        TreeSet<String> dayList = new TreeSet<>();
        for (DateTime tempTime = startTime; DateUtil.compare(tempTime, endTime) <= 0; tempTime = DateUtil.offsetDay(tempTime, 1)) {
            dayList.add(DateUtil.format(tempTime, "yyyy-MM-dd"));
        }
        List<Neary14AreaStatistics> list = taosMapper.neary14AreaStatistics(startTime, endTime);
        TreeSet<String> typeList = new TreeSet<>();
        Map<String,Double> dayType_jobArea = new HashMap<>();
        for (Neary14AreaStatistics neary14AreaStatistics : list) {
            String type = neary14AreaStatistics.getCategoryCName();
            // Categories are collected before the day check, so a category whose rows all have
            // malformed days still gets an all-zero series.
            typeList.add(type);
            String day = neary14AreaStatistics.getDay();
            // Only an 8-digit yyyyMMdd day is accepted; "20240305" becomes "2024-03-05" to match
            // the axis keys. If two rows share a day and category, the later one overwrites the
            // earlier.
            if (!NumberUtil.isNumber(day) || day.length() != 8) {
                continue;
            }
            String format = StrUtil.format("{}-{}-{}", StrUtil.sub(day, 0, 4), StrUtil.sub(day, 4, 6), StrUtil.sub(day, 6, 8));
            dayType_jobArea.put(StrUtil.format("{}_{}", format, type), NumberUtil.round(neary14AreaStatistics.getWorkArea(), 2).doubleValue());
        }

        Map<String, Map<String,Object>> detailMap = new HashMap<>();
        dayList.forEach(day -> {
            typeList.forEach(type -> {
                // For each category, one value is appended per axis day in sorted order, with 0
                // where no row exists, so every data list has the same length and order as x.
                Map<String, Object> typeInfo = detailMap.getOrDefault(type, new HashMap<>());
                List<Double> areaList = (List<Double>) typeInfo.getOrDefault("data", new ArrayList<>());
                areaList.add(dayType_jobArea.getOrDefault(StrUtil.format("{}_{}", day, type), 0D));
                typeInfo.put("name", type);
                typeInfo.put("data" , areaList);
                detailMap.put(type, typeInfo);
            });
        });
        // The response holds "x" for the dates plus one entry per category name, each a map of
        // name and data.
        Map<String, Object> res = new HashMap<>();
        res.put("x",dayList);
        res.putAll(detailMap);
        return Result.SUCCESS(res);
    }

    @ApiOperation(value = "运行统计接口(TDengine提供数据)", notes = "运行统计接口")
    @PostMapping("/operatingStatistic")
    public Result<OperatingStatisticResult> operatingStatistic(@RequestBody OperatingStatisticParam param) {
        Result<OperatingStatisticResult> result = new Result<>();
        OperatingStatisticResult data = new OperatingStatisticResult();

        // 结束时间默认为当前日期
        DateTime startTime = DateUtil.beginOfDay(DateUtil.offsetDay(new Date(), -7));
        // Without year, month or range, the window runs from the start of the day 7 days ago to
        // the end of today, in daily buckets (type 1), and the ring period starts one day earlier.
        DateTime endTime = DateUtil.endOfDay(new Date());
        // 环比上次开始时间
        DateTime ringStartTime = DateUtil.offsetDay(startTime, -1);
        // 默认格式为排除年信息，按照日信息处理
        int type = 1;
        // Year takes precedence over month, and month over an explicit range, which needs both
        // ends. A year switches to monthly buckets (type 0) and moves the ring start back one
        // month, so its extra leading bucket is the prior December. Month and range windows move
        // it back one day.
        if (StrUtil.isNotBlank(param.getYear())) {
            // 开始时间精准到月
            startTime = DateUtil.beginOfYear(DateUtil.parse(param.getYear(), "yyyy"));
            endTime = DateUtil.endOfYear(DateUtil.parse(param.getYear(), "yyyy"));
            // 环比上次开始时间
            ringStartTime = DateUtil.offsetMonth(startTime, -1);
            type = 0;
        } else if (StrUtil.isNotBlank(param.getMonth())) {
            // 开始时间精准到月
            startTime = DateUtil.beginOfMonth(DateUtil.parse(param.getMonth(), "yyyy-MM"));
            endTime = DateUtil.endOfMonth(DateUtil.parse(param.getMonth(), "yyyy-MM"));
            // 环比上次开始时间
            ringStartTime = DateUtil.offsetDay(startTime, -1);
            type = 1;
        } else if (StrUtil.isNotBlank(param.getStartTime()) && StrUtil.isNotBlank(param.getEndTime())) {
            // 开始时间精准到天
            startTime = DateUtil.beginOfDay(DateUtil.parse(param.getStartTime(), "yyyy-MM-dd"));
            endTime = DateUtil.endOfDay(DateUtil.parse(param.getEndTime(), "yyyy-MM-dd"));
            // 环比上次开始时间
            ringStartTime = DateUtil.offsetDay(startTime, -1);
            type = 1;
        }
        // 同比上次开始时间
        DateTime sameStartTime = DateUtil.offsetMonth(startTime, -12);
        // 同比上次结束时间
        DateTime sameEndTime = DateUtil.offsetMonth(endTime, -12);

        // History for the running totals covers 2018-01-01 through the end of the day before the
        // window, so it never overlaps the window's buckets.
        DateTime allStartTime = earliestTime2018;
        DateTime allEndTime = DateUtil.endOfDay(DateUtil.offsetDay(startTime, -1));

        ShowData showAreaData = new ShowData();
        ShowData showMileageData = new ShowData();
        ShowData showTimeData = new ShowData();

        List<String> dateList = new ArrayList<>();
        // Axis labels use the same yyyyMM or yyyyMMdd keys as saveWorkMap, one per bucket from
        // startTime to endTime; a year gives 12 labels and March 2024 gives 31.
        for (DateTime tempTime = startTime; DateUtil.compare(tempTime, endTime) <= 0; ) {
            if (type == 0) {
                dateList.add(DateUtil.format(tempTime,"yyyyMM"));
                tempTime = DateUtil.offsetMonth(tempTime, 1);
            } else {
                dateList.add(DateUtil.format(tempTime,"yyyyMMdd"));
                tempTime = DateUtil.offsetDay(tempTime, 1);
            }
        }

        showAreaData.setLegend(Arrays.asList("总面积(亩)", "新增面积(亩)", "同比(%)", "环比(%)"));
        showAreaData.setxAxis(dateList);
        showMileageData.setLegend(Arrays.asList("总里程(km)", "新增里程(km)", "同比(%)", "环比(%)"));
        showMileageData.setxAxis(dateList);
        showTimeData.setLegend(Arrays.asList("总时长(h)", "新增时长(h)", "同比(%)", "环比(%)"));
        showTimeData.setxAxis(dateList);

        // Each metric gets four series, built in the same order as its legend entries.
        Series allAreaSeries = new Series("总面积(亩)", "bar", 0);
        Series addAreaSeries = new Series("新增面积(亩)", "line", 1);
        Series sameAreaSeries = new Series("同比(%)", "line", 2);
        Series ringAreaSeries = new Series("环比(%)", "line", 2);

        Series allMileageSeries = new Series("总里程(km)", "bar", 0);
        Series addMileageSeries = new Series("新增里程(km)", "line", 1);
        Series sameMileageSeries = new Series("同比(%)", "line", 2);
        Series ringMileageSeries = new Series("环比(%)", "line", 2);

        Series allTimeSeries = new Series("总时长(h)", "bar", 0);
        Series addTimeSeries = new Series("新增时长(h)", "line", 1);
        Series sameTimeSeries = new Series("同比(%)", "line", 2);
        Series ringTimeSeries = new Series("环比(%)", "line", 2);

        ArrayList<String> allArea = new ArrayList<>();
        ArrayList<String> addArea = new ArrayList<>();
        ArrayList<String> sameArea = new ArrayList<>();
        ArrayList<String> ringArea = new ArrayList<>();

        ArrayList<String> allMileage = new ArrayList<>();
        ArrayList<String> addMileage = new ArrayList<>();
        ArrayList<String> sameMileage = new ArrayList<>();
        ArrayList<String> ringMileage = new ArrayList<>();

        ArrayList<String> allTime = new ArrayList<>();
        ArrayList<String> addTime = new ArrayList<>();
        ArrayList<String> sameTime = new ArrayList<>();
        ArrayList<String> ringTime = new ArrayList<>();

        // The history query passes a null type and its rows are only summed; the ring and
        // same-period rows are bucketed by type afterwards.
        List<WorkStatic> allWorkStatics = queryTDengine(param, allStartTime, allEndTime, null);
        List<WorkStatic> ringWorkStatics = queryTDengine(param, ringStartTime, endTime, type);
        List<WorkStatic> sameWorkStatics = queryTDengine(param, sameStartTime, sameEndTime, type);

        Long totalArea = 0L;
        Double totalMileage = 0d;
        Double totalTime = 0d;
        if (CollUtil.isNotEmpty(allWorkStatics)) {
            for (WorkStatic allWorkStatic : allWorkStatics) {
                // The running totals start from these historical sums and grow bucket by bucket in
                // the loop below.
                totalArea += allWorkStatic.getWorkArea();
                totalMileage += allWorkStatic.getWorkDistance();
                totalTime += allWorkStatic.getWorkTime();
            }
        }

        // Both maps hold a zero-filled entry for every bucket of their range, so the lookups below
        // never miss inside the window.
        TreeMap<String, WorkStatic> sameMap = saveWorkMap(sameStartTime, sameEndTime, type, sameWorkStatics);

        TreeMap<String, WorkStatic> ringMap = saveWorkMap(ringStartTime, endTime, type, ringWorkStatics);

        // The ring map has one more bucket than the axis. Index 0 is the bucket before the window
        // and serves only as the previous value for index 1, so each series gets exactly as many
        // points as dateList. March 2024 gives 32 buckets, 29 Feb to 31 Mar, and 31 points.
        ArrayList<WorkStatic> workStatics = new ArrayList<>(ringMap.values());
        for (int i = 0; i < workStatics.size(); i++) {
            WorkStatic workStatic = workStatics.get(i);
            if (i > 0) {
                String sameTimeFormat = "";
                if (type == 0) {
                    // The same-period key is the bucket key moved back 12 months, e.g. 20240305
                    // becomes 20230305. A missing key falls back to an all-zero WorkStatic, whose
                    // percentage comes out as "0.0".
                    DateTime dateTime1 = DateUtil.offsetMonth(DateUtil.parse(workStatic.getEndTimeStr(), "yyyyMM"), -12);
                    sameTimeFormat = DateUtil.format(dateTime1,"yyyyMM");
                } else {
                    DateTime dateTime1 = DateUtil.offsetMonth(DateUtil.parse(workStatic.getEndTimeStr(), "yyyyMMdd"), -12);
                    sameTimeFormat = DateUtil.format(dateTime1,"yyyyMMdd");
                }
                WorkStatic lastW = workStatics.get(i - 1);
                WorkStatic sameW = sameMap.getOrDefault(sameTimeFormat, new WorkStatic(sameTimeFormat, 0d, 0d, 0L));

                // 面积
                totalArea += workStatic.getWorkArea();
                // allArea holds the running total, the history sum plus every bucket so far;
                // history 1000 with buckets 20 and 30 gives 1020, then 1050.
                allArea.add(String.valueOf(totalArea));
                addArea.add(String.valueOf(workStatic.getWorkArea()));
                sameArea.add(String.valueOf(getPercentageByLong(workStatic.getWorkArea(), sameW.getWorkArea())));
                ringArea.add(String.valueOf(getPercentageByLong(workStatic.getWorkArea(), lastW.getWorkArea())));
                // 里程
                totalMileage += workStatic.getWorkDistance();
                // Rounding after each addition keeps floating-point residue out of the cumulative
                // mileage and time values.
                totalMileage = NumberUtil.round(totalMileage, 2).doubleValue();
                allMileage.add(String.valueOf(totalMileage));
                addMileage.add(String.valueOf(workStatic.getWorkDistance()));
                sameMileage.add(String.valueOf(getPercentageByDouble(workStatic.getWorkDistance(), sameW.getWorkDistance())));
                ringMileage.add(String.valueOf(getPercentageByDouble(workStatic.getWorkDistance(), lastW.getWorkDistance())));
                // 时长
                totalTime += workStatic.getWorkTime();
                totalTime = NumberUtil.round(totalTime, 2).doubleValue();
                allTime.add(String.valueOf(totalTime));
                addTime.add(String.valueOf(workStatic.getWorkTime()));
                sameTime.add(String.valueOf(getPercentageByDouble(workStatic.getWorkTime(), sameW.getWorkTime())));
                ringTime.add(String.valueOf(getPercentageByDouble(workStatic.getWorkTime(), lastW.getWorkTime())));
            }
        }

        allAreaSeries.setData(allArea);
        addAreaSeries.setData(addArea);
        sameAreaSeries.setData(sameArea);
        ringAreaSeries.setData(ringArea);

        allMileageSeries.setData(allMileage);
        addMileageSeries.setData(addMileage);
        sameMileageSeries.setData(sameMileage);
        ringMileageSeries.setData(ringMileage);

        allTimeSeries.setData(allTime);
        addTimeSeries.setData(addTime);
        sameTimeSeries.setData(sameTime);
        ringTimeSeries.setData(ringTime);

        // The series lists follow the legend order set above, so legend entries and series
        // correspond by position.
        showAreaData.setSeries(Arrays.asList(allAreaSeries, addAreaSeries, sameAreaSeries, ringAreaSeries));
        showMileageData.setSeries(Arrays.asList(allMileageSeries, addMileageSeries, sameMileageSeries, ringMileageSeries));
        showTimeData.setSeries(Arrays.asList(allTimeSeries, addTimeSeries, sameTimeSeries, ringTimeSeries));

        data.setShowAreaData(showAreaData);
        data.setShowMileageData(showMileageData);
        data.setShowTimeLenData(showTimeData);
        result.setData(data);

        return result;
    }

    /**
     * Gives the change of num1 against num2 in percent, rounded to two decimals as a string; 12.0
     * against 8.0 gives "50.00". A null input or a base equal to 0.0 returns "0.0".
     */
    private String getPercentageByDouble(Double num1, Double num2) {
        String res = "0.0";
        if (ObjectUtil.isNotNull(num1) && ObjectUtil.isNotNull(num2) && !num2.equals(0D)) {
            Double temp = (num1 - num2) / num2 * 100;
            res = NumberUtil.roundStr(temp, 2);
        }
        return res;
    }

    /**
     * Same calculation for long counts: 150 against 100 gives "50.00", and a null input or a zero
     * base returns "0.0".
     */
    private String getPercentageByLong(Long num1, Long num2) {
        String res = "0.0";
        if (ObjectUtil.isNotNull(num1) && ObjectUtil.isNotNull(num2) && !num2.equals(0L)) {
            // Converting num2 to double makes the subtraction and division floating-point. With
            // two longs the division would truncate: (15 - 10) / 10 would give 0.
            Double temp  = (num1 - num2.doubleValue()) / num2 * 100;
            res = NumberUtil.roundStr(temp, 2);
        }
        return res;
    }

    /**
     * Builds one entry per bucket from startTime to endTime, keyed yyyyMM for type 0 and yyyyMMdd
     * otherwise. Each entry starts as a zero WorkStatic and is replaced by the row whose
     * endTimeStr equals the key. If several rows match, the last wins, and rows matching no bucket
     * are dropped. The fixed-width keys make the TreeMap order chronological, and every row is
     * scanned once per bucket.
     */
    private TreeMap<String, WorkStatic> saveWorkMap(DateTime startTime, DateTime endTime, int type, List<WorkStatic> workStatics) {
        TreeMap<String, WorkStatic> resMap = new TreeMap<>() ;
        for (DateTime currentTime = startTime; DateUtil.compare(currentTime, endTime) <= 0;) {
            String format = "";
            if (type == 0) {
                format = DateUtil.format(currentTime, "yyyyMM");
                currentTime = DateUtil.offsetMonth(currentTime, 1);
            } else {
                format = DateUtil.format(currentTime, "yyyyMMdd");
                currentTime = DateUtil.offsetDay(currentTime, 1);
            }
            resMap.put(format, new WorkStatic(format, 0d, 0d, 0L));
            for (WorkStatic workStatic : workStatics) {
                String endTimeStr = workStatic.getEndTimeStr();
                if (format.equals(endTimeStr)) {
                    // Null metrics on a matched row are set to zero in place, so the sums and
                    // percentages computed from this map never see a null.
                    if (ObjectUtil.isNull(workStatic.getWorkArea())) {
                        workStatic.setWorkArea(0L);
                    }
                    if (ObjectUtil.isNull(workStatic.getWorkDistance())) {
                        workStatic.setWorkDistance(0D);
                    }
                    if (ObjectUtil.isNull(workStatic.getWorkTime())) {
                        workStatic.setWorkTime(0D);
                    }
                    resMap.put(format, workStatic);
                }

            }
        }
        return resMap;
    }

    /**
     * Copies the request's properties onto a WorkStaticParam and then always sets the window and
     * type from the arguments. In the returned rows, time and distance are rounded to two decimals
     * in place, and area is left unchanged.
     */
    private List<WorkStatic> queryTDengine(OperatingStatisticParam param, DateTime startTime, DateTime endTime, Integer type) {
        WorkStaticParam querParam = new WorkStaticParam();
        BeanUtil.copyProperties(param, querParam,true);
        querParam.setStartTime(startTime);
        querParam.setEndtime(endTime);
        querParam.setType(type);

        List<WorkStatic> workStatics = taosMapper.selectWorkStatic(querParam);
        if (CollUtil.isNotEmpty(workStatics)) {
            for (WorkStatic workStatic : workStatics) {
                workStatic.setWorkTime(NumberUtil.round(workStatic.getWorkTime(),2).doubleValue());
                workStatic.setWorkDistance(NumberUtil.round(workStatic.getWorkDistance(),2).doubleValue());
            }
        }
        return workStatics;
    }
}
