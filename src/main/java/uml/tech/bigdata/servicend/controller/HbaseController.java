/*
 * Serves the /api/history POST endpoints, which read vehicle data from HBase through HbaseUtil.
 * Most endpoints pass request fields to param2Sql to build an SQL string: did, start and end time
 * formatted as yyyyMMddHHmmss, start rowkey, order, column lists and page size. They run that
 * string with select, and the paged endpoints then run a second count query built from the same
 * parameters. Each query has a canMissingColumns list: it goes to param2Sql, then is joined with
 * commas for select or count. Track rows gain converted coordinates, and work rows are summed or
 * differenced into statistics maps.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.jts.CoordTransformTool;

import uml.tech.bigdata.servicend.constant.CommonConstant;
import uml.tech.bigdata.servicend.pojo.params.CoodinatesParams;
import uml.tech.bigdata.servicend.pojo.params.CustomDetltaStatisticsParam;
import uml.tech.bigdata.servicend.pojo.params.HbaseSqlParams;
import uml.tech.bigdata.servicend.pojo.params.HistoryInfoByRowkeyParam;
import uml.tech.bigdata.servicend.pojo.params.HistoryInfoParam;
import uml.tech.bigdata.servicend.pojo.result.HbasePageResult;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.util.HbaseUtil;

@Api(tags = "历史数据")
@RestController
@RequestMapping("/api/history")
@CrossOrigin
public class HbaseController {
    Log log = LogFactory.get();

    final HbaseUtil hbaseUtil;
    /**
     * Read from the did.reversed property and passed unchanged as the fourth argument of every
     * param2Sql call here.
     */
    @Value("${did.reversed}")
    String didReversed;
    /**
     * Static, so one transformer instance is shared by all controller instances and all request
     * threads.
     */
    static CoordTransformTool coordTransformTool = CoordTransformTool.INSTANCT;
    /**
     * Used only to serialize request bodies for the start-of-request log lines; a serialization
     * failure leaves the handler as JsonProcessingException.
     */
    final ObjectMapper objectMapper;

    public HbaseController(HbaseUtil hbaseUtil, ObjectMapper objectMapper) {
        this.hbaseUtil = hbaseUtil;
        this.objectMapper = objectMapper;
    }

    @ApiOperation(value = "通用sql查询接口", notes = "通过sql语句查询hbase数据")
    @PostMapping("/getHbaseDataBySql")
    public HbasePageResult<List<Map<String, String>>> getHbaseDataBySql(@Valid @RequestBody HbaseSqlParams params) throws JsonProcessingException {
        log.info("start getHbaseDataBySql:{}", objectMapper.writeValueAsString(params));
        try {
            List<Map<String, String>> select = hbaseUtil.select(params.getSql(), params.getCanMissingColumns());
            log.info("getHbaseDataBySql:{}", "SUCCESS");
            return HbasePageResult.SUCCESS(select);
        } catch (Exception e) {
            log.error("error getHbaseDataBySql:{}", e.getMessage());
            return HbasePageResult.FAILURE(e.getMessage());
        }

    }

    @ApiOperation("查询历史轨迹")
    @PostMapping("/getHistoryInfo")
    public HbasePageResult<List<Map<String, String>>> getHistoryInfo(@Valid @RequestBody HistoryInfoParam param) throws JsonProcessingException {
        log.info("start getHistoryInfo:{}", objectMapper.writeValueAsString(param));
        //sql生成
        List<String> canMissingColumns = new ArrayList<>();
        // Null column lists become empty strings here; the same argument set is repeated for the
        // count query below, so a change to one call must be mirrored in the other.
        String sql = hbaseUtil.param2Sql("nrmv_can", "f", "",
               didReversed, param.getDid(),
                DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"), DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                param.getStartRowkey(),param.isReversed(),
                param.getReqColumns()==null?"":param.getReqColumns(),
                param.getShowColumns()==null?"":param.getShowColumns(),
                param.getPageSize(),
                canMissingColumns);
        log.info("历史轨迹sql:{},可不包含列：{}",sql,canMissingColumns);
        // The list given to param2Sql is joined into one comma-separated string for select.
        List<Map<String, String>> select = hbaseUtil.select(sql, StrUtil.join(",",canMissingColumns));
        //数据中有多个经纬度，gps，北斗，wgs84三方
        //经纬度合法性检验
        select.forEach(caninfo -> {
            // Raw coordinates come from keys 2603 (latitude) and 2602 (longitude);
            // convertCoordinate is called only when both are non-empty numbers, so rows with
            // missing or non-numeric values go out without conversion.
            String lat = caninfo.get("2603");
            String lon = caninfo.get("2602");
            if (!StrUtil.isEmpty(lat) && !StrUtil.isEmpty(lon)
                    && NumberUtil.isNumber(lat)
                    && NumberUtil.isNumber(lon)) {
                if(lat.equals("")) {
                    lat = "0";
                }
                if(lon.equals("")) {
                    lon = "0";
                }
                // Mutates the row map in place, so the converted values end up in the same objects
                // that are returned.
                convertCoordinate(caninfo, Double.parseDouble(lat), Double.parseDouble(lon));

            }
        });
        //分页
        String countSql = "";
        //todo 正序逆序。。。。如果是升序，则改变query
        if (param.isReversed()) {
            //查询数量不分倒续
            canMissingColumns.clear();
            // The list is cleared just above so this second param2Sql call starts from an empty
            // list instead of the one used by the page query; reversed is forced to false for the
            // count.
            countSql = hbaseUtil.param2Sql("nrmv_can", "f", "",
                    didReversed, param.getDid(),
                     DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"), DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                    param.getStartRowkey(),false,
                    param.getReqColumns()==null?"":param.getReqColumns(),
                    param.getShowColumns()==null?"":param.getShowColumns(),
                    param.getPageSize(),
                    canMissingColumns);
        } else {
            countSql = sql;
        }
        // Turns the page query into a count query by keeping the text from the position of the
        // first "from" in sql onward, e.g. "select a,b from t where k>'x'" becomes "select
        // count(*) from t where k>'x'"; whatever param2Sql wrote after from carries over
        // unchanged.
        countSql = StrUtil.format("select count(*) {}", countSql.substring(sql.indexOf("from")));
        log.info("查询总数sql:{}", countSql);
        // The count uses the same did, time range and column rules as the page, and is returned
        // beside the page rows.
        long total = hbaseUtil.count(countSql, StrUtil.join(",", canMissingColumns));
        log.info("start getHistoryInfo:{}", "SUCCESS");
        return HbasePageResult.SUCCESS(select, total);
    }

    @ApiOperation("根据rowKey查询can数据")
    @PostMapping("/getHistoryInfoByRowKey")
    public Result<Map<String, String>> getHistoryInfoByRowKey(@Valid @RequestBody HistoryInfoByRowkeyParam param) throws JsonProcessingException {
        log.info("start getHistoryInfoByRowKey:{}",objectMapper.writeValueAsString(param));
        Map<String, String> resultMap = hbaseUtil.get("nrmv_can", "f",
                param.getRowKey());
        log.info("getHistoryInfoByRowKey:{}", "SUCCESS");
        return Result.SUCCESS(resultMap);
    }

    @ApiOperation(value = "指令下发历史记录查询", notes = "开始时间结束时间为空时获取所有")
    @PostMapping("/getCommandsByDid")
    public HbasePageResult<List<Map<String, String>>> getCommands(@Valid @RequestBody HistoryInfoParam param) throws JsonProcessingException {
        log.info("start getCommands:{}", objectMapper.writeValueAsString(param));
        List<String> canMissingColumns = new ArrayList<>();
        String sql = hbaseUtil.param2Sql("nrmv_command", "f", "down_",
                didReversed, param.getDid(),
                DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"),
                DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                param.getStartRowkey(),param.isReversed(),
                param.getReqColumns()==null?"":param.getReqColumns(),
                param.getShowColumns()==null?"":param.getShowColumns(),
                param.getPageSize(),
                canMissingColumns);
        List<Map<String, String>> select = hbaseUtil.select(sql,StrUtil.join(",",canMissingColumns));
        String countSql = "";
        if (param.isReversed()) {
            //查询数量不分倒续
            countSql = hbaseUtil.param2Sql("nrmv_command", "f", "down_",
                    didReversed, param.getDid(),
                    DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"),
                    DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                    param.getStartRowkey(),false,
                    param.getReqColumns()==null?"":param.getReqColumns(),
                    param.getShowColumns()==null?"":param.getShowColumns(),
                    param.getPageSize(),
                    canMissingColumns);
        } else {
            countSql = sql;
        }
        // Count query derived the same way as in getHistoryInfo: select count(*) followed by the
        // tail from "from" onward.
        countSql = StrUtil.format("select count(*) {}", countSql.substring(sql.indexOf("from")));
        log.info("查询总数sql:{}", countSql);
        long total = hbaseUtil.count(countSql, StrUtil.join(",", canMissingColumns));
        log.info("getCommands:{}", "SUCCESS");
        return HbasePageResult.SUCCESS(select, total);
    }

    @ApiOperation("获取车辆历史作业数据")
    @PostMapping("/getHistoryWorkInfo")
    public HbasePageResult<List<Map<String, String>>> getHistoryWorkInfo(@Valid @RequestBody HistoryInfoParam param) throws JsonProcessingException {
        log.info("start getHistoryWorkInfo:{}", objectMapper.writeValueAsString(param));
        List<String> canMissingColumns = new ArrayList<>();
        String sql = hbaseUtil.param2Sql("nrmv_work", "f", "",
                didReversed, param.getDid(),
                DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"),
                DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                param.getStartRowkey(),param.isReversed(),
                param.getReqColumns()==null?"":param.getReqColumns(),
                param.getShowColumns()==null?"":param.getShowColumns(),
                param.getPageSize(),
                canMissingColumns);
        List<Map<String, String>> select = hbaseUtil.select(sql,StrUtil.join(",",canMissingColumns));
        String countSql = "";
        if (param.isReversed()) {
            //查询数量不分倒续
            countSql = hbaseUtil.param2Sql("nrmv_work", "f", "",
                    didReversed, param.getDid(),
                    DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"),
                    DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                    param.getStartRowkey(),false,
                    param.getReqColumns()==null?"":param.getReqColumns(),
                    param.getShowColumns()==null?"":param.getShowColumns(),
                    param.getPageSize(),
                    canMissingColumns);
        } else {
            countSql = sql;
        }
        countSql = StrUtil.format("select count(*) {}", countSql.substring(sql.indexOf("from")));
        long count = hbaseUtil.count(countSql, StrUtil.join(",", canMissingColumns));
        log.info("getHistoryWorkInfo:{}", "SUCCESS");
        return HbasePageResult.SUCCESS(select, count);
    }

    @ApiOperation("获取车辆工作合计亩数和时长")
    @PostMapping("/getHistoryWorkInfoSum")
    public Result<Map> getHistoryWorkInfoSum(@Valid @RequestBody HistoryInfoParam param) throws JsonProcessingException {
        log.info("start getHistoryWorkInfoSum:{}", objectMapper.writeValueAsString(param));
        BigDecimal areaSum = new BigDecimal(0); //作业面积
        BigDecimal mileageSum = new BigDecimal(0);//作业里程
        BigDecimal bundleWeight = new BigDecimal(0); //总捆包重量
        BigDecimal bundles = new BigDecimal(0); //总捆包数
        BigDecimal totalPlotYield = new BigDecimal(0); //总小区产量
        BigDecimal fertilizationTotal = new BigDecimal(0); //施肥总量
        BigDecimal totalDose = new BigDecimal(0); //总施药量
        BigDecimal dryingWeight = new BigDecimal(0); //成品烘干重量
        BigDecimal totalFuelConsumption = new BigDecimal(0); //总油耗
        // Accumulated in minutes as a double, from either a per-row duration or a start/end
        // timestamp pair.
        double workTime = 0; // 作业时长(分钟)

        List<String> canMissingColumns = new ArrayList<>();
        //sql生成
        String sql = hbaseUtil.param2Sql("nrmv_work", "f", "",
                didReversed, param.getDid(),
                DateUtil.format(param.getStartTime(),"yyyyMMddHHmmss"),
                DateUtil.format(param.getEndTime(),"yyyyMMddHHmmss"),
                param.getStartRowkey(),param.isReversed(),
                param.getReqColumns()==null?"":param.getReqColumns(),
                param.getShowColumns()==null?"":param.getShowColumns(),
                param.getPageSize(),
                canMissingColumns);
        log.info("查询sql:{}", sql);
        List<Map<String, String>> select = hbaseUtil.select(sql, StrUtil.join(",", canMissingColumns));
        if (CollUtil.isNotEmpty(select)) {
            for (int i = 0; i < select.size(); i++) {
                Map map = select.get(i);
                if (MapUtil.isNotEmpty(map)) {
                    //作业面积
                    Object area = map.get("4035");
                    if (area != null && NumberUtil.isNumber(area.toString())) {
                        areaSum = areaSum.add(new BigDecimal(area.toString()));
                    }
                    //总油耗
                    if (map.containsKey("4023") && NumberUtil.isNumber(map.get("4023").toString())) {
                        totalFuelConsumption = totalFuelConsumption.add(new BigDecimal(map.get("4023").toString()));
                    }
                    //累计作业时长
                    if (map.containsKey("4343") && NumberUtil.isNumber(map.get("4343").toString())) {
                        // A numeric 4343 is taken as the row's duration; only when it is absent or
                        // non-numeric does the else branch derive one from 4036 and 4037, so no
                        // row is counted twice.
                        workTime += Double.parseDouble(map.get("4343").toString());
                    }else {
                        Object startTime = map.get("4036");//开始作业时间
                        Object endTime = map.get("4037");//结束作业时间
                        if (startTime != null && endTime != null) {
                            // compute gives the minutes between two yyyyMMddHHmmss strings, or 0
                            // when parsing fails, so a bad timestamp adds nothing.
                            workTime += compute(startTime.toString(),endTime.toString());
                        }
                    }
                    //作业里程直接累加获取
                    Object totalProductionMileage=map.get("4015");
                    if(totalProductionMileage!=null&&NumberUtil.isNumber(totalProductionMileage.toString())){
                        mileageSum = mileageSum.add(new BigDecimal(totalProductionMileage.toString()));
                    }
                    //小区总产量
                    if (map.containsKey("4275") && NumberUtil.isNumber(map.get("4275").toString())) {
                        totalPlotYield = totalPlotYield.add(new BigDecimal(map.get("4275").toString()));
                    }
                    //总捆包重量
                    if (map.containsKey("4342") && NumberUtil.isNumber(map.get("4342").toString())) {
                        bundleWeight = bundleWeight.add(new BigDecimal(map.get("4342").toString()));
                    }
                    //总捆包数
                    if (map.containsKey("4213") && NumberUtil.isNumber(map.get("4213").toString())) {
                        bundles = bundles.add(new BigDecimal(map.get("4213").toString()));
                    }
                    //施肥总量
                    if (map.containsKey("4202") && NumberUtil.isNumber(map.get("4202").toString())) {
                        fertilizationTotal = fertilizationTotal.add(new BigDecimal(map.get("4202").toString()));
                    }
                    //总施药量
                    if (map.containsKey("4198") && NumberUtil.isNumber(map.get("4198").toString())) {
                        totalDose = totalDose.add(new BigDecimal(map.get("4198").toString()));
                    }
                    //成品烘干重量
                    if (map.containsKey("4341") && NumberUtil.isNumber(map.get("4341").toString())) {
                        dryingWeight = dryingWeight.add(new BigDecimal(map.get("4341").toString()));
                    }
                }
            }
        }
        // Formats with at least one integer digit and exactly two decimals: 90.5 becomes "90.50",
        // 0 becomes "0.00".
        DecimalFormat df = new DecimalFormat("######0.00");
        Map<String, Object> statisticsMap = new HashMap<>();
        // Only area is rounded (half up to two places, e.g. 12.345 becomes 12.35) and only time is
        // formatted; the other totals keep whatever scale the summed inputs had. Work time is
        // written under key 4033, although it was read from 4343, 4036 and 4037.
        statisticsMap.put("4035", areaSum.setScale(2, BigDecimal.ROUND_HALF_UP)); //总作业面积
        statisticsMap.put("4033", df.format(workTime)); //总作业时长
        statisticsMap.put("4015",mileageSum);//总作业里程
        statisticsMap.put("totalBundleWeight", bundleWeight); //捆包重量
        statisticsMap.put("totalBundles", bundles); //捆包数
        statisticsMap.put("totalFertilization", fertilizationTotal); //施肥总量
        statisticsMap.put("totalDose", totalDose); //施药总量
        statisticsMap.put("totalPlotYield", totalPlotYield); //小区总产
        statisticsMap.put("totalDryingWeight", dryingWeight); //成品烘干重量
        statisticsMap.put("totalFuelConsumption", totalFuelConsumption); //总油耗
        log.info("getHistoryWorkInfoSum:{}", "SUCCESS");
        return Result.SUCCESS(statisticsMap);
    }

    @ApiOperation("根据id查询地块点位集合")
    @PostMapping("/getCoodinatesByUUID")
    public Result<List<Map<String, String>>> getCoodinatesByUUID(@Valid @RequestBody CoodinatesParams params) throws JsonProcessingException {
        log.info("start getCoodinatesByUUID:{}", objectMapper.writeValueAsString(params));
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> info = hbaseUtil.get("nrmv_work_trail", "f", params.getUuid());
        if (MapUtil.isNotEmpty(info) && info.containsKey("total")) {
            Integer total = Integer.parseInt(info.get("total"));
            // Columns are numbered from 1 to total inclusive; a missing or empty Cn is skipped and
            // the loop goes on to the next one.
            for (int i = 1; i <= total; i++) {
                String column = info.get(StrUtil.format("{}{}", "C", i));
                if (StrUtil.isNotEmpty(column)) {
                    List<String> latlons = Arrays.asList(column.split("\\s+"));//查询结果以空格分割
                    latlons.forEach(line -> {
                                //格式：纬度,经度,3014,经度取反标志,纬度取反标志
                                if (line != null) {
                                    String[] ss = line.split(",");
                                    Map<String, String> m = new HashMap<>();
                                    //未做偏转的原始数据，校正操作和其他gps数据保持一致
                                    if(ss.length==5) {
                                        // The transform runs on the stored unsigned values; the
                                        // sign flags are applied afterwards to both the
                                        // transformed and the raw values.
                                        double[] gc = coordTransformTool.wgs2GCJ(Double.parseDouble(ss[0]), Double.parseDouble(ss[1]));
                                        //经度
                                        if (StrUtil.isNotEmpty(ss[3]) && "1".equals(ss[3])) {
                                            // Example: "45.1,126.6,12,1,0" gives 10004 = -gc[1],
                                            // 2602 = "-126.6", 10005 = gc[0], 2603 = "45.1" and
                                            // 3014 = "12".
                                            m.put("10004", String.valueOf(-gc[1])); //反转为负
                                            m.put("2602", String.valueOf(-NumberUtil.parseNumber(ss[1]).doubleValue())); //can0x2602
                                        } else {
                                            m.put("10004", String.valueOf(gc[1]));
                                            m.put("2602", ss[1]);
                                        }
                                        //纬度
                                        if (StrUtil.isNotEmpty(ss[4]) && "1".equals(ss[4])) {
                                            m.put("10005", String.valueOf(-gc[0]));
                                            m.put("2603", String.valueOf(-NumberUtil.parseNumber(ss[0]).doubleValue())); //can0x2603
                                        } else {
                                            m.put("10005", String.valueOf(gc[0]));
                                            m.put("2603", ss[0]);
                                        }
                                        m.put("3014", ss[2]);
                                        list.add(m);
                                    }
                                }
                            }
                    );
                }
            }
        }
        log.info("getCoodinatesByUUID:{}", "SUCCESS");
        return Result.SUCCESS(list);
    }

    @ApiOperation("自定义时间段(一天之内)工作亩数，工作时长，里程查询")
    @PostMapping("/getStatisticsCustomDelta_NID")
    Result<Map<String, String>> getStatisticsCustomDelta_NID(@Valid @RequestBody CustomDetltaStatisticsParam params) throws JsonProcessingException {
        log.info("start getStatisticsCustomDelta_NID:{}", objectMapper.writeValueAsString(params));
        Map<String, String> fsi = new HashMap<>();
        String showColumns = "4180,4181,4163";

        List<String> canMissingColumns = new ArrayList<>();
        String startDidSql = hbaseUtil.param2Sql("nrmv_can", "f", "",
                didReversed, params.getStartDid(),
                DateUtil.format(params.getStartTime(),"yyyyMMddHHmmss"), DateUtil.format(params.getEndTime(),"yyyyMMddHHmmss"),
                null,false,
                "",
                showColumns,
                null,
                canMissingColumns);
        List<Map<String, String>> startl = hbaseUtil.select(startDidSql, StrUtil.join(",", canMissingColumns));

        // Cleared so the end query gets its own list; the start query's list has already been used
        // by select.
        canMissingColumns.clear();
        //获取结束did数据
        String endDidSql = hbaseUtil.param2Sql("nrmv_can", "f", "",
                didReversed, params.getEndDid(),
                DateUtil.format(params.getStartTime(),"yyyyMMddHHmmss"), DateUtil.format(params.getEndTime(),"yyyyMMddHHmmss"),
                null,true,
                "",
                showColumns,
                null,
                canMissingColumns);
        List<Map<String, String>> endl = hbaseUtil.select(endDidSql, StrUtil.join(",", canMissingColumns));
        // If either side is empty there is nothing to subtract, so a FAILURE result is returned
        // instead of an empty map.
        if (startl.size() < 1||endl.size()<1) {
            return Result.FAILURE("作业记录为空");
        }
        if (CollUtil.isNotEmpty(startl) && CollUtil.isNotEmpty(endl)) {
            Map<String, String> sm = startl.get(0);
            Map<String, String> em = endl.get(0);
            if (MapUtil.isNotEmpty(sm) && MapUtil.isNotEmpty(em)) {
                //t尾数据 - 首数据
                //作业里程
                try {
                    // Each counter is subtracted on its own and only when both sides are numeric,
                    // so the map can hold any subset of the three keys; e.g. 4180 of 1250.5 at the
                    // end and 1200 at the start gives "50.5".
                    if (NumberUtil.isNumber(em.get("4180"))&&NumberUtil.isNumber(sm.get("4180"))) {
                        Double drivingMileage = Double.parseDouble(em.get("4180")) - Double.parseDouble(sm.get("4180"));
                        fsi.put("4180", String.valueOf(drivingMileage));
                    }
                    if (NumberUtil.isNumber(em.get("4181"))&&NumberUtil.isNumber(sm.get("4181"))) {
                        //存单位为亩的数据
                        Double workingArea = Double.parseDouble(em.get("4181")) - Double.parseDouble(sm.get("4181"));
                        fsi.put("4181", String.valueOf(workingArea));
                    }
                    if (NumberUtil.isNumber(em.get("4163"))&&NumberUtil.isNumber(sm.get("4163"))) {
                        // Engine time is subtracted as BigDecimal so the difference keeps exact
                        // decimals: 310.2 minus 300.1 gives "10.1", with no binary rounding noise.
                        BigDecimal engineWorkTime = new BigDecimal(em.get("4163")).subtract(new BigDecimal(sm.get("4163")));
                        fsi.put("4163", engineWorkTime.toPlainString());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
        log.info("getStatisticsCustomDelta_NID:{}", "SUCCESS");
        return Result.SUCCESS(fsi);
    }

    /**
     * Returns the minutes from startTime to endTime, both in yyyyMMddHHmmss. Milliseconds are
     * divided by 1000 with integer division before dividing by 60.0, so sub-second parts are
     * dropped: 5,430,500 ms becomes 5430 s, then 90.5 minutes. The result is negative when end
     * precedes start and 0.0 when parsing throws.
     */
    double compute(String startTime,String endTime){
        Double c = 0.0;
        try {
            Date startd = DateUtil.parse(startTime, "yyyyMMddHHmmss");
            Date endd = DateUtil.parse(endTime, "yyyyMMddHHmmss");
            c = (endd.getTime() - startd.getTime()) / 1000 / 60.0;
        }catch (Exception ignored){}
        return c;
    }

    /**
     * Collects group 1 of each match of CommonConstant.ADDRESS_REG, takes the first one, and
     * replaces every occurrence of that text in content with "*****"; with no match, content is
     * returned unchanged.
     */
    public String matchContent(String content) {

        List<String> allGroup1 = ReUtil.findAllGroup1(CommonConstant.ADDRESS_REG, content);
        if (allGroup1.size() > 0) {
            return content.replace(allGroup1.get(0), "*****");
        }

        return content;
    }

    /**
     * Writes two converted forms of one lat/lon pair into map as strings: the wgs2GCJ result under
     * 10005 (index 0) and 10004 (index 1), and the wgs2BD09 result under 10002 (index 0) and 10001
     * (index 1). Existing values under these four keys are overwritten; other keys, such as the
     * raw 2602 and 2603, are not touched.
     */
    public void convertCoordinate(Map map, Double lat, Double lon) {
        double[] gc = coordTransformTool.wgs2GCJ(lat, lon);//原始gc02g
        double[] bd = coordTransformTool.wgs2BD09(lat, lon);//原始bd09
        map.put("10005", gc[0] + "");
        map.put("10004", gc[1] + "");
        map.put("10002", bd[0] + "");
        map.put("10001", bd[1] + "");
    }
}
