/*
 * Spring service for farm-machine business statistics, built on two mappers. Most methods hand
 * their parameter object straight to a query. Others first turn a comma-separated device id string
 * into a list, or resolve a group to its device ids. The date-range methods walk from a start day
 * to an end day, one step per day. For each day they build a table name such as farm_day_yyyyMMdd,
 * run the query only when selectCountTable returns more than zero, and fill missing numeric fields
 * with zeros. Many methods write lists and table names back into the caller's parameter object, so
 * that object comes back changed.
 */
package uml.tech.bigdata.servicend.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.format.FastDateFormat;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.servicend.mapper.FarmAlarmMapper;
import uml.tech.bigdata.servicend.mapper.FarmBusinessInfoMapper;
import uml.tech.bigdata.servicend.pojo.FarmStatisticsInfo;
import uml.tech.bigdata.servicend.pojo.params.ErrorMsgParam;
import uml.tech.bigdata.servicend.pojo.params.FarmBusinessInfoParams;
import uml.tech.bigdata.servicend.pojo.params.LastestInfoParam;
import uml.tech.bigdata.servicend.pojo.params.OnlineTotalParam;
import uml.tech.bigdata.servicend.pojo.params.OnlinesByDayParam;
import uml.tech.bigdata.servicend.pojo.params.StatisticsByDateIntervalParams;
import uml.tech.bigdata.servicend.pojo.params.StatisticsInfoParam;
import uml.tech.bigdata.servicend.pojo.params.YearStatisticsParams;
import uml.tech.bigdata.servicend.pojo.result.FarmOnlineTotal;
import uml.tech.bigdata.servicend.pojo.result.StatisticsByDateIntervalResult;
import uml.tech.bigdata.servicend.service.IFarmBusinessInfoService;

@Service("farmBusinessInfoService")
public class FarmBusinessInfoServiceImpl implements IFarmBusinessInfoService {
    Log log = LogFactory.get();

    @Autowired
    FarmBusinessInfoMapper farmBusinessInfoMapper;

    /**
     * Used in this class only for selectCountTable, the per-day table check made before each dated
     * query; every other query goes through farmBusinessInfoMapper.
     */
    @Autowired
    FarmAlarmMapper farmAlarmMapper;

    @Override
    public PageInfo<String> getDidsByOrgId(LastestInfoParam param) {
        List<String> list = farmBusinessInfoMapper.getDidsByOrgId(param);
        // When the caller has started paging with PageHelper, the list is a Page and PageInfo
        // takes its totals from it; otherwise PageInfo describes the whole list as one page.
        PageInfo<String> pageInfo = new PageInfo<>(list);

        return pageInfo;
    }

    @Override
    public List<String> getBusinessInfoByParam(FarmBusinessInfoParams param) {
        return farmBusinessInfoMapper.getBusinessInfoByParam(param);
    }

    @Override
    public PageInfo<FarmStatisticsInfo> getStatisticsInfo(StatisticsInfoParam param) {
        List<FarmStatisticsInfo> list = farmBusinessInfoMapper.getStatisticsInfo(param);
        PageInfo<FarmStatisticsInfo> pageInfo = new PageInfo<>(list);

        return pageInfo;
    }

