/*
 * Serves REST endpoints under /api/realtime that report live device state, read mostly from Redis.
 * Each request first resolves device ids (dids) in one of three ways: from a comma-separated
 * request field, from the FarmBusinessInfoMapper by organisation, or by scanning the Redis set
 * nrmv:device:org in getDidsByOrgPath. Online checks keep the dids that are members of the sorted
 * set farm:session with a score inside a time window. Snapshot endpoints read per-did JSON
 * strings, parse them into string maps, add transformed coordinates through convertCoordinate and
 * may trim columns through showColumns. The Redis template, its sorted-set view, the mapper and
 * the static coordinate tool are shared across requests, while collections filled from parallel
 * streams are created per request.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.BooleanUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.redis.core.BoundSetOperations;
import org.springframework.data.redis.core.Cursor;
import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.ScanOptions;
import org.springframework.data.redis.core.ZSetOperations;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import sunyu.toolkit.jts.CoordTransformTool;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;
import uml.tech.bigdata.servicend.mapper.FarmBusinessInfoMapper;
import uml.tech.bigdata.servicend.pojo.params.FarmBusinessInfoParams;
import uml.tech.bigdata.servicend.pojo.params.FarmStatisticsParams;
import uml.tech.bigdata.servicend.pojo.params.LastestInfoParam;
import uml.tech.bigdata.servicend.pojo.params.LastestWorkInfoParam;
import uml.tech.bigdata.servicend.pojo.params.OnlineStatusDidsParam;
import uml.tech.bigdata.servicend.pojo.params.OnlineStatusParam;
import uml.tech.bigdata.servicend.pojo.result.OnlineStatusResult;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.service.IAddressService;
import uml.tech.bigdata.servicend.util.HbaseUtil;

@Api(tags = "实时状态")
@RestController
@RequestMapping("/api/realtime")
@CrossOrigin
public class RedisController {

    Log log = LogFactory.get();

    final StringRedisTemplateExt stringRedisTemplateExt;
    final ZSetOperations<String, String> stringZSetOperations;
    final HashOperations<String,String,String> stringHashOperations;
    final FarmBusinessInfoMapper farmBusinessInfoMapper;
    final IAddressService addressService;
    final HbaseUtil hbaseUtil;
    final ObjectMapper objectMapper;

    /**
     * One static transformer is shared by all requests. convertCoordinate and getLastPosition take
     * their wgs2GCJ results from it, and convertCoordinate also takes wgs2BD09 results.
     */
    static CoordTransformTool coordTransformTool = CoordTransformTool.INSTANCT;

    /**
     * Spring injects the template qualified as cluster. The sorted-set and hash operation views
     * are taken from it once here, so every request reuses them.
     */
    public RedisController(@Qualifier("cluster") StringRedisTemplateExt stringRedisTemplateExt, FarmBusinessInfoMapper farmBusinessInfoMapper, IAddressService addressService, HbaseUtil hbaseUtil, ObjectMapper objectMapper) {
        this.stringRedisTemplateExt = stringRedisTemplateExt;
        this.stringZSetOperations = stringRedisTemplateExt.opsForZSet();
        this.stringHashOperations = stringRedisTemplateExt.opsForHash();
        this.farmBusinessInfoMapper = farmBusinessInfoMapper;
        this.addressService = addressService;
        this.hbaseUtil = hbaseUtil;
        this.objectMapper = objectMapper;
    }

    /**
     * Returns the dids of an organisation that have a session in farm:session within the time
     * window. Here the organisation's devices come from scanning nrmv:device:org, not from the
     * mapper. An empty groupId yields a success result with count 0 and an empty list.
     */
    @ApiOperation(value = "获取组织下车辆在线状态2.0",notes = "在线不在线同时，区分工作和非工作？")
    @PostMapping("/getOnlineStatus2")
    public OnlineStatusResult getOnlineStatus2(@RequestBody OnlineStatusParam param) throws JsonProcessingException {
        log.info("start getOnlineStatus:{}",objectMapper.writeValueAsString(param));
        // Synchronized because the parallel intersection below adds to it from several threads.
        List<String> list = Collections.synchronizedList(new ArrayList<>());
        if(StringUtils.isNotEmpty(param.getGroupId())){
            List<String> dids = new ArrayList<>();
            DateTime currentTime = DateUtil.date();
            Date offsetTime = null;
            // The window starts at local midnight today when isToday is set; otherwise it reaches
            // back onlineOffset minutes from now. Math.abs makes the sign irrelevant: at 14:30, an
            // offset of 10 or -10 gives a window of 14:20 to 14:30.
            if(param.isToday()){
                offsetTime = DateUtil.date().setField(DateField.HOUR_OF_DAY, 0).setField(DateField.MINUTE, 0).setField(DateField.SECOND, 0).setField(DateField.MILLISECOND, 0);
            }else{
                offsetTime = DateUtil.offsetMinute(currentTime,-Math.abs(param.getOnlineOffset()));
            }

            Set<String> onlineDids = new HashSet<>();
            Date finalOffsetTime = offsetTime;
            // Streaming the two task numbers in parallel runs the device lookup and the Redis
            // range query at the same time. Each task fills only its own collection, so the plain
            // ArrayList and HashSet are each written by one thread. The terminal toArray makes the
            // lazy map run at all, and it waits for both tasks before the intersection reads their
            // results.
            Arrays.asList(1,2).parallelStream().map(new Function<Integer, Object>() {
                @Override
                public Object apply(Integer i) {
                    //设备号查询与在线会话查询并行执行
                    if(i == 1){
                        log.info("设备号查询开始:{}",DateUtil.date().getTime());
                        dids.addAll(getDidsByOrgPath(param.getGroupId(),param.getCascade()));
                        log.info("设备号查询结束:{}",DateUtil.date().getTime());
                    }else{
                        log.info("redis查询开始:{}",DateUtil.date().getTime());
                        // Members of farm:session whose score lies between the window start and
                        // now, both in epoch milliseconds, count as online.
                        onlineDids.addAll(stringZSetOperations.rangeByScore("farm:session", finalOffsetTime.getTime(), currentTime.getTime()));
                        log.info("redis查询结束:{}",DateUtil.date().getTime());
                    }
                    return null;
                }
            }).toArray();

            // Keeps only online dids that also belong to the organisation, skipping empty members.
            // Order in the result depends on which thread adds first, so it can differ between
            // calls.
            onlineDids.parallelStream().forEach(new Consumer<String>() {
                @Override
                public void accept(String did) {
                    if(StrUtil.isNotEmpty(did) && dids.contains(did))
                        list.add(did);
                }
            });
        }
        log.info("getOnlineStatus:{}","SUCCESS");
        return OnlineStatusResult.SUCCESS(list.size(), list);
    }

    /**
     * Returns the latest snapshot map for each device from farm:realtime:{did} JSON strings. A
     * groupId takes precedence over did, and with neither the list is empty. Columns are trimmed
     * through showColumns when showColums is given.
     */
    @ApiOperation(value = "车辆最新上报数据", notes = "")
    @PostMapping("/getLastestInfos")
    public Result getLastestInfos(@RequestBody LastestInfoParam param) throws JsonProcessingException {
        log.info("start getLastestInfos:{}",objectMapper.writeValueAsString(param));
        List<Map<String, String>> list = new ArrayList<>();
        if (StringUtils.isNotEmpty(param.getGroupId())) {
            // The organisation's devices come from the mapper, which receives the whole request
            // param.
            List<String> didsByOrgId = farmBusinessInfoMapper.getDidsByOrgId(param);
            List<String> keys = new ArrayList<>();
            if (CollUtil.isNotEmpty(didsByOrgId)) {
                didsByOrgId.forEach(did -> keys.add(StrUtil.format("farm:realtime:{}",did)));
            }

            // The keys of the returned map are not used. Each parsed snapshot is re-keyed by its
            // own did field, so a snapshot whose JSON lacks did is never matched below.
            Map<String, String> lastestinfos = stringRedisTemplateExt.mgetByKeys(keys);
            Map<String, Map<String, String>> result = new HashMap<>();
            lastestinfos.forEach((k,v)->{
                if(StrUtil.isNotEmpty(v)){
                    Map<String,String> map = null;
                    try {
                        map = objectMapper.readValue(v, new TypeReference<Map<String, String>>() {
                        });
                        // Key 2603 is read as latitude and 2602 as longitude, and coordinates are
                        // converted only when both are non-empty. A non-numeric value makes
                        // parseDouble throw NumberFormatException, which the catch below does not
                        // handle.
                        String lat = map.get("2603");
                        String lon = map.get("2602");
                        if(StrUtil.isNotEmpty(lat) && StrUtil.isNotEmpty(lon))
                            convertCoordinate(map, Double.parseDouble(lat), Double.parseDouble(lon));
                        result.put(map.get("did"),map);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Iterating the mapper's list rather than the Redis result keeps the response in
            // mapper order and gives each listed device an entry: either its snapshot or a map
            // holding only did.
            didsByOrgId.forEach(did -> {
                if(result.get(did) != null){
                    list.add(result.get(did));
                }else{
                    Map<String,String> map2 = new HashMap<>();
                    map2.put("did",did);
                    list.add(map2);
                }
            });
        }else if(StringUtils.isNotEmpty(param.getDid())){
            // A comma-separated did list is looked up with one GET per key. For example, "A,B"
            // gives two entries in that order, and duplicates are kept.
            List<String> dids = Arrays.asList(param.getDid().split(","));
            dids.forEach(did -> {
                String lastestinfo = stringRedisTemplateExt.opsForValue().get(StrUtil.format("farm:realtime:{}", did));
                Map<String,String> map2 = new HashMap<>();
                if(lastestinfo != null) {
                    try {
                        map2 = objectMapper.readValue(lastestinfo, new TypeReference<Map<String, String>>() {
                        });
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        map2.put("did",did);
                    }
                    String lat = map2.get("2603");
                    String lon = map2.get("2602");
                    if (StrUtil.isNotEmpty(lat) && StrUtil.isNotEmpty(lon))
                        convertCoordinate(map2, Double.parseDouble(lat), Double.parseDouble(lon));
                }else{
                    // A device with no stored snapshot still appears, as a did-only entry.
                    map2.put("did",did);
                }
                list.add(map2);
            });
        }
        log.info("getLastestInfos:{}","SUCCESS");
        // showColums is split on commas. getFilterIfMissing is unboxed inside showColumns, so it
        // must be set whenever columns are requested.
        if(StrUtil.isNotEmpty(param.getShowColums())){
            return Result.SUCCESS(showColumns(list, Arrays.asList(param.getShowColums().split(",")),param.getFilterIfMissing()));
        }
        return Result.SUCCESS(list);
    }

    @ApiOperation(value = "根据设备号查询车辆在线状态", notes = "")
    @PostMapping("/getOnlineStatusByDids")
    public Result<Map<String, Boolean>> getOnlineStatusBydid(@RequestBody OnlineStatusDidsParam param) throws JsonProcessingException {
        log.info("start getOnlineStatusByDids:{}",objectMapper.writeValueAsString(param));
        Map<String, Boolean> didStatusMap = Collections.synchronizedMap(new HashMap<>());

        List<String> didList = Arrays.asList(param.getDids().split(","));
        Set<String> didSet = new HashSet<>(didList);

        DateTime currentTime = DateUtil.date();
        DateTime offsetTime = DateUtil.offsetMinute(currentTime, -Math.abs(param.getOnlineOffset()));
        // A single range read; the membership checks below are then in-memory lookups on this set.
        Set<String> lastestinfos = stringZSetOperations.rangeByScore("farm:session", offsetTime.getTime(), currentTime.getTime());

        didSet.parallelStream().forEach(new Consumer<String>() {
            @Override
            public void accept(String did) {
                if(lastestinfos.contains(did)){
                    didStatusMap.put(did, true);
                }else{
                    didStatusMap.put(did, false);
                }
            }
        });
        log.info("getOnlineStatusByDids:{}","SUCCESS");
        return Result.SUCCESS(didStatusMap);
    }

    /**
     * Counts online devices of an organisation and is served at /getOnlineStatus. A fixed group id
     * compared below chooses the source. For that id with no vehicle type or model filter, the
     * sessions in the window are returned, optionally narrowed by terminal category. For any other
     * request, the mapper's business device list is intersected with the sessions.
     */
    @ApiOperation(value = "获取组织下车辆在线状态",notes = "在线不在线同时，区分工作和非工作？")
    @PostMapping("/getOnlineStatus")
    public OnlineStatusResult getOnlineStatus3(@RequestBody OnlineStatusParam param) throws JsonProcessingException {
        log.info("start getOnlineStatus:{}",objectMapper.writeValueAsString(param));
        //  如果未安装设备则判定车辆为不在线
        List<String> list = Collections.synchronizedList(new ArrayList<>());
        if(StringUtils.isNotEmpty(param.getGroupId())){
            DateTime currentTime = DateUtil.date();
            Date offsetTime = null;
            // Same window rule as getOnlineStatus2: midnight today, or onlineOffset minutes back
            // regardless of sign.
            if(param.isToday()){
                offsetTime = DateUtil.date().setField(DateField.HOUR_OF_DAY, 0).setField(DateField.MINUTE, 0).setField(DateField.SECOND, 0).setField(DateField.MILLISECOND, 0);
            }else{
                offsetTime = DateUtil.offsetMinute(currentTime,-Math.abs(param.getOnlineOffset()));
            }

            Date finalOffsetTime = offsetTime;
            // The two branches are exact complements, so one of them always runs when groupId is
            // non-empty.
            if(!"3343344923ee46c8870f22c7bee75ec6".equals(param.getGroupId()) || StrUtil.isNotEmpty(param.getVehicleTypeId()) || StrUtil.isNotEmpty(param.getVehicleModelId())){
                FarmBusinessInfoParams np = new FarmBusinessInfoParams();
                // Request fields are copied by matching property names into the mapper's own
                // parameter type, so only properties present on both classes reach the query.
                BeanUtil.copyProperties(param,np);

                List<String> dids = new ArrayList<>();
                Set<String> onlineDids = new HashSet<>();
                // Same pattern as getOnlineStatus2: toArray forces both tasks to run concurrently
                // and to finish before the intersection. Each task writes only its own collection.
                Arrays.asList(1,2).parallelStream().map(new Function<Integer, Object>() {
                    @Override
                    public Object apply(Integer i) {
                        //业务设备查询与在线会话查询并行执行
                        if(i == 1){
                            log.info("mysql查询开始:{}",DateUtil.date().getTime());
                            dids.addAll(farmBusinessInfoMapper.getBusinessInfoByParam(np));
                            log.info("mysql查询结束:{}",DateUtil.date().getTime());
                        }else{
                            log.info("redis查询开始:{}",DateUtil.date().getTime());
                            onlineDids.addAll(stringZSetOperations.rangeByScore("farm:session", finalOffsetTime.getTime(), currentTime.getTime()));
                            log.info("redis查询结束:{}",DateUtil.date().getTime());
                        }
                        return null;
                    }
                }).toArray();

                // Intersects the online sessions with the mapper's dids, dropping empty members.
                onlineDids.parallelStream().forEach(new Consumer<String>() {
                    @Override
                    public void accept(String did) {
                        if(StrUtil.isNotEmpty(did) && dids.contains(did))
                            list.add(did);
                    }
                });
            }else if("3343344923ee46c8870f22c7bee75ec6".equals(param.getGroupId()) && StrUtil.isEmpty(param.getVehicleTypeId()) && StrUtil.isEmpty(param.getVehicleModelId())){
                //该机构且未指定车辆类型和型号时，直接按在线会话统计
                Set<String> onlines= stringZSetOperations.rangeByScore("farm:session", finalOffsetTime.getTime(), currentTime.getTime());
                // A positive terminalCategory filters by the mapper's getZdjsDids list. A value of
                // 2 keeps only listed dids that are online; any other positive value keeps the
                // online dids not in the list. Null or non-positive keeps all sessions. For
                // example, sessions {A,B,C} and list [B,D] give [B] for 2 and {A,C} for 1.
                if(ObjectUtil.isNotNull(param.getTerminalCategory()) && param.getTerminalCategory() > 0){
                    List<String> zdjsDids = farmBusinessInfoMapper.getZdjsDids();
                    if(param.getTerminalCategory() == 2){
                        log.info("自动驾驶");
                        // Iterating the mapper list means a did listed twice is added twice.
                        zdjsDids.forEach(did->{
                            if(onlines.contains(did))
                                list.add(did);
                        });
                    }else{
                        log.info("远程运维");
                        onlines.removeAll(zdjsDids);
                        list.addAll(onlines);
                    }
                }else{
                    list.addAll(onlines);
                }
            }

        }
        log.info("getOnlineStatus:{},在线数量:{}","SUCCESS",list.size());
        return OnlineStatusResult.SUCCESS(list.size(), list);
    }

    @ApiOperation("车辆最后位置信息，多个设备用逗号隔开(优先使用设备号)")
    @PostMapping("/getLastPosition")
    public Result<List<Map<String, String>>> getLastPosition(@RequestBody FarmStatisticsParams params) throws JsonProcessingException {
        log.info("start getLastPosition:{}",objectMapper.writeValueAsString(params));

        List<String> didList = new ArrayList<>();
        if (StringUtils.isNotEmpty(params.getDid())) {
            didList = Arrays.asList(params.getDid().split(","));
        }else if(StringUtils.isNotEmpty(params.getGroupId())){
            // The organisation lookup is reused by building the parameter type that getDidsByOrgId
            // takes, carrying only groupId and cascade.
            LastestInfoParam p = new LastestInfoParam();
            p.setGroupId(params.getGroupId());
            p.setCascade(params.isCascade());
            didList = farmBusinessInfoMapper.getDidsByOrgId(p);
        }else {
            return Result.FAILURE("设备号和机构id不能同时为空");
        }

        List<String> realtimeInfos= new ArrayList<>();
        List<Map<String, String>> res= new ArrayList<>();
        if (didList.size() > 0) {
            List<String> keys = new ArrayList<>();
            didList.forEach(did -> keys.add(StrUtil.format("farm:realtime:{}", did)));

            // multiGet returns values in key order, with null for absent keys; the emptiness check
            // below skips those.
            realtimeInfos = stringRedisTemplateExt.opsForValue().multiGet(keys);
            for (String realtime : realtimeInfos) {
                if(StrUtil.isNotEmpty(realtime)){
                    // Unlike in the other endpoints, a malformed snapshot here is not caught, so
                    // the JsonProcessingException propagates out of the method.
                    Map<String,String> json = objectMapper.readValue(realtime,new TypeReference<Map<String,String>>(){});
                    String did = json.get("did");
                    if(StrUtil.isNotEmpty(did)){
                        Map<String, String> frtf = new HashMap<>();
                        frtf.put("did", did);
                        String lat = json.get("2603");
                        String lon = json.get("2602");
                        if(StrUtil.isNotEmpty(lat) && StrUtil.isNotEmpty(lon)) {
                            // The address service takes longitude first, then latitude.
                            String address = addressService.getAddress(lon, lat);
                            //如果有具体的经纬度就返回了
                            frtf.put("2602", lon);
                            frtf.put("2603", lat);
                            // Raw values are kept under 2602 and 2603. The wgs2GCJ pair is stored
                            // as 10005 (first element) and 10004 (second); unlike
                            // convertCoordinate, this adds no 10001 or 10002 values.
                            double[] gc = coordTransformTool.wgs2GCJ(Double.parseDouble(lat), Double.parseDouble(lon));
                            frtf.put("10005", String.valueOf(gc[0]));
                            frtf.put("10004", String.valueOf(gc[1]));
                            frtf.put("10003", address);
                            // A missing 3014 or TIME value is filled with the literal placeholder
                            // 无, so each returned entry carries both keys.
                            String gpstime = json.get("3014");
                            if (StrUtil.isNotEmpty(gpstime)) {
                                frtf.put("3014", gpstime);
                            }else{
                                frtf.put("3014","无");
                            }
                            String time = json.get("TIME");
                            if (StrUtil.isNotEmpty(time)) {
                                frtf.put("TIME", time);
                            }else{
                                frtf.put("TIME", "无");
                            }
                            res.add(frtf);
                        }
                    }

                }
            }
        }
        log.info("getLastPosition:{}","SUCCESS");
        return Result.SUCCESS(res);
    }

    @ApiOperation("获取车辆最后工作亩数时长信息")
    @PostMapping("/getLastestWorkInfo")
    public Result<List<Map<String, String>>> getLastestWorkInfo(@RequestBody LastestWorkInfoParam param) throws JsonProcessingException {
        log.info("start getLastestWorkInfo:{}",objectMapper.writeValueAsString(param));
        List<Map<String, String>> list = new ArrayList<>();

        LastestInfoParam transParam = new LastestInfoParam();
        BeanUtil.copyProperties(param,transParam);
        if (StringUtils.isNotEmpty(param.getGroupId())) {

            List<String> dids = farmBusinessInfoMapper.getDidsByOrgId(transParam);
            List<String> keys = new ArrayList<>();
            if (CollUtil.isNotEmpty(dids)) {
                dids.forEach(did -> keys.add(StrUtil.format("farm:realtime:work:{}",did)));
            }

            List<String> lastestinfos = stringRedisTemplateExt.opsForValue().multiGet(keys);

            Map<String, Map<String, String>> didRealtimes = new HashMap<>();
            // Parsed snapshots are indexed by their own did field. Values that are empty or fail
            // to parse are left out, so those devices get did-only entries below.
            lastestinfos.forEach(realtime -> {
                if(StrUtil.isNotEmpty(realtime)){
                    Map<String, String>  map = null;
                    try {
                        map = objectMapper.readValue(realtime, new TypeReference<Map<String, String>>() {
                        });
                        String lat1 = map.get("2603");
                        String lon1 = map.get("2602");
                        if(StrUtil.isNotEmpty(lat1) && StrUtil.isNotEmpty(lon1))
                            convertCoordinate(map, Double.parseDouble(lat1), Double.parseDouble(lon1));
                        didRealtimes.put(map.get("did"),map);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            });

            dids.forEach(did -> {
                if(didRealtimes.get(did) != null){
                    list.add(didRealtimes.get(did));
                }else{
                    Map<String,String> map2 = new HashMap<>();
                    map2.put("did",did.toString());
                    list.add(map2);
                }
            });
        }else if(StringUtils.isNotEmpty(param.getDid())){
            String lastestinfo = stringRedisTemplateExt.opsForValue().get(StrUtil.format("farm:realtime:work:{}", param.getDid()));
            Map<String, String> map2 = new HashMap<>();
            if(lastestinfo != null) {
                // A stored snapshot that fails to parse is not caught here and propagates as
                // JsonProcessingException.
                map2 = objectMapper.readValue(lastestinfo, new TypeReference<Map<String, String>>() {
                });
                String lat = map2.get("2603");
                String lon = map2.get("2602");

                // Only null is checked here, so an empty-string coordinate reaches parseDouble and
                // throws NumberFormatException.
                if (lat != null && lon != null)
                    convertCoordinate(map2, Double.parseDouble(lat), Double.parseDouble(lon));
            }else{
                map2.put("did",param.getDid());
            }
            list.add(map2);
        }
        log.info("getLastestWorkInfo:{}","SUCCESS");
        return Result.SUCCESS(list);
    }

    @ApiOperation("工况信息")
    @PostMapping("/lastestWorkCondition")
    public Result<List<Map<String, String>>> getLastWorkingCondition(@RequestBody LastestInfoParam param) throws JsonProcessingException {
        log.info("start getLastWorkingCondition:{}",objectMapper.writeValueAsString(param));
        List<Map<String, String>> list = new ArrayList<>();
        if(StrUtil.isNotEmpty(param.getGroupId())){
            List<String> dids = farmBusinessInfoMapper.getDidsByOrgId(param);
            List<String> keys = new ArrayList<>();
            if(CollUtil.isNotEmpty(dids)){
                dids.forEach(s -> keys.add(StrUtil.format("farm:work:status:{}",s)));
            }
            // Same re-keying as getLastestInfos: the mget keys are ignored and each parsed map is
            // stored under its own did field.
            Map<String, String> lastestinfos = stringRedisTemplateExt.mgetByKeys(keys);
            Map<String, Map<String, String>> result = new HashMap<>();
            lastestinfos.forEach((k,l)->{
                Map<String, String> map =new HashMap<>();
                if(StrUtil.isNotEmpty(l)){
                    try {
                        map = objectMapper.readValue(l, new TypeReference<Map<String, String>>() {});
                        String lat = map.get("2603");
                        String lon = map.get("2602");
                        if(lat != null && lon != null)
                            convertCoordinate(map,Double.parseDouble(lat),Double.parseDouble(lon));
                        result.put(map.get("did"), map);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                }
            });
            dids.forEach( did->{
                                if (result.get(did) != null) {
            list.add(result.get(did));
        } else {
            Map<String, String> map2 = new HashMap<>();
            map2.put("did",did.toString());
            list.add(map2);
        }
    }
    );
        }else if(StringUtils.isNotEmpty(param.getDid())){
            List<String> dids = Arrays.asList(param.getDid().split(","));
            dids.forEach(did -> {
                        String lastestinfo = stringRedisTemplateExt.opsForValue().get(StrUtil.format("farm:work:status:{}", did));
                        Map<String, String> map2 = new HashMap<>();
                        if (lastestinfo != null) {
                            try {
                                map2 = objectMapper.readValue(lastestinfo, new TypeReference<Map<String, String>>() {
                                });
                            } catch (JsonProcessingException e) {
                                e.printStackTrace();
                            }
                        }else if(!StrUtil.containsAny(did, '\'', '\\')){
                            // The row range runs from did_ plus the current time down to did_ plus
                            // a fixed earliest timestamp, both in yyyyMMddHHmmss form. The query
                            // string asks, in descending order with a limit of one, for the single
                            // newest row where 4101 or engineSpeed is non-empty.
                            String sql = StrUtil.format("select * from farm_can#can where startRowKey = '{}_{}' and stopRowKey = '{}_{}' and (4101 != '' or engineSpeed != '') order by rowKey desc limit 1",did,DateUtil.format(new Date(),"yyyyMMddHHmmss"),did,"20180101000000");
                            List<Map<String, String>> select = hbaseUtil.select(sql, null);
                            if(CollUtil.isNotEmpty(select)){
                                map2 = select.get(0);
                            }
                        }
                        // An empty map, whether from a parse failure or an empty HBase result, is
                        // dropped rather than replaced by a did-only entry.
                        if(MapUtil.isNotEmpty(map2)){
                            String lat = map2.get("2603");
                            String lon = map2.get("2602");
                            if(lat != null && lon != null)
                                convertCoordinate(map2,Double.parseDouble(lat),Double.parseDouble(lon));
                            list.add(map2);
                        }
                    }
            );
        }
        log.info("start getLastWorkingCondition:{}","SUCCESS");
        if(StrUtil.isNotEmpty(param.getShowColums())){
            return Result.SUCCESS(showColumns(list, Arrays.asList(param.getShowColums().split(",")),param.getFilterIfMissing()));
        }
        return Result.SUCCESS(list);
    }

    /**
     * Projects each map onto the requested column names. With ifmissing true, a map missing any
     * requested column is reduced to did alone; with false, whichever requested columns exist are
     * copied. For shows [a,b] and {did:1,a:x}, true gives {did:1} and false gives {did:1,a:x}.
     * Null maps are dropped, did is always written (as null when absent), and ifmissing must not
     * be null because it is unboxed.
     */
    public List<Map<String, String>> showColumns(List<Map<String, String>> res,List<String> shows,Boolean ifmissing){
        List<Map<String, String>> m = new ArrayList<>();
        res.forEach(r -> {
            if(r != null){
                Map<String,String> nr = new HashMap<>();
                if(ifmissing){
                    boolean iscontain = true;
                    for(int i =0;i< shows.size();i++){
                        if(!r.containsKey(shows.get(i))){
                            iscontain =false;
                            break;
                        }
                        nr.put(shows.get(i),r.get(shows.get(i)));
                    }
                    // Clearing undoes the columns copied before the missing one was found.
                    if(!iscontain){
                        nr.clear();
                    }
                }else {
                    for(int i =0;i< shows.size();i++){
                        if(r.containsKey(shows.get(i))) {
                            nr.put(shows.get(i), r.get(shows.get(i)));
                        }
                    }
                }

                //did字段始终添加
                nr.put("did",r.get("did"));
                m.add(nr);

            }

        });
        return m;
    }

    /**
     * Adds four string fields to the map in place: the wgs2GCJ pair under 10005 and 10004, and the
     * wgs2BD09 pair under 10002 and 10001, first element first. Existing values under those keys
     * are overwritten, and the raw 2602 and 2603 values are left untouched.
     */
    public void convertCoordinate(Map map,Double lat,Double lon){
        double[] gc = coordTransformTool.wgs2GCJ(lat, lon);
        double[] bd = coordTransformTool.wgs2BD09(lat, lon);
        map.put("10005", gc[0] + "");
        map.put("10004", gc[1] + "");
        map.put("10002", bd[0] + "");
        map.put("10001", bd[1] + "");
    }

    /**
     * Collects the dids whose member string in the Redis set nrmv:device:org matches the
     * organisation path. Each member is read as a did followed by # and more text, so the part
     * before the first # is the did; a member without # makes substring throw. With cascade true,
     * the pattern *path* matches the path anywhere; otherwise *path requires the member to end
     * with it. For example, member D1#/a/b matches path /a only with cascade.
     */
    public List<String> getDidsByOrgPath(String path, Boolean cascade){

        final BoundSetOperations<String, String> redis = stringRedisTemplateExt.boundSetOps("nrmv:device:org");

        // Synchronized because the cursor's elements are consumed by a parallel stream.
        List<String> dids = Collections.synchronizedList(new ArrayList<>());
        String match = null;
        if(BooleanUtil.isTrue(cascade))
            match = StrUtil.format("*{}*",path);
        else match = StrUtil.format("*{}",path);


        //并行处理扫描结果，取"#"之前的设备号
        try (Cursor<String> cursor = redis.scan(ScanOptions.scanOptions().count(500).match(match ).build())) {
            // SCAN walks the set incrementally with a count hint of 500, and try-with-resources
            // closes the cursor once the stream is consumed. The order of the returned dids is not
            // defined.
            cursor.stream().parallel().forEach(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    dids.add(s.substring(0,s.indexOf("#")));
                }
            });
        }

        return dids;
    }

}
