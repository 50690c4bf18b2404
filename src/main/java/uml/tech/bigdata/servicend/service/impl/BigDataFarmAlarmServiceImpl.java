/*
 * Answers alarm queries for one device id: today's alarms come from Redis string keys, while
 * history comes from the HBase table alarm, whose row keys begin with did_ followed by a
 * timestamp. Each history query builds a SQL-like string with descending row-key bounds, runs it
 * through HbaseUtil.select and maps every returned column map onto a FarmAlarms, setting the alarm
 * name from AlarmSdk when it has one. Paging works by returning each row's rowKey, so a caller can
 * pass the last one into the next call. All row-key bounds pass through rowKeyLiteral before being
 * quoted into the query.
 */
package uml.tech.bigdata.servicend.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.ValueOperations;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.stereotype.Service;

import sunyu.toolkit.hbase.util.HbaseTool;

import uml.tech.bigdata.sdkconfig.AlarmSdk;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;
import uml.tech.bigdata.servicend.constant.HbaseConstant;
import uml.tech.bigdata.servicend.mapper.FarmAlarmMapper;
import uml.tech.bigdata.servicend.pojo.FarmAlarms;
import uml.tech.bigdata.servicend.service.IBigDataFarmAlarm;
import uml.tech.bigdata.servicend.service.IFarmBusinessInfoService;
import uml.tech.bigdata.servicend.util.HbaseUtil;

@Service("bigDataFarmAlarmService")
public class BigDataFarmAlarmServiceImpl implements IBigDataFarmAlarm {
    final StringRedisTemplateExt stringRedisTemplateExt;
    ZSetOperations<String, String> stringZSetOperations;
    HashOperations<String, String, String> stringHashOperations;
    ValueOperations<String, String> stringValueOperations;
    final IFarmBusinessInfoService farmBusinessInfoService;
    final HbaseUtil hbaseUtil;
    private FarmAlarmMapper farmAlarmMapper;
    final AlarmSdk alarmSdk;


    public BigDataFarmAlarmServiceImpl(@Qualifier("cluster") StringRedisTemplateExt stringRedisTemplateExt, IFarmBusinessInfoService farmBusinessInfoService, HbaseUtil hbaseUtil, FarmAlarmMapper farmAlarmMapper, AlarmSdk alarmSdk) {
        this.stringRedisTemplateExt = stringRedisTemplateExt;
        this.stringValueOperations = stringRedisTemplateExt.opsForValue();
        this.farmBusinessInfoService = farmBusinessInfoService;
        this.hbaseUtil = hbaseUtil;
        this.farmAlarmMapper = farmAlarmMapper;
        this.alarmSdk = alarmSdk;
    }

    /**
     * 获取redis中今日报警
     * @param did
     * @return
     */
    @Override
    public List<FarmAlarms> getTodayAlarms(String did) {
        // Matches keys of the form farm:alarm:<did>:<code>:<yyyyMMdd>..., so for did D1 and code
        // C7 a key splits on ':' into farm, alarm, D1, C7 and the date part, which is why kk[3] is
        // read as the alarm code; a did containing ':' would shift these positions.
        String redisKey = StrUtil.format("{}:{}:*:{}*", "farm:alarm", did,
                DateTime.now().toString("yyyyMMdd"));
        List<String> keys = new ArrayList<>(stringRedisTemplateExt.keys(redisKey));
        // multiGet returns values in the same order as the keys, so index i pairs each key with
        // its value; a key that expires between the two calls comes back null and is skipped
        // below.
        List<String> alarmInfos = stringValueOperations.multiGet(keys);
        List<FarmAlarms> resList = new ArrayList<>();
        for (int i = 0; i < alarmInfos.size(); i++) {
            String k = keys.get(i);
            String v = alarmInfos.get(i);
            if (StrUtil.isNotBlank(v)) {
                String[] kk = k.split(":");
                String code = kk[3];
                // The value holds six underscore-separated fields: start time, start lon, start
                // lat, end time, end lon and end lat; a value with fewer than six fields throws
                // ArrayIndexOutOfBoundsException.
                String[] vv = v.split("_");
                FarmAlarms fa = new FarmAlarms();
                fa.setAlarmCode(kk[3]);
                fa.setStartTime(vv[0]);
                fa.setStartLon(vv[1]);
                fa.setStartLat(vv[2]);
                fa.setEndTime(vv[3]);
                fa.setEndLon(vv[4]);
                fa.setEndLat(vv[5]);
                // The name is set only when AlarmSdk returns a non-empty one; otherwise the alarm
                // name is left untouched.
                String name = alarmSdk.getName(code);
                if(StrUtil.isNotEmpty(name)){
                    fa.setAlarmName(name);
                }
                resList.add(fa);
            }
        }
        //结束时间升序
        Collections.sort(resList, new Comparator<FarmAlarms>() {
            @Override
            public int compare(FarmAlarms o1, FarmAlarms o2) {
                // End times are compared as strings, so the order is lexical; split never yields
                // null, so this cannot hit a null end time.
                return o1.getEndTime().compareTo(o2.getEndTime());
            }
        });
        return resList;
    }