    @Override
    public PageInfo<FarmOnlineTotal> getOnlineTotal(OnlineTotalParam param) {
        // Builds one entry per calendar day and queries that day's table. The cursor keeps the
        // time of day of startTime, so a start at 10:00 on day D and an end at 09:00 on D+2 yields
        // only D and D+1. Days after the current moment are never produced.
        FastDateFormat format2 = FastDateFormat.getInstance("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(param.getStartTime());
        List<FarmOnlineTotal> list = new ArrayList<>();
        // The bound is inclusive: a day equal to endTime is still processed.
        while (!cal.getTime().after(param.getEndTime()) && !cal.getTime().after(new Date())) {
            String day = format2.format(cal.getTime());
            FarmOnlineTotal onlineTotal = new FarmOnlineTotal();
            try {
                String tableName = StrUtil.format("farm_day_{}", day);
                // Writes into the caller's param on every pass, because getOnlineTotal in the
                // mapper reads the table name from it.
                param.setTableName(tableName);
                // Formatting and then parsing again drops the time of day, so each entry's day is
                // midnight of that date.
                onlineTotal.setDay(format2.parse(day));
                Long count = farmAlarmMapper.selectCountTable(tableName);
                // A count above zero is taken to mean the table exists; otherwise the day is still
                // listed, with zero online.
                if (count > 0) {
                    int total = farmBusinessInfoMapper.getOnlineTotal(param);
                    onlineTotal.setOnlineNum(total);
                } else {
                    onlineTotal.setOnlineNum(0);
                    log.warn("{} not exists", tableName);
                }
            } catch (Exception e) {
                // On an exception the entry is still added below, holding whatever fields were set
                // before the failure.
                e.printStackTrace();
            }
            list.add(onlineTotal);
            // Calendar is lenient by default, so raising the day of year past the last day rolls
            // over into the next year.
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + 1);
        }
        // The list is a plain ArrayList, so this PageInfo reports all days as a single page.
        PageInfo<FarmOnlineTotal> pageInfo = new PageInfo<>(list);
        return pageInfo;
    }

    @Override
    public PageInfo<FarmStatisticsInfo> getStatisticsInfoDay(StatisticsInfoParam param) {
        List<FarmStatisticsInfo> list = farmBusinessInfoMapper.getStatisticsInfoDay(param);
        PageInfo<FarmStatisticsInfo> pageInfo = new PageInfo<>(list);

        return pageInfo;
    }

    @Override
    public FarmStatisticsInfo getStatisticsSum(StatisticsInfoParam param) {
        List<String> didlist = new ArrayList<>();
        // "a,b" becomes [a, b]. When did is empty, didList is left as the caller set it.
        if (StrUtil.isNotEmpty(param.getDid())) {
            didlist.addAll(Arrays.asList(param.getDid().split(",")));
            param.setDidList(didlist);
        }
        return farmBusinessInfoMapper.getStatisticsSum(param);
    }

    @Override
    public FarmStatisticsInfo getStatisticsDaySum(StatisticsInfoParam param) {
        if (param.getDid() != null && !param.getDid().equals("")) {
            param.setDidList(Arrays.asList(param.getDid().split(",")));
        }
        // Zeros are kept only when the mapper returns no row at all. copyProperties copies every
        // matching property of info, nulls included, onto this object.
        FarmStatisticsInfo defaultInfo = new FarmStatisticsInfo();
        defaultInfo.setJobArea(0.0);
        defaultInfo.setJobTime(0L);
        defaultInfo.setMileage(0.0);
        defaultInfo.setTotalDose(0.0);
        defaultInfo.setTotalBundleWeight(0.0);
        defaultInfo.setTotalFertilization(0.0);
        defaultInfo.setTotalBundles(0);
        defaultInfo.setTotalDryingWeight(0.0);
        defaultInfo.setTotalPlotYield(0.0);
        FarmStatisticsInfo info = farmBusinessInfoMapper.getStatisticsDaySum(param);
        if (info != null) {
            BeanUtils.copyProperties(info, defaultInfo);
        }
        return defaultInfo;
    }

    @Override
    public FarmStatisticsInfo getTodayWorkSum(StatisticsInfoParam param) {
        List<String> didlist = new ArrayList<>();
        // A non-empty did wins over groupId. The group lookup always cascades, taking in every
        // group under groupId.
        if (StrUtil.isNotEmpty(param.getDid())) {
            didlist.addAll(Arrays.asList(param.getDid().split(",")));
        } else if (StrUtil.isNotEmpty(param.getGroupId())) {
            LastestInfoParam lastestParam = new LastestInfoParam();
            lastestParam.setGroupId(param.getGroupId());
            lastestParam.setCascade(true);
            List<String> dids = farmBusinessInfoMapper.getDidsByOrgId(lastestParam);
            didlist.addAll(dids);
        }
        // A split of a non-empty string always yields at least one element, so null is returned
        // only when neither field is given or the group has no devices.
        if (didlist.size() < 1) {
            return null;
        }
        param.setDidList(didlist);
        return farmBusinessInfoMapper.getTodayWorkSum(param);
    }

    @Override
    public List<FarmStatisticsInfo> getErrorStatus(ErrorMsgParam params) {
        List<String> dids = new ArrayList<>();
        // Same device resolution as getTodayWorkSum, except that whether sub-groups are included
        // follows the caller's cascade flag.
        if (StringUtils.isNotEmpty(params.getDid())) {
            dids.addAll(Arrays.asList(params.getDid().split(",")));
        } else if (StringUtils.isNotEmpty(params.getGroupId())) {
            LastestInfoParam lp = new LastestInfoParam();
            lp.setCascade(params.isCascade());
            lp.setGroupId(params.getGroupId());
            List<String> list = farmBusinessInfoMapper.getDidsByOrgId(lp);
            if (list.size() > 0) {
                dids.addAll(list);
            }
        }
        if (dids.size() < 1) {
            return null;
        }
        params.setDids(dids);
        return farmBusinessInfoMapper.getErrorStatus(params);
    }

    @Override
    public FarmStatisticsInfo getCoodinateFlag(String tname, String did) {
        return farmBusinessInfoMapper.getCoodinateFlag(tname, did);
    }

    @Override
    public List<FarmStatisticsInfo> getStatisticsGroupByModel(String groupId, String tname, boolean cascade, String modelId) {
        // modelId is comma-separated: "m1,m2" is queried as [m1, m2].
        return farmBusinessInfoMapper.getStatisticsGroupByModel(groupId, tname, cascade, Arrays.asList(modelId.split(",")));
    }

    @Override
    public FarmStatisticsInfo getDidAndJobEndTime(String uuid) {
        return farmBusinessInfoMapper.getDidAndJobEndTime(uuid);
    }

    @Override
    public List<FarmStatisticsInfo> getStatisticsInfoModelDay(StatisticsInfoParam param) {
        return farmBusinessInfoMapper.getStatisticsInfoModelDay(param);
    }

    @Override
    public List<FarmStatisticsInfo> getStatisticsInfoOnline(StatisticsInfoParam param) {
        return farmBusinessInfoMapper.getStatisticsInfoOnline(param);
    }

    @Override
    public FarmStatisticsInfo getWorkLk(String uuid) {
        return farmBusinessInfoMapper.getWorkLK(uuid);
    }

    @Override
    public PageInfo getOnlinesByDay(OnlinesByDayParam param) {
        PageInfo pageInfo = new PageInfo();
        // "yyyy-MM-dd" becomes "yyyyMMdd". isNumeric returns false for null and for an empty
        // string, so the table name is built only from a string of digits.
        String daySuffix = param.getDay() == null ? null : param.getDay().replace("-", "");
        if (!StringUtils.isNumeric(daySuffix)) {
            log.warn("invalid day: {}", param.getDay());
            return pageInfo;
        }
        param.setTableName(StrUtil.format("farm_day_{}", daySuffix));
        Long count = farmAlarmMapper.selectCountTable(param.getTableName());
        // The list is set only when the day's table exists. Otherwise an empty PageInfo is
        // returned, after a warning.
        if (count > 0) {
            pageInfo.setList(farmBusinessInfoMapper.getDidsByParam(param));
        } else {
            log.warn("{} not exists", param.getTableName());

        }
        return pageInfo;
    }