    /**
     * 根据did和rowkey获取最接近的历史报警信息(倒序查找历史报警)
     * @param did
     * @param rowkey
     * @return
     */
    @Override
    public List<FarmAlarms> getAlarmsNearest(String did, String rowkey, Integer pageSize) {
        if (rowkey != null && !rowkey.equals("")) {
            //如果传了rowkey，则作为第二次查询的起点，起点时间进行-1，防止rowkey分割字符的影响，必须用大于最后一个rowkey作为起始rowkey
            rowkey = HbaseTool.lastCharAsciiSubOne(rowkey);
        }
        //倒序扫描：起点为did_9末字符+1，终点为did_0末字符-1，覆盖该did的所有行
        String startRowKey = HbaseTool.lastCharAsciiAddOne(StrUtil.format("{}_{}", did, "9"));
        // For did D1 this gives start D1_: and stop D1_/, because ':' follows '9' and '/' precedes
        // '0' in ASCII, which brackets every key D1_ followed by a digit.
        String stopRowKey = HbaseTool.lastCharAsciiSubOne(StrUtil.format("{}_{}", did, "0"));

        //传了rowkey时从该位置继续查询
        if (StrUtil.isNotEmpty(rowkey)) {
            startRowKey = rowkey;
        }
        // Null becomes HbaseConstant.PAGESIZE_DEFAULT and anything above PAGESIZE_LIMIT is cut to
        // the limit; smaller values, including zero or negative ones, pass through unchanged.
        pageSize = (pageSize == null) ? HbaseConstant.PAGESIZE_DEFAULT : (pageSize > HbaseConstant.PAGESIZE_LIMIT ? HbaseConstant.PAGESIZE_LIMIT : pageSize);
        // With pageSize 100 this yields select * from alarm#f where startRowKey = 'D1_:' and
        // stopRowKey='D1_/' order by rowKey desc limit 100; the desc order is why the start bound
        // is the higher key.
        String sql = StrUtil.format("select * from {}#{} where startRowKey = '{}' and stopRowKey='{}' order by rowKey desc limit {}",
                "alarm", "f",
                rowKeyLiteral(startRowKey), rowKeyLiteral(stopRowKey), pageSize);
        List<Map<String, String>> select = hbaseUtil.select(sql, null);
        List<FarmAlarms> res = new ArrayList<>();
        for (Map<String, String> alarmMap : select) {
            String rk = alarmMap.get("rowKey");
            FarmAlarms fa = new FarmAlarms();
            // Columns missing from a row become empty strings rather than null.
            fa.setAlarmCode(alarmMap.getOrDefault("code", "").toString());
            fa.setStartTime(alarmMap.getOrDefault("startTime", "").toString());
            fa.setStartLon(alarmMap.getOrDefault("startLon", "").toString());
            fa.setStartLat(alarmMap.getOrDefault("startLat", "").toString());
            fa.setEndTime(alarmMap.getOrDefault("endTime", "").toString());
            fa.setEndLon(alarmMap.getOrDefault("endLon", "").toString());
            fa.setEndLat(alarmMap.getOrDefault("endLat", "").toString());
            String name = alarmSdk.getName(fa.getAlarmCode());
            if(StrUtil.isNotEmpty(name)){
                fa.setAlarmName(name);
            }
            // The raw rowKey is returned so the caller can pass the last one back as rowkey to
            // fetch the next page.
            fa.setRowKey(rk);
            res.add(fa);
        }
        return res;
    }