    @Override
    public List<FarmStatisticsInfo> getStatisticsByModelDay(StatisticsInfoParam param) {
        List<String> dids = new ArrayList<>();
        String groupId = param.getGroupId();
        // Either did or groupId must be present, or null is returned. With only a group, groupId
        // stays on param for the mapper, and didList is not set.
        if (StrUtil.isNotEmpty(param.getDid())) {
            dids.addAll(Arrays.asList(param.getDid().split(",")));
        } else if (!StrUtil.isNotEmpty(param.getGroupId())) {
            return null;
        }
        // Clearing did keeps the raw comma string out of the query; the ids travel in didList.
        param.setDid(null);
        if (CollUtil.isNotEmpty(dids)) {
            param.setDidList(dids);
        }
        if (StringUtils.isNotEmpty(param.getModelId())) {
            param.setModelIds(Arrays.asList(param.getModelId().split(",")));
        }
        // The do-while always yields at least one day, the start day, even when endDate is before
        // startDate. The month-day step rolls over into the next month.
        Date startDate = DateUtil.parse(param.getStartTime(), "yyyy-MM-dd");
        Date endDate = DateUtil.parse(param.getEndTime(), "yyyy-MM-dd");
        List<String> days = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // A synchronized list, because the parallel tasks below append to it at the same time.
        List<FarmStatisticsInfo> result2 = Collections.synchronizedList(new ArrayList<>());

        do {
            String day = DateUtil.format(cal.getTime(), "yyyyMMdd");
            days.add(day);
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
        } while (!cal.getTime().after(endDate));
        // Each day runs on the common fork-join pool. A failure on one day is logged and leaves
        // only that day out.
        days.parallelStream().forEach(day -> {
            try {
                StatisticsInfoParam currentParam = new StatisticsInfoParam();
                // Each task gets its own shallow copy of param, so the parallel tasks never
                // overwrite each other's table name. The lists inside are shared, but they are
                // only read.
                BeanUtils.copyProperties(param, currentParam);
                currentParam.setTableName(StrUtil.format("farm_day_{}", day));
                if (farmAlarmMapper.selectCountTable(currentParam.getTableName()) > 0) {
                    List<FarmStatisticsInfo> dayresult = farmBusinessInfoMapper.getStatisticsInfoModelDay(currentParam);
                    log.info("数量:{}", dayresult.size());
                    if (dayresult != null) {
                        dayresult.forEach(d -> {
                            d.setDay(day);
                            d.setMileage(d.getMileage() == null ? 0.0 : d.getMileage());
                            d.setJobArea(d.getJobArea() == null ? 0.0 : d.getJobArea());
                            d.setJobTime(d.getJobTime() == null ? 0L : d.getJobTime());
                            // groupId was captured before param was changed, so each row carries
                            // the group the caller asked for.
                            d.setGroupId(groupId);
                            result2.add(d);
                        });

                    }
                } else {
                    log.warn("{}", currentParam.getTableName());
                }
                log.info("{}查询成功", day);
            } catch (Exception e) {
                log.info("查询错误");
                e.printStackTrace();
            }
        });
        // Rows from the parallel tasks arrive in no fixed order. Days are yyyyMMdd strings, so
        // comparing them as text puts the rows in date order.
        CollUtil.sort(result2, new Comparator<FarmStatisticsInfo>() {
            @Override
            public int compare(FarmStatisticsInfo o1, FarmStatisticsInfo o2) {
                return o1.getDay().compareTo(o2.getDay());
            }

        });

        return result2;
    }

    @Override
    public List<FarmStatisticsInfo> getStatisticsByModelYear(StatisticsInfoParam param) {
        List<String> dids = new ArrayList<>();
        String groupId = param.getGroupId();
        // Unlike getStatisticsByModelDay, a group is resolved here to device ids, with the
        // caller's cascade flag. Both did and groupId are then cleared, so the query filters by
        // didList alone, which may be empty.
        if (StrUtil.isNotEmpty(param.getDid())) {
            dids.addAll(Arrays.asList(param.getDid().split(",")));
        } else if (StrUtil.isNotEmpty(param.getGroupId())) {
            LastestInfoParam lastestParam = new LastestInfoParam();
            lastestParam.setGroupId(param.getGroupId());
            lastestParam.setCascade(param.getCascade());
            List<String> didsByOrgId = farmBusinessInfoMapper.getDidsByOrgId(lastestParam);
            if (CollUtil.isNotEmpty(didsByOrgId)) {
                dids.addAll(didsByOrgId);
            }
        }
        param.setDid(null);
        param.setGroupId(null);
        param.setDidList(dids);
        if (StringUtils.isNotEmpty(param.getModelId())) {
            param.setModelIds(Arrays.asList(param.getModelId().split(",")));
        }
        Date startDate = DateUtil.parse(param.getStartTime(), "yyyy-MM-dd");
        Date endDate = DateUtil.parse(param.getEndTime(), "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);

        List<FarmStatisticsInfo> result2 = new ArrayList<>();
        // Runs in sequence, so one param object can be reused, with its table name reset on every
        // pass. The table prefix is farm_month_ with the full yyyyMMdd suffix, and every day in
        // the range is tried.
        do {
            try {
                String tableName = DateUtil.format(cal.getTime(), "yyyyMMdd");
                param.setTableName(StrUtil.format("farm_month_{}", tableName));
                if (farmAlarmMapper.selectCountTable(param.getTableName()) > 0) {
                    List<FarmStatisticsInfo> dayresult = farmBusinessInfoMapper.getStatisticsInfoModelDay(param);
                    if (dayresult != null) {
                        dayresult.forEach(d -> {
                            // tableName holds only the yyyyMMdd suffix, and that suffix is what
                            // each row gets as its day.
                            d.setDay(tableName);
                            d.setMileage(d.getMileage() == null ? 0.0 : d.getMileage());
                            d.setJobArea(d.getJobArea() == null ? 0.0 : d.getJobArea());
                            d.setJobTime(d.getJobTime() == null ? 0L : d.getJobTime());
                            d.setGroupId(groupId);
                            result2.add(d);
                        });
                    }
                } else {
                    log.warn("{}", param.getTableName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1);
        } while (!cal.getTime().after(endDate));

        return result2;
    }

    @Override
    public FarmStatisticsInfo getMonthStatistics(StatisticsInfoParam param) {
        return farmBusinessInfoMapper.getMonthStatistics(param);
    }

    @Override
    public Map<String, Object> getStatisticsByDateInterval(StatisticsByDateIntervalParams params) {
        // Builds a table of dates by vehicle type. Each series lines up by index with dateList.
        DateTime startTime = DateUtil.parse(params.getStartTime(), "yyyy-MM-dd");
        DateTime endTime = DateUtil.parse(params.getEndTime(), "yyyy-MM-dd");
        List<String> dateList = new ArrayList<>();
        Set<String> vehicleTypeNameSet = Collections.synchronizedSet(new HashSet<>());
        Map<String, FarmStatisticsInfo> cache = new ConcurrentHashMap<>();
        List<StatisticsByDateIntervalResult> infoList = new ArrayList<>();
        // The range is inclusive, with at least one date.
        do {
            String date = startTime.toString("yyyyMMdd");
            dateList.add(date);
            startTime = startTime.offset(DateField.DAY_OF_MONTH, 1);
        } while (!startTime.after(endTime));

        dateList.parallelStream().forEach((date) -> {
            String tableName = StrUtil.format("farm_day_{}", date);
            List<FarmStatisticsInfo> list;
            try {
                // Here the existence check uses farmBusinessInfoMapper, not farmAlarmMapper.
                if (farmBusinessInfoMapper.selectCountTable(tableName) > 0) {
                    log.info("mysql read start");
                    list = farmBusinessInfoMapper.getStatisticsGroupByVehicleType(tableName, params.getGroupId());
                    log.info("mysql read end, {}, {}", list.size(), tableName);
                    for (FarmStatisticsInfo farmStatisticsInfo1 : list) {
                        String vehicleTypeName1 = farmStatisticsInfo1.getVehicleTypeName();
                        vehicleTypeNameSet.add(vehicleTypeName1);
                        // The key "date_typeName" lets the loop below look up one row per date and
                        // type without any ordering between the parallel tasks. If a table returns
                        // two rows with the same type name, the later one replaces the first.
                        cache.put(StrUtil.format("{}_{}", date, vehicleTypeName1), farmStatisticsInfo1);
                    }
                }
            } catch (Exception e) {
                // A failing table is logged by name and skipped. Every type then shows 0.0 for
                // that date.
                log.info("查询数据库有误{}", tableName);
            }
        });

        List<Map<String, Object>> showAreaData = new ArrayList<>();
        List<Map<String, Object>> showJobTimeData = new ArrayList<>();
        List<Map<String, Object>> showMileageData = new ArrayList<>();
        // Series for all three metrics are built in the same pass, so the chart lists and infoList
        // share the set's iteration order, whatever that order is.
        for (String vt : vehicleTypeNameSet) {
            StatisticsByDateIntervalResult result = new StatisticsByDateIntervalResult();
            result.setName(vt);
            result.setJobAreaList(new ArrayList<>());
            result.setJobTimeList(new ArrayList<>());
            result.setMileageList(new ArrayList<>());

            // Gaps are filled with 0.0. With dates [d1, d2, d3] and type T found only on d2 with
            // area 5.0, T's area list is [0.0, 5.0, 0.0].
            for (String day : dateList) {
                FarmStatisticsInfo farmStatisticsInfo = cache.get(StrUtil.format("{}_{}", day, vt));
                if (ObjectUtil.isNotNull(farmStatisticsInfo)) {
                    result.getJobAreaList().add(farmStatisticsInfo.getJobArea() == null ? 0.0 : farmStatisticsInfo.getJobArea());
                    // getJobTime is a Long, but the ternary with 0.0 promotes it to double, so
                    // this list holds doubles like the other two.
                    result.getJobTimeList().add(farmStatisticsInfo.getJobTime() == null ? 0.0 : farmStatisticsInfo.getJobTime());
                    result.getMileageList().add(farmStatisticsInfo.getMileage() == null ? 0.0 : farmStatisticsInfo.getMileage());
                } else {
                    result.getJobAreaList().add(0.0);
                    result.getJobTimeList().add(0.0);
                    result.getMileageList().add(0.0);
                }
            }

            // Each map is one named line series, smoothed, whose data is the per-date list for
            // that type.
            Map<String, Object> areaDataMap = new HashMap<>();
            areaDataMap.put("name", vt);
            areaDataMap.put("type","line");
            areaDataMap.put("data",result.getJobAreaList());
            areaDataMap.put("smooth",true);
            showAreaData.add(areaDataMap);

            Map<String, Object> jobTimeDataMap = new HashMap<>();
            jobTimeDataMap.put("name", vt);
            jobTimeDataMap.put("type","line");
            jobTimeDataMap.put("data",result.getJobTimeList());
            jobTimeDataMap.put("smooth",true);
            showJobTimeData.add(jobTimeDataMap);

            Map<String, Object> mileageDataMap = new HashMap<>();
            mileageDataMap.put("name", vt);
            mileageDataMap.put("type","line");
            mileageDataMap.put("data",result.getMileageList());
            mileageDataMap.put("smooth",true);
            showMileageData.add(mileageDataMap);

            infoList.add(result);
        }

        // TypeList, Datelist, DataList and the three entries of VehicleShowData all derive from
        // the same type set and date list.
        Map<String,Object> result = new HashMap<>();
        result.put("TypeList", vehicleTypeNameSet);
        result.put("Datelist",dateList);
        result.put("DataList",infoList);
        Map<String,Object> chartMap = new HashMap<>();
        chartMap.put("ShowAreaData",showAreaData);
        chartMap.put("ShowTimeLenData",showJobTimeData);
        chartMap.put("ShowMileageData",showMileageData);
        result.put("VehicleShowData",chartMap);

        return result;
    }

    @Override
    public FarmStatisticsInfo getYearStatisticsByVehicleType(YearStatisticsParams params) {
        // time must be all digits; null, empty or other input logs a warning and returns null
        // before any table name is built.
        if (!StringUtils.isNumeric(params.getTime())) {
            log.warn("invalid time: {}", params.getTime());
            return null;
        }
        String tname = StrUtil.format("farm_year_{}", params.getTime());
        List<String> vehicleTypeList = Lists.newArrayList();
        // Comma-separated types become a list; when none are given, the mapper receives an empty
        // list, not null.
        if (StrUtil.isNotEmpty(params.getVehicleTypes())) {
            vehicleTypeList.addAll(Arrays.asList(params.getVehicleTypes().split(",")));
        }
        return farmBusinessInfoMapper.getYearStatisticsByVehicleType(tname, params.getGroupId(), vehicleTypeList);
    }
}