    /**
     * 获取该月份有报警的日期
     * @param did
     * @param month yyyyMM
     * @return
     */
    @Override
    public List<String> getAlarmDays(String did, String month) {
        // Parsing happens outside the per-day try block, so a month not in yyyyMM form makes the
        // whole call throw instead of returning an empty list.
        DateTime monthDate = DateUtil.parse(month, "yyyyMM");
        DateTime startTime = DateUtil.beginOfMonth(monthDate);
        DateTime endTime = DateUtil.endOfMonth(monthDate);
        List<String> list = new ArrayList<>();
        // endOfMonth ends at the last millisecond of the month while each step stays at midnight,
        // so the loop visits every calendar day once, for example 30 queries for a 30-day month.
        while (!startTime.after(endTime)) {
            try {
                String startRowKey = StrUtil.format("{}_{}{}", did, startTime.toString("yyyyMMdd"), "000000");
                String stopRowKey = StrUtil.format("{}_{}{}", did, startTime.toString("yyyyMMdd"), "235959");
                //只需判断当天是否有数据，取1条且只查rowKey即可
                String sql = StrUtil.format("select {} from {}#{} where startRowKey='{}' and stopRowKey='{}' limit 1",
                        "rowKey",
                        "alarm", "f", rowKeyLiteral(startRowKey), rowKeyLiteral(stopRowKey));
                // Any exception from this day's query is swallowed by the catch below, so that day
                // is left out and the loop moves on to the next.
                List<Map<String, String>> select = hbaseUtil.select(sql, null);
                if(CollUtil.isNotEmpty(select)){
                    list.add(startTime.toString("yyyyMMdd"));
                }
            }catch (Exception e){

            }
            startTime = DateUtil.offsetDay(startTime, 1);
        }
        //升序
        Collections.sort(list);
        return list;
    }

    /**
     * 根据日期和did，获取所有的报警详情数据，按照时间降序
     * @param did    设备号
     * @param day    日期
     * @param fixRowKey    分页查询时上一页结尾的rowKey，首次查询不传
     * @param pageSize        每页条数，不传默认100，上限100000
     * @return
     */
    @Override
    public List<FarmAlarms> getAlarmDetails(String did, String day, String fixRowKey, Integer pageSize) {
        // For did D1 and a day value d, the scan runs from above D1_d235959_ down to D1_d000000_;
        // the trailing underscore matches keys that continue after the time part.
        String endRowKey = StrUtil.format("{}_{}{}_", did, day, "000000");
        String startRowKey = StrUtil.format("{}_{}{}_", did, day, "235959");

        //如果rowKey非null且非空串,则作为第二次查询的起点,起点时间进行-1,防止rowKey分割字符的影响
        if (StrUtil.isNotEmpty(fixRowKey)) {
            fixRowKey = HbaseTool.lastCharAsciiSubOne(fixRowKey);
        }
        //倒序扫描，起点为当天最大rowKey末字符+1
        startRowKey = HbaseTool.lastCharAsciiAddOne(startRowKey);
        if (StrUtil.isNotEmpty(fixRowKey)) {
            // After the add-one step the default start is D1_d235959`, since '`' follows '_' in
            // ASCII, so every key for the day's last second sorts below it; a supplied fixRowKey
            // replaces that default entirely.
            startRowKey = fixRowKey;
        }

        // This is the same page-size clamp as in getAlarmsNearest.
        pageSize = (pageSize == null) ? HbaseConstant.PAGESIZE_DEFAULT : (pageSize > HbaseConstant.PAGESIZE_LIMIT ? HbaseConstant.PAGESIZE_LIMIT : pageSize);

        String sql = StrUtil.format("select * from {}#{} where startRowKey='{}' and stopRowKey='{}' " +
                        "order by rowKey desc limit {}",
                "alarm", "f",
                rowKeyLiteral(startRowKey), rowKeyLiteral(endRowKey), pageSize);
        List<Map<String, String>> alarms = hbaseUtil.select(sql, null);
        List<FarmAlarms> res = new ArrayList<>();
        // A null or empty result skips mapping and returns an empty list.
        if (CollUtil.isNotEmpty(alarms)){
            alarms.forEach(alarmMap ->{
                String rk = alarmMap.get("rowKey");
                FarmAlarms fa = new FarmAlarms();
                fa.setAlarmCode(alarmMap.getOrDefault("code", "").toString());
                fa.setStartTime(alarmMap.getOrDefault("startTime", "").toString());
                fa.setStartLon(alarmMap.getOrDefault("startLon", "").toString());
                fa.setStartLat(alarmMap.getOrDefault("startLat", "").toString());
                fa.setEndTime(alarmMap.getOrDefault("endTime", "").toString());
                fa.setEndLon(alarmMap.getOrDefault("endLon", "").toString());
                fa.setEndLat(alarmMap.getOrDefault("endLat", "").toString());
                String name = alarmSdk.getName(fa.getAlarmCode());
                if(StrUtil.isNotEmpty(name)){
                    fa.setAlarmName(name);
                }
                fa.setRowKey(rk);
                res.add(fa);
            });
        }
        return res;
    }

    /**
     * 校验rowKey可作为查询语句中的单引号字符串使用
     */
    private static String rowKeyLiteral(String value) {
        // Each bound is placed between single quotes in the query text, so a quote inside it would
        // end the literal early and change the query.
        if (value != null && value.indexOf('\'') >= 0) {
            throw new IllegalArgumentException("Row key must not contain a single quote");
        }
        return value;
    }
}
