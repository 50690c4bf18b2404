/*
 * Serves farm-statistics REST endpoints under /api/statistics. Each one reads per-period tables
 * named farm_day_yyyyMMdd, farm_week_yyyyMMdd, farm_month_yyyyMM, farm_year_yyyy or
 * farm_statistics. Most handlers format a date from the request into such a name, store it with
 * setTableName on the parameter object, and hand that object to a mapper query. Several range
 * handlers first check each table with selectCountTable, then skip or zero-fill the ones that
 * fail. Range handlers build a list of table names, query them on parallel streams into
 * synchronized lists or concurrent maps, and sort afterwards by the yyyyMM or yyyyMMdd string.
 * Parallel tasks that set a table name build or copy their own parameter object first, because
 * request objects are mutated in place.
 */
package uml.tech.bigdata.servicend.controller;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import uml.tech.bigdata.servicend.entity.monthDetail.AreaData;
import uml.tech.bigdata.servicend.entity.monthDetail.DataList;
import uml.tech.bigdata.servicend.entity.monthDetail.MileageData;
import uml.tech.bigdata.servicend.entity.monthDetail.MonthDetails;
import uml.tech.bigdata.servicend.entity.monthDetail.TimeLenData;
import uml.tech.bigdata.servicend.entity.monthDetail.VehicleShowData;
import uml.tech.bigdata.servicend.mapper.FarmAlarmMapper;
import uml.tech.bigdata.servicend.mapper.FarmBusinessInfoMapper;
import uml.tech.bigdata.servicend.pojo.FarmStatisticsInfo;
import uml.tech.bigdata.servicend.pojo.params.FarmStatisticsParams;
import uml.tech.bigdata.servicend.pojo.params.GroupIdParams;
import uml.tech.bigdata.servicend.pojo.params.ModelYearStatisticsInfoParam;
import uml.tech.bigdata.servicend.pojo.params.OnlinesByDayParam;
import uml.tech.bigdata.servicend.pojo.params.StatisticsByDateIntervalParams;
import uml.tech.bigdata.servicend.pojo.params.StatisticsInfoParam;
import uml.tech.bigdata.servicend.pojo.params.YearStatisticsParams;
import uml.tech.bigdata.servicend.pojo.result.Result;
import uml.tech.bigdata.servicend.pojo.result.VehiclePosition;
import uml.tech.bigdata.servicend.service.IFarmBusinessInfoService;

@Api(tags = "离线统计")
@RestController
@RequestMapping("/api/statistics")
@CrossOrigin
public class MysqlController {

    /**
     * Hutool logger obtained for this class; handlers log a start line with the JSON-serialized
     * request, and most log a SUCCESS line before returning.
     */
    Log log = LogFactory.get();

	/**
	 * farmBusinessInfoMapper runs the statistics queries themselves, while farmAlarmMapper is used
	 * in this class only for selectCountTable, the check that gates reads of dated tables.
	 */
	final FarmBusinessInfoMapper farmBusinessInfoMapper;
	
	final FarmAlarmMapper farmAlarmMapper;
	
	final IFarmBusinessInfoService farmBusinessInfoService;
	
	/**
	 * Used only to serialize request and result objects into log lines, which is why the handlers
	 * declare JsonProcessingException.
	 */
	final ObjectMapper objectMapper;
	
	/**
	 * This is the only constructor, so Spring injects all four collaborators through it, and the
	 * final fields are set once here.
	 */
	public MysqlController(FarmBusinessInfoMapper farmBusinessInfoMapper, FarmAlarmMapper farmAlarmMapper, ObjectMapper objectMapper, IFarmBusinessInfoService farmBusinessInfoService) {
		this.farmBusinessInfoMapper = farmBusinessInfoMapper;
		this.farmAlarmMapper = farmAlarmMapper;
		this.objectMapper = objectMapper;
		this.farmBusinessInfoService = farmBusinessInfoService;
	}
	
	@ApiOperation(value = "机构机构id，时间段查询车辆类型统计信息")
	@PostMapping("/getYearStatisticsByVehicleType")
	public Result getYearStatisticsByVehicleType(@Valid @RequestBody YearStatisticsParams params) throws JsonProcessingException {
		log.info("start getYearStatisticsByVehicleType:{}", objectMapper.writeValueAsString(params));
		FarmStatisticsInfo yearStatisticsByVehicleType = farmBusinessInfoService.getYearStatisticsByVehicleType(params);
		log.info("getYearStatisticsByVehicleType:{}", "SUCCESS");
		return Result.SUCCESS(yearStatisticsByVehicleType);
	}
	
	/**
	 * Same shape as the handler above, but the service returns a free-form map, which is passed
	 * through unchanged as the payload.
	 */
	@ApiOperation(value = "机构机构id，时间段查询车辆类型统计信息")
	@PostMapping("/getStatisticsByDateInterval")
	public Result getStatisticsByDateInterval(@Valid @RequestBody StatisticsByDateIntervalParams params) throws JsonProcessingException {
		log.info("start getStatisticsByDateInterval:{}", objectMapper.writeValueAsString(params));
		Map<String, Object> statisticsByDateInterval = farmBusinessInfoService.getStatisticsByDateInterval(params);
		log.info("getStatisticsByDateInterval:{}", "SUCCESS");
		return Result.SUCCESS(statisticsByDateInterval);
	}
	
	@ApiOperation(value = "车辆最后位置信息")
	@PostMapping("/lastestVehiclePosition")
	public Result lastestVehiclePosition(@Valid GroupIdParams params) throws JsonProcessingException {
        log.info("start lastestVehiclePosition:{}", objectMapper.writeValueAsString(params));
        List<VehiclePosition> list = farmBusinessInfoMapper.getVehicleLastPosition(params.getGroupId());
        log.info("lastestVehiclePosition:{}", "SUCCESS");
        return Result.SUCCESS(list);
    }

    /**
     * A null groupId, or one without a comma, goes straight to the service in the else branch.
     * Results from several groups are concatenated without de-duplication.
     */
    @ApiOperation(value = "根据组织id,车型id,日期查询当月车型工作亩数，工作时长，里程统计")
    @PostMapping("/getStatisticsByModelDay")
    public Result<List<FarmStatisticsInfo>> getStatisticsByModelDay(@RequestBody StatisticsInfoParam param) throws JsonProcessingException {
        log.info("start getStatisticsByModelDay params:{}",objectMapper.writeValueAsString(param));

        // A value such as "a," splits to just ["a"], because String.split drops trailing empty
        // strings, but it still takes the parallel branch.
        if(param.getGroupId() != null && param.getGroupId().contains(",")){
		    final List<FarmStatisticsInfo> res  = Collections.synchronizedList(new ArrayList<FarmStatisticsInfo>());
		    List<String> groupIds = Arrays.asList(param.getGroupId().split(","));
		    // A comma-separated groupId fans out into one getStatisticsByModelDay per group on the
		    // common pool. res is synchronized because the lambdas add to it concurrently, and rows
		    // come back in completion order, not in input order.
		    groupIds.parallelStream().forEach(groupId -> {
				StatisticsInfoParam currentParam = new StatisticsInfoParam();
				// copyProperties copies every matching property, so each per-group call keeps all
				// of the request's other filters and only groupId differs.
				BeanUtils.copyProperties(param, currentParam);
				currentParam.setGroupId(groupId);
				List<FarmStatisticsInfo> list = farmBusinessInfoService.getStatisticsByModelDay(currentParam);
				res.addAll(list); 
		    });
		      
		    log.info("getStatisticsByModelDay:{}","SUCCESS");
            return Result.SUCCESS(res);
			
		} else {
			List<FarmStatisticsInfo> statisticsByModelDay = farmBusinessInfoService.getStatisticsByModelDay(param);
			
			log.info("getStatisticsByModelDay:{}","SUCCESS");
	        return Result.SUCCESS(statisticsByModelDay);
		}
    }
    
    /**
     * Returns the requested dids, or the group's dids, that have no row in any day table from
     * startTime to endTime inclusive; both dates use yyyy-MM-dd. An explicit did list takes
     * precedence over groupId, and the group's devices come from getDidsByOrgId with the cascade
     * flag.
     */
    @ApiOperation(value = "获取指定时间段内未上过设备的终端编号")
    @PostMapping("/getNotOnlineDids")
    public Result<List<String>> getNotOnlineDids(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
    	log.info("start getNotOnlineDids:{}",objectMapper.writeValueAsString(param));
    	
    	List<String> dids = new ArrayList<String>();
    	if(StrUtil.isEmpty(param.getStartTime()) || StrUtil.isEmpty(param.getEndTime())) {
    		return Result.FAILURE("开始日期和结束日期不能为空");
    	}
    	
    	if(StrUtil.isNotEmpty(param.getDid())) {
    		dids.addAll(Arrays.asList(param.getDid().split(",")));
    	} else if(StrUtil.isNotEmpty(param.getGroupId())) {
    		List<String> didlist = farmBusinessInfoMapper.getDidsByOrgId(param.getGroupId(), param.getCascade(), null);
    		if(CollUtil.isNotEmpty(didlist)) {
    			dids.addAll(didlist);
    		}
    	} else {
    		return Result.FAILURE("设备和机构信息不能同时为空");
    	}
    	
    	// did and groupId are cleared so the day queries filter by didList alone; a
    	// comma-separated modelId becomes modelIds.
    	param.setDid(null);
    	param.setGroupId(null);
    	param.setDidList(dids);
    	if(StrUtil.isNotEmpty(param.getModelId())) {
    		param.setModelIds(Arrays.asList(param.getModelId().split(",")));
    	}
    	
    	Date startDate = DateUtil.parse(param.getStartTime(),"yyyy-MM-dd");
        Date endDate = DateUtil.parse(param.getEndTime(),"yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        // Walks day by day, and each qualifying table's online rows remove their dids from dids.
        // Since didList is the same list, later days query only dids not yet seen. The loop ends
        // after endDate or once the list is empty. Example: days 1 to 3 with dids [a,b]; a is
        // online on day 1, so day 2 queries [b]; b is online on day 2, the list empties, the loop
        // stops and the result is []. With an empty list from the start, the first day is still
        // queried once.
        do {
        	try {
        		String tableName = StrUtil.format("farm_day_{}", DateUtil.format(cal.getTime(),"yyyyMMdd"));
            	param.setTableName(tableName);
            	// A dated table is read when selectCountTable finds rows in it ("> 0"); the same
            	// check is used for every dated table in this class.
            	if(farmAlarmMapper.selectCountTable(tableName) > 0) {
            		List<FarmStatisticsInfo> dayresult = farmBusinessInfoMapper.getStatisticsInfoOnline(param);
            		
            		if(dayresult != null) {
            			dayresult.forEach(d -> {
                    		String did = d.getDid();
                    		if(dids.contains(did)) {
                    			dids.remove(did);
                    		}
                    	});
            		}
            	} else {
            		log.warn("{} not exists",param.getTableName());
            	}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	// Setting DATE past the month end relies on the default lenient Calendar, which rolls
        	// the 31st plus one into day 1 of the next month.
        	cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
        	param.setDidList(dids);
        	
        } while(!cal.getTime().after(endDate) && dids.size() > 0);
        	   	
    	log.info("getNotOnlineDids:{}","SUCCESS");
        return Result.SUCCESS(dids);
    }
    
    
	@ApiOperation(value = "获取单日累计时长，亩数")
	@PostMapping(value="/getStatisticsInfo_Day")
	public Result<PageInfo> getStatisticsInfo_Day(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		log.info("start getStatisticsInfo_Day:{}", objectMapper.writeValueAsString(param));
		// Dashes are stripped before parsing as yyyyMMdd, so both yyyy-MM-dd and yyyyMMdd input
		// give the same farm_day_ table name.
		String tableName = StrUtil.format("farm_day_{}", DateUtil.format(DateUtil.parse(param.getTime().replace("-", ""), "yyyyMMdd"), "yyyyMMdd"));
		param.setTableName(tableName);
		// PageHelper.startPage applies to the next query on the current thread, so it must stay
		// directly before the mapper call; pageNum and pageSize default to 1 and 10.
		PageHelper.startPage(param.getPageNum() == null ? 1 : param.getPageNum(), param.getPageSize() == null ? 10 : param.getPageSize());
		List<FarmStatisticsInfo> statisticsInfoDay = farmBusinessInfoMapper.getStatisticsInfoDay(param);
		// PageInfo reads total and page counts from the paged list that PageHelper returned.
		PageInfo<FarmStatisticsInfo> page = new PageInfo<>(statisticsInfoDay);
		log.info("getStatisticsInfo_Day:{}","SUCCESS");
		return Result.SUCCESS(page);
	}

	@ApiOperation(value = "获取周累计时长，亩数")
	@PostMapping("/getStatisticsInfo_Week")
	public Result<PageInfo> getStatisticsInfo_Week(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		log.info("start getStatisticsInfo_Week:{}",objectMapper.writeValueAsString(param));
		// Any day maps to the table named after the first day of its week, as hutool's beginOfWeek
		// computes it, so all seven days of one week read the same farm_week_ table.
		DateTime bw = DateUtil.beginOfWeek(DateUtil.parse(param.getTime(), "yyyy-MM-dd"));
		String tableName = StrUtil.format("farm_week_{}", DateUtil.format(bw,"yyyyMMdd"));
		param.setTableName(tableName);
		PageHelper.startPage(param.getPageNum() == null ? 1 : param.getPageNum(), param.getPageSize() == null ? 10 : param.getPageSize());
		List<FarmStatisticsInfo> statisticsInfoWeek = farmBusinessInfoMapper.getStatisticsInfo(param);
		PageInfo<FarmStatisticsInfo> page = new PageInfo<>(statisticsInfoWeek);
		log.info("start getStatisticsInfo_Week:{}","SUCCESS");
		return Result.SUCCESS(page);
	}

	@ApiOperation(value = "获取月累计时长，亩数")
	@PostMapping(value="/getStatisticsInfo_Month")
	public Result<PageInfo> getStatisticsInfo_Month(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		log.info("start getStatisticsInfo_Month:{}",objectMapper.writeValueAsString(param));

		// Only year and month survive, so any day within a month resolves to the same
		// farm_month_yyyyMM table.
		String tableName = StrUtil.format("farm_month_{}", DateUtil.parse(param.getTime(), "yyyy-MM-dd").toString("yyyyMM"));
		param.setTableName(tableName);
		PageHelper.startPage(param.getPageNum() == null ? 1 : param.getPageNum(), param.getPageSize() == null ? 10 : param.getPageSize());
		List<FarmStatisticsInfo> statisticsInfoMonth = farmBusinessInfoMapper.getStatisticsInfo(param);
		PageInfo<FarmStatisticsInfo> page = new PageInfo<>(statisticsInfoMonth);
		log.info("getStatisticsInfo_Month:{}","SUCCESS");
		return Result.SUCCESS(page);
	}

	@ApiOperation(value = "获取年累计时长，亩数")
	@PostMapping(value="/getStatisticsInfo_Year")
	public Result<PageInfo> getStatisticsInfo_Year(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		log.info("start getStatisticsInfo_Year:{}",objectMapper.writeValueAsString(param));

		// Only the year of time survives in the table name, so every day of a year reads one
		// farm_year_ table.
		String tableName = StrUtil.format("farm_year_{}", DateUtil.format(DateUtil.parse(param.getTime(), "yyyy-MM-dd"),"yyyy"));
		param.setTableName(tableName);
		PageHelper.startPage(param.getPageNum() == null ? 1 : param.getPageNum(), param.getPageSize() == null ? 10 : param.getPageSize());
		List<FarmStatisticsInfo> statisticsInfoYear = farmBusinessInfoMapper.getStatisticsInfo(param);
		PageInfo<FarmStatisticsInfo> page = new PageInfo<>(statisticsInfoYear);
		log.info("getStatisticsInfo_Year:{}","SUCCESS");
		return Result.SUCCESS(page);
	}

	@ApiOperation(value = "获取总累计时长，亩数", notes = "总累计时长不需要time字段信息")
	@PostMapping(value="/getStatisticsInfo_Total")
	public Result<PageInfo> getStatisticsInfo_Total(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		log.info("start getStatisticsInfo_Total:{}",objectMapper.writeValueAsString(param));
		// The lifetime table ignores time; setOverall(true) is the flag the mapper query receives
		// for this whole-period case.
		param.setTableName("farm_statistics");
		param.setOverall(true);
		PageHelper.startPage(param.getPageNum() == null ? 1 : param.getPageNum(), param.getPageSize() == null ? 10 : param.getPageSize());
		List<FarmStatisticsInfo> statisticsInfoYear = farmBusinessInfoMapper.getStatisticsInfo(param);
		PageInfo<FarmStatisticsInfo> page = new PageInfo<>(statisticsInfoYear);
		// Logs the number of rows on the returned page, not the overall total.
		log.info("getStatisticsInfo_Total:{},{}","SUCCESS",page.getList().size());
		return Result.SUCCESS(page);
	}

	@ApiOperation(value = "当天在线车辆列表")
	@PostMapping("/getOnlinesByDay")
	public Result<List<String>> getOnlinesByDay(@RequestBody OnlinesByDayParam param) throws JsonProcessingException{
		log.info("start getOnlinesByDay:{}",objectMapper.writeValueAsString(param));
		// Day is checked before groupId, so a request missing both reports the missing date.
		if(StrUtil.isEmpty(param.getDay())) {
			log.info("getOnlinesByDay:{},{}","FAILURE", "日期不能为空");
			return Result.FAILURE("日期不能为空");
		}
		if(StrUtil.isEmpty(param.getGroupId())) {
			log.info("getOnlinesByDay:{},{}","FAILURE", "机构信息不能为空");
			return Result.FAILURE("机构信息不能为空");
		}
		
		// day must be yyyy-MM-dd; the result is whatever getDidsByParam returns for that single
		// day table.
		param.setTableName(StrUtil.format("farm_day_{}", DateUtil.format(DateUtil.parse(param.getDay(),"yyyy-MM-dd"),"yyyyMMdd")));
		List<String> dids = farmBusinessInfoMapper.getDidsByParam(param);
		log.info("getOnlinesByDay:{}","SUCCESS");
		return Result.SUCCESS(dids);
	}
	
	@ApiOperation(value = "获取组织下所有车辆工作亩数和工作时长总数")
	@PostMapping("/getStatisticsSum")
	public Result<FarmStatisticsInfo> getStatisticsSum(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		log.info("start getStatisticsSum:{}",objectMapper.writeValueAsString(param));
		// Sums over farm_statistics; didList is rebuilt from did only when did is present.
		param.setTableName("farm_statistics");
		List<String> didlist = new ArrayList<>();
		if(StrUtil.isNotEmpty(param.getDid())) {
		    didlist.addAll(Arrays.asList(param.getDid().split(",")));
		    param.setDidList(didlist);
		}
		FarmStatisticsInfo statisticsSum = farmBusinessInfoMapper.getStatisticsSum(param);
		log.info("getStatisticsSum:{}","SUCCESS");
		return Result.SUCCESS(statisticsSum);
	}

	@ApiOperation(value = "获取单日下所有车辆工作亩数和工作时长总数,多个设备号用逗号分隔")
	@PostMapping("/getStatisticsDaySum")
	public Result<FarmStatisticsInfo> getStatisticsDaySum(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		
		log.info("start getStatisticsDaySum:{}",objectMapper.writeValueAsString(param));
		
		if(StrUtil.isEmpty(param.getTime())) {
			log.info("getStatisticsDaySum:{},{}","FAILURE", "日期不能为空");
			return Result.FAILURE("日期不能为空");
		}
		
		// Uses the same dash-stripping as getStatisticsInfo_Day, so both date forms are accepted.
		String tableName = StrUtil.format("farm_day_{}", DateUtil.format(DateUtil.parse(param.getTime().replace("-", ""), "yyyyMMdd"), "yyyyMMdd"));

		param.setTableName(tableName);
		
		Long tableExit = farmBusinessInfoMapper.selectCountTable(tableName);
		// Rejects the request when the day table does not pass the same "> 0" count check used
		// elsewhere.
		if(tableExit <= 0) {
			return Result.FAILURE(StrUtil.format("数据库表不存在:{}", tableName));
		}
		
		if(StrUtil.isNotEmpty(param.getDid())) {
			param.setDidList(Arrays.asList(param.getDid().split(",")));
		}
		// Zero defaults make a day with no matching sum row still return numbers; when a row
		// exists, copyProperties overwrites these fields with its values.
		FarmStatisticsInfo f = new FarmStatisticsInfo();
		f.setJobArea(0.0);
		f.setJobTime(0L);
		f.setMileage(0.0);
		
		f.setTotalDose(0.0);
		f.setTotalBundleWeight(0.0);
		f.setTotalFertilization(0.0);
		f.setTotalBundles(0);
		f.setTotalDryingWeight(0.0);
		f.setTotalPlotYield(0.0);
		
		FarmStatisticsInfo farmStatisticsInfo = farmBusinessInfoMapper.getStatisticsDaySum(param);
		if(farmStatisticsInfo != null) {
			BeanUtils.copyProperties(farmStatisticsInfo, f);
		}
		
		log.info("getStatisticsDaySum:{}","SUCCESS");
		return Result.SUCCESS(f);
	}
	
	@ApiOperation(value = "获取月度的每天累计时长和面积")
	@PostMapping("/getStatisticsDaySumList")
	public Result<List<FarmStatisticsInfo>> getStatisticsDaySumList(@RequestBody StatisticsInfoParam param) throws JsonProcessingException{
		
		log.info("start getStatisticsDaySumList:{}",objectMapper.writeValueAsString(param));
		// One sum row per qualifying day of time's month, sorted by day. Days whose table fails
		// the check, or whose query throws, are absent from the list instead of zero-filled.
		final List<FarmStatisticsInfo> list = Collections.synchronizedList(new ArrayList<>());
		
		Date d = DateUtil.parse(param.getTime(), "yyyy-MM-dd");
		final String groupId = param.getGroupId();
		Date startd = DateUtil.beginOfMonth(d);
		Date endd = DateUtil.endOfMonth(d);
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(startd);
		
		final List<String> tableNames = new ArrayList<>();
		// The first day is always added. Later days are added while their midnight is before
		// endOfMonth and before now, so today is included and future days are not. Example: on the
		// 10th of the current month, tables for days 1 to 10 are built.
		do {
			String tableName = StrUtil.format("farm_day_{}", DateUtil.format(cal.getTime(), "yyyyMMdd"));
			tableNames.add(tableName);
			cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
		} while(cal.getTime().before(endd) && cal.getTime().before(new Date()));
		
		tableNames.parallelStream().forEach(tname -> {
			try {
				StatisticsInfoParam p = new StatisticsInfoParam();
				// Each task builds its own parameter with only cascade, groupId and did, so
				// setting the table name never touches the shared request.
				p.setCascade(param.getCascade());
				p.setGroupId(groupId);
				p.setDid(param.getDid());
				Long aLong = farmAlarmMapper.selectCountTable(tname);
				if(aLong <= 0) {
					log.warn("{} not exists", tname);
				} else {
					p.setTableName(tname);
					FarmStatisticsInfo fsi = farmBusinessInfoMapper.getStatisticsDaySum(p);
					// The third underscore-separated part is the yyyyMMdd suffix, which sorts
					// chronologically as a string and drives the sort below.
					fsi.setDay(tname.split("_")[2]);
					list.add(fsi);
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		});
		
		// Parallel adds arrive in completion order, so the list is sorted by day afterwards.
		CollUtil.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				String day1 = ((FarmStatisticsInfo) o1).getDay();
				String day2 = ((FarmStatisticsInfo) o2).getDay();
				return day1.compareTo(day2);
			}
		});
		log.info("getStatisticsDaySumList:{}","SUCCESS");

		return Result.SUCCESS(list);
	}
	
	/**
	 * Returns exactly seven rows for the seven days ending on day, oldest first; a day without a
	 * qualifying table or sum row keeps zeros. If day is missing or unparseable, the swallowed
	 * exception leaves cal at the current time, so the week ends today.
	 */
	@ApiOperation(value = "根据设备号获取当前时间往前一周设备工作信息汇总,多个设备号用逗号分隔")
	@PostMapping("/getStatisticsWeekDetails")
	public Result<List<FarmStatisticsInfo>> getStatisticsWeekDetails(@RequestBody FarmStatisticsParams params) throws JsonProcessingException {
		
		log.info("start getStatisticsWeekDetails:{}", objectMapper.writeValueAsString(params));
		
		StatisticsInfoParam param = new StatisticsInfoParam();
		param.setDid(params.getDid());
		
		List<FarmStatisticsInfo> list = new ArrayList<>();
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(DateUtil.parse(params.getDay(), "yyyy-MM-dd"));
		} catch (Exception e){}
		
		// Stepping back six days first makes the loop cover day minus six through day; the lenient
		// Calendar handles crossing into the previous month.
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 6);
		for(int i = 0; i < 7; i++) {
			
			param.setTableName(StrUtil.format("farm_day_{}",DateUtil.format(cal.getTime(), "yyyyMMdd")));
			FarmStatisticsInfo f = new FarmStatisticsInfo();
			f.setJobArea(0.0);
			f.setMileage(0.0);
			f.setJobTime(0L);
			f.setTotalDose(0.0);
			f.setTotalBundleWeight(0.0);
			f.setTotalFertilization(0.0);
			f.setTotalBundles(0);
			f.setTotalDryingWeight(0.0);
			f.setTotalPlotYield(0.0);
			// param is reused across iterations and only its table name changes;
			// getStatisticsDetail rebuilds didList from did on each pass.
			if(farmAlarmMapper.selectCountTable(param.getTableName()) > 0) {
				FarmStatisticsInfo p = getStatisticsDetail(param);
				if(p != null) {
					BeanUtils.copyProperties(p, f);
				}
			} else {
				log.warn("{} not exists", param.getTableName());
			}
			f.setDay(DateUtil.format(cal.getTime(), "yyyyMMdd"));
			list.add(f);
			cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
		}
		
		log.info("getStatisticsWeekDetails:{}", "SUCCESS");
		return Result.SUCCESS(list);
	}
	

	/**
	 * Returns twelve rows, one per month of day's year, each keyed yyyyMM and sorted. There is no
	 * table check here. Any exception, including copyProperties rejecting a null sum row, is
	 * logged as a missing table, and that row keeps its zeros.
	 */
	@ApiOperation(value = "根据设备号获取年度每月工作信息汇总")
	@PostMapping("/getStatisticsYearDetails")
	public Result<List<FarmStatisticsInfo>> getStatisticsYearDetails(@RequestBody FarmStatisticsParams params) throws JsonProcessingException {
		
		log.info("start getStatisticsYearDetails:{}", objectMapper.writeValueAsString(params));
		
		final List<FarmStatisticsInfo> list = Collections.synchronizedList(new ArrayList<>());
		String year = DateUtil.format(DateUtil.parse(params.getDay(), "yyyy-MM-dd"),"yyyy");
		
		//并发
		List<Integer> monthList = new ArrayList<Integer>();
		for(int i = 1; i <=12; i++) {
			monthList.add(i);
		}

		monthList.parallelStream().forEach(m -> {
			StatisticsInfoParam param = new StatisticsInfoParam();
			// Copies the matching properties into a fresh parameter per task, so parallel tasks
			// never share the object they set a table name on.
			BeanUtils.copyProperties(params, param);
			String month = "";
			// Pads to two digits, so month 3 gives yyyy03 and month 11 gives yyyy11, matching
			// farm_month_yyyyMM and sorting correctly.
			if(m < 10) {
				month = year + "0" + m;
			} else {
				month = year + m + "";
			}
			
			String tableName = StrUtil.format("farm_month_{}", month.trim());
			
			param.setTableName(tableName);
			
			FarmStatisticsInfo f = new FarmStatisticsInfo();
			f.setJobArea(0.0);
			f.setMileage(0.0);
			f.setJobTime(0L);
			
			f.setTotalDose(0.0);
			f.setTotalBundleWeight(0.0);
			f.setTotalFertilization(0.0);
			f.setTotalBundles(0);
			f.setTotalDryingWeight(0.0);
			f.setTotalPlotYield(0.0);
			
			try {
				FarmStatisticsInfo p = getStatisticsDetail(param);
				BeanUtils.copyProperties(p, f);
			} catch (Exception e) {
				e.printStackTrace();
				log.info("month:{} 表不存在", tableName);
			}
			f.setDay(month);
			
			list.add(f);
		});
		
		CollUtil.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				String day1 = ((FarmStatisticsInfo) o1).getDay();
				String day2 = ((FarmStatisticsInfo) o2).getDay();
				return day1.compareTo(day2);
			}
		});
		
		log.info("getStatisticsYearDetails:{}", "SUCCESS");
		return Result.SUCCESS(list);
	}
	
	@ApiOperation(value = "根据设备号获取月度每日工作信息汇总,多个设备号用逗号分隔")
	@PostMapping("/getStatisticsMonthDetails")
	public Result<List<FarmStatisticsInfo>> getStatisticsMonthDetails(@RequestBody FarmStatisticsParams params) throws JsonProcessingException {
		
		log.info("start getStatisticsMonthDetails:{}", objectMapper.writeValueAsString(params));
		
		final List<FarmStatisticsInfo> list = Collections.synchronizedList(new ArrayList<>());
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(DateUtil.parse(params.getDay(), "yyyy-MM-dd"));
		} catch (Exception e){}
		int maxDay = cal.getActualMaximum(Calendar.DATE); 
		
		String month = DateUtil.format(cal.getTime(), "yyyyMM");
		List<String> dayList = new ArrayList<>();
		for(int i = 1; i <= maxDay; i++) {
			String day = "";
			if(i < 10) {
				day = month + "0" + i;
			} else {
				day = month + i;
			}
			dayList.add(day);
		}
		
		// Each day task builds its own parameter carrying only did and that day's table name.
		dayList.parallelStream().forEach(day -> {

			StatisticsInfoParam param = new StatisticsInfoParam();
			param.setDid(params.getDid());
			param.setTableName(StrUtil.format("farm_day_{}", day));
			FarmStatisticsInfo f = new FarmStatisticsInfo();
			f.setJobArea(0.0);
			f.setMileage(0.0);
			f.setJobTime(0L);
			f.setTotalDose(0.0);
			f.setTotalBundleWeight(0.0);
			f.setTotalFertilization(0.0);
			f.setTotalBundles(0);
			f.setTotalDryingWeight(0.0);
			f.setTotalPlotYield(0.0);
			try {
				if(farmAlarmMapper.selectCountTable(param.getTableName()) > 0) {
					FarmStatisticsInfo p = getStatisticsDetail(param);
					if(p != null) {
						BeanUtils.copyProperties(p, f);
					}
				} else {
					log.warn("{} not exists", param.getTableName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			f.setDay(day);
			
			list.add(f);
		});
		
		CollUtil.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				String day1 = ((FarmStatisticsInfo) o1).getDay();
				String day2 = ((FarmStatisticsInfo) o2).getDay();
				return day1.compareTo(day2);
			}
		});
		
		log.info("getStatisticsMonthDetails:{}", "SUCCESS");
		return Result.SUCCESS(list);
		
	}

    @ApiOperation(value = "月度车型分页图")
    @PostMapping("/monthVehicleTypeDistribute")
    public Result<MonthDetails> monthVehicleTypeDistribute(@RequestBody FarmStatisticsParams params) throws JsonProcessingException {

        log.info("start getStatisticsMonthDetails:{}", objectMapper.writeValueAsString(params));
        MonthDetails monthDetails = new MonthDetails();

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtil.parse(params.getDay(), "yyyy-MM-dd"));
        } catch (Exception e){}

        List<String> vehicleTypeList = Collections.synchronizedList(new ArrayList<>()) ;
        List<String> dateList = Collections.synchronizedList(new ArrayList<>());
        //key: 车型名_日期_数据类型
        Map<String, Double> dataDetailMap = new ConcurrentHashMap<>();

        int maxDay = cal.getActualMaximum(Calendar.DATE);
        String month = DateUtil.format(cal.getTime(), "yyyyMM");
        List<Integer> list = new ArrayList<>();
        for(int i =1 ;i  <= maxDay ; i ++){
            list.add(i);
        }
        //根据日期 判断是否存在该日期的表

        list.parallelStream().forEach(dayNum ->{
                    String day = "";
            if (dayNum < 10) {
                day = month + "0" + dayNum;
            } else {
                day = month + dayNum;
            }
            String finalday = day;
            String tableName = StrUtil.format("farm_day_{}", day);
            if(farmAlarmMapper.selectCountTable(tableName) > 0) {
                List<FarmStatisticsInfo> dayInfoList = farmBusinessInfoMapper.getStatisticsGroupByVehicleType(tableName, params.getGroupId());
               dayInfoList.forEach(dayInfo -> {
                   //数据类型: 1 工作时长, 2 里程, 3 工作面积
                    dataDetailMap.put(StrUtil.format("{}_{}_{}",dayInfo.getVehicleTypeName(), finalday, 1), dayInfo.getJobTime() + 0.0);
                    dataDetailMap.put(StrUtil.format("{}_{}_{}",dayInfo.getVehicleTypeName(), finalday,2), dayInfo.getMileage());
                    dataDetailMap.put(StrUtil.format("{}_{}_{}",dayInfo.getVehicleTypeName(), finalday,3), dayInfo.getJobArea());
                    // The check-then-add must be atomic across parallel tasks; synchronizedList
                    // locks on itself, so this block also excludes its own add calls. Type names
                    // end up in first-seen order, which can vary between runs.
                    synchronized (vehicleTypeList) {
                        if(!vehicleTypeList.contains(dayInfo.getVehicleTypeName())){
                            vehicleTypeList.add(dayInfo.getVehicleTypeName());
                        }
                    }
                });

            } else {
                log.warn("{} not exists", tableName);
            }
            //插入该日期
            dateList.add(day);
        });

        // Days arrive in completion order; fixed-width yyyyMMdd strings sort chronologically.
        dateList.sort(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        List<DataList> dataList = new ArrayList<>();

        //柱状图数据装载

        VehicleShowData vehicleShowData =new VehicleShowData();
        vehicleShowData.setShowAreaData(new ArrayList<>());
        vehicleShowData.setShowMileageData(new ArrayList<>());
        vehicleShowData.setShowTimeLenData(new ArrayList<>());
        // For each type name, three series are filled in dateList order, and each DataList and its
        // area, mileage and time-length entries are built from those same lists.
        vehicleTypeList.forEach( vehicleTypeName -> {
            DataList dataInfo = new DataList();
            dataInfo.setName(vehicleTypeName);
            List<Double> timeDateList = new ArrayList<>();
            List<Double> mileageDataList = new ArrayList<>();
            List<Double> areaDateList = new ArrayList<>();
            dateList.forEach( date ->{
                // A lookup falls back to 0.0 when the type had no row that day, keeping every
                // series as long as dateList.
                timeDateList.add(dataDetailMap.get(StrUtil.format("{}_{}_{}", vehicleTypeName, date, 1)) == null ?
                        0.0 : dataDetailMap.get(StrUtil.format("{}_{}_{}", vehicleTypeName, date, 1)));
                mileageDataList.add(dataDetailMap.get(StrUtil.format("{}_{}_{}",vehicleTypeName,date,2)) == null ?
                        0.0 : dataDetailMap.get(StrUtil.format("{}_{}_{}",vehicleTypeName,date,2)));
                areaDateList.add(dataDetailMap.get(StrUtil.format("{}_{}_{}",vehicleTypeName,date,3)) == null ?
                        0.0 : dataDetailMap.get(StrUtil.format("{}_{}_{}",vehicleTypeName,date,3)));
            } );

            dataInfo.setTimeData(timeDateList);
            dataInfo.setMileageData(mileageDataList);
            dataInfo.setAreaData(areaDateList);
            dataList.add(dataInfo);

            AreaData areaData = new AreaData();
            areaData.setName(vehicleTypeName);
            areaData.setData(areaDateList);
            vehicleShowData.getShowAreaData().add(areaData);

            MileageData mileageData = new MileageData();
            mileageData.setName(vehicleTypeName);
            mileageData.setData(mileageDataList);
            vehicleShowData.getShowMileageData().add(mileageData);

            TimeLenData timeLenData = new TimeLenData();
            timeLenData.setName(vehicleTypeName);
            timeLenData.setData(timeDateList);
            vehicleShowData.getShowTimeLenData().add(timeLenData);
        });

        monthDetails.setTypeList(vehicleTypeList);
        monthDetails.setDateList(dateList);
        monthDetails.setDataList(dataList);
        monthDetails.setVehicleShowData(vehicleShowData);
        log.info("getStatisticsMonthDetails:{}", "SUCCESS");
        return Result.SUCCESS(monthDetails);
    }

	
	/**
	 * Sums each did's figures over every day table from startTime to endTime inclusive
	 * (yyyy-MM-dd), keyed by did. A day whose table fails the check, or whose query throws,
	 * contributes nothing.
	 */
	@ApiOperation(value = "自定义时间段查询统计信息(精确到天)")
	@PostMapping("/getStatisticsInfo_Range")
	public Result<List> getStatisticsInfo_range(@RequestBody StatisticsInfoParam param) throws JsonProcessingException {
		log.info("start getStatisticsInfo_range:{}",objectMapper.writeValueAsString(param));
		
		List<String> dids = new ArrayList<>();
		if(StrUtil.isNotEmpty(param.getDid())) {
			dids.addAll(Arrays.asList(param.getDid().split(",")));
		}
		
		// did is cleared and replaced by didList, so each copied parameter filters by the list
		// alone.
		param.setDid(null);
		if(CollUtil.isNotEmpty(dids)) {
			param.setDidList(dids);
		}
		
		final Map<String,Map<String, Object>> map =new ConcurrentHashMap<>();
    	Date startDate = DateUtil.parse(param.getStartTime(),"yyyy-MM-dd");
        Date endDate = DateUtil.parse(param.getEndTime(),"yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        
        //开始精确到天之间的日期
        final List<String> tableNames = new ArrayList<>();
        // The day loop is inclusive; start day 1 and end day 3 give three table names.
        do {
        	tableNames.add(StrUtil.format("farm_day_{}", DateUtil.format(cal.getTime(),"yyyyMMdd")));
        	cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
        } while(!cal.getTime().after(endDate));
        
        tableNames.parallelStream().forEach(tname -> {
        	
        	StatisticsInfoParam currentParam = new StatisticsInfoParam();
        	BeanUtils.copyProperties(param, currentParam);
        	currentParam.setTableName(tname);
        	try {

				if(farmAlarmMapper.selectCountTable(currentParam.getTableName()) > 0) {
					List<FarmStatisticsInfo> result = farmBusinessInfoMapper.getStatisticsInfoDay(currentParam);
					
					result.forEach(f -> {
						if(f != null) {
							// get-modify-put on the shared map is a compound step, so the lock
							// keeps two days' rows for one did from overwriting each other's
							// totals. Example: did a with area 2.0 on one day and 3.0 on another
							// ends at 5.0.
							synchronized (map) {
								Map<String, Object> r = map.get(f.getDid());
								if(r == null) {
									r = new HashMap<>();
								}
								r.put("4035", (Double)r.getOrDefault("4035", 0.0) + (f.getJobArea() == null ? 0.0 : f.getJobArea())); //工作面积
								// The long job time is added to a running Double, so the stored
								// time total is a Double; totalBundles stays an Integer.
								r.put("4033", (Double)r.getOrDefault("4033", 0.0) + (f.getJobTime() == null ? 0L : f.getJobTime())); //工作时长
								r.put("4426", (Double)r.getOrDefault("4426", 0.0) + (f.getMileage() == null ? 0.0 : f.getMileage())); //总里程

								r.put("totalDryingWeight", (Double)r.getOrDefault("totalDryingWeight", 0.0) + (f.getTotalDryingWeight() == null ? 0.0 : f.getTotalDryingWeight()));
								r.put("totalBundleWeight", (Double)r.getOrDefault("totalBundleWeight", 0.0) + (f.getTotalBundleWeight() == null ? 0.0 : f.getTotalBundleWeight()));
								r.put("totalBundles", (Integer)r.getOrDefault("totalBundles", 0) + (f.getTotalBundles() == null ? 0 : f.getTotalBundles()));
								
								r.put("totalDose", (Double)r.getOrDefault("totalDose", 0.0) + (f.getTotalDose() == null ? 0.0 : f.getTotalDose()));
								r.put("totalFertilization", (Double)r.getOrDefault("totalFertilization", 0.0) + (f.getTotalFertilization() == null ? 0.0 : f.getTotalFertilization()));
								r.put("totalPlotYield", (Double)r.getOrDefault("totalPlotYield", 0.0) + (f.getTotalPlotYield() == null ? 0.0 : f.getTotalPlotYield()));
								r.put("did", f.getDid());
								
								map.put(f.getDid(), r);
							}
						}
					});
					
				} else {
					log.warn("{} not exists", currentParam.getTableName());
				}
            	
			} catch (Exception e) {
				e.printStackTrace();
			}
        });
		
		return Result.SUCCESS(Arrays.asList(map.values()));
	}

    @ApiOperation(value = "根据组织id,日期查询当月车型工作亩数，工作时长，里程统计")
    @PostMapping("/getStatisticsGroupByModel")
    public Result<Map<String, FarmStatisticsInfo>> getStatisticsGroupByModel(@RequestBody StatisticsInfoParam params) throws JsonProcessingException {

        log.info("start getStatisticsGroupByModel:{}",objectMapper.writeValueAsString(params));

        if (StrUtil.isNotEmpty(params.getModelId())) {
            params.setModelIds(Arrays.asList(params.getModelId().split(",")));
        }

        Calendar cal = Calendar.getInstance();
        // time must be yyyy-MM-dd; only its year is used after the reset below.
        cal.setTime(DateUtil.parse(params.getTime(), "yyyy-MM-dd"));
        // Resets to January 1 of the given year, so the loop below runs over all twelve months from
        // min to max without a late day rolling into the following month.
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DATE, 1);

        Map<String, FarmStatisticsInfo> map = new ConcurrentHashMap<>();
        log.info("params:{}", objectMapper.writeValueAsString(params));
        // For a Gregorian calendar these are 0 and 11, so months holds twelve keys.
        int min = cal.getActualMinimum(Calendar.MONTH);
        int max = cal.getActualMaximum(Calendar.MONTH);
        List<String> months = new ArrayList<>();
        for(int i = min; i <= max; i++) {
            String ym = DateUtil.format(cal.getTime(), "yyyyMM");
            log.info(ym);
            months.add(ym);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
        }

        months.parallelStream().forEach(month -> {
            FarmStatisticsInfo fs = new FarmStatisticsInfo();
            try {
                List<FarmStatisticsInfo> list = farmBusinessInfoMapper.getStatisticsGroupByModel(params.getGroupId(), StrUtil.format("farm_month_{}", month), params.getCascade(), params.getModelIds());
                if (list.size() > 0 && list.get(0) != null) {
                    map.put(month, list.get(0));
                } else {
                    fs.setJobArea(0.0);
                    fs.setJobTime(0L);
                    fs.setMileage(0.0);
                    map.put(month, fs);
                }
            } catch (Exception e) {
                fs.setJobArea(0.0);
                fs.setJobTime(0L);
                fs.setMileage(0.0);
                map.put(month, fs);
                log.info(e.getMessage());
            }
        });

        // The twelve yyyyMM keys are returned in month order, in a sorted copy of the map.
        Map<String, FarmStatisticsInfo> sorted = CollUtil.sort(map, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        log.info("start getStatisticsGroupByModel:{}","SUCCESS");
        return Result.SUCCESS(sorted);
    }
	
	@ApiOperation(value = "按组织id，日期(year)查询每月车型工作亩数，工作时长，里程统计")
	@PostMapping("/getStatisticsByModelYear")
	public Result<List<FarmStatisticsInfo>> getStatisticsByModelYear(@RequestBody ModelYearStatisticsInfoParam param) throws JsonProcessingException {
		log.info("start getStatisticsByModelYear:{}",objectMapper.writeValueAsString(param));
		
		if(StrUtil.isEmpty(param.getGroupId()) && StrUtil.isEmpty(param.getDid())) {
        	return Result.FAILURE("设备号和机构不能同时为空");
		}
        
        if(StrUtil.isEmpty(param.getStartTime()) || StrUtil.isEmpty(param.getEndTime())) {
        	return Result.FAILURE("开始结束不能为空");
        }
        
        List<FarmStatisticsInfo> res1 = new ArrayList<FarmStatisticsInfo>();
        if(StrUtil.isNotEmpty(param.getGroupId())) { 
        	String[] gids = param.getGroupId().split(",");
        	// param is reused and its groupId is overwritten per group. getModelYearStatistics
        	// reads groupId once, at the start, to tag the rows.
        	for(int i = 0; i < gids.length; i++) {
        		param.setGroupId(gids[i]);
        		List<FarmStatisticsInfo> list = getModelYearStatistics(param);
        		res1.addAll(list);
        	}
        	
        } else {
        	// a did-only request: the dids alone select the rows
        	res1.addAll(getModelYearStatistics(param));
        }
        
        log.info("start getStatisticsByModelYear:{}","SUCCESS");
        return Result.SUCCESS(res1);
	}

    @ApiOperation(value = "根据机构，车型查询月度数据汇总")
    @PostMapping("/getMonthStatistics")
    public Result<FarmStatisticsInfo> getMonthStatistics(@RequestBody StatisticsInfoParam param) throws JsonProcessingException {
        log.info("start getMonthStatistics:{}",objectMapper.writeValueAsString(param));
        if(StrUtil.isNotEmpty(param.getModelId())){
        	param.setModelIds(Lists.newArrayList(param.getModelId().split(",")));
		}
        
        param.setTableName(StrUtil.format("farm_month_{}", DateUtil.format(DateUtil.parse(param.getTime(), "yyyy-MM-dd"), "yyyyMM")));
        
        FarmStatisticsInfo monthStatistics = farmBusinessInfoService.getMonthStatistics(param);
        log.info("getMonthStatistics:{}:{}","SUCCESS", objectMapper.writeValueAsString(monthStatistics));
        return Result.SUCCESS(monthStatistics);
    }
    
	/**
	 * Reads every farm_month_ table from startTime to endTime (both yyyy-MM, inclusive) that
	 * passes the count check. Each row is tagged with its month as yyyy-MM and the caller's
	 * groupId, and null mileage, area and time become zero; rows are returned sorted by that month
	 * string. Sets didList and modelIds on param.
	 */
	public List<FarmStatisticsInfo> getModelYearStatistics(ModelYearStatisticsInfoParam param){
   
        List<String> dids = new ArrayList<String>();
    	// Captured before the parallel work, so every row of this call carries the group the
    	// caller set.
    	String groupId = param.getGroupId();
    	
        if(StrUtil.isNotEmpty(param.getDid())) {
       	 dids.addAll(Arrays.asList(param.getDid().split(",")));
       	 param.setDidList(dids);
        }
        
        if(StringUtils.isNotEmpty(param.getModelId())) {
        	param.setModelIds(Arrays.asList(param.getModelId().split(",")));
        }

        // DateTime.of with yyyy-MM yields the first day of the month, so adding a month never
        // rolls over. Start month 3 and end month 5 give three tables.
        DateTime startDate = DateTime.of(param.getStartTime(),"yyyy-MM");
        DateTime endDate = DateTime.of(param.getEndTime(),"yyyy-MM");
        List<String> tableNames = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        
        List<FarmStatisticsInfo> result =  Collections.synchronizedList(new ArrayList<>());
        do {
        	String tableName = StrUtil.format("farm_month_{}", DateUtil.format(cal.getTime(), "yyyyMM"));
        	tableNames.add(tableName);
        	cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
        } while(!cal.getTime().after(endDate));
        
        tableNames.parallelStream().forEach(tname -> {
        	if(farmAlarmMapper.selectCountTable(tname) > 0) {
            	StatisticsInfoParam statisticsInfoParam = new StatisticsInfoParam();
            	// A fresh StatisticsInfoParam per month takes param's matching properties, so
            	// setting a table name leaves the shared object alone.
            	BeanUtils.copyProperties(param, statisticsInfoParam);
            	statisticsInfoParam.setTableName(tname);
            	List<FarmStatisticsInfo> dayresult = farmBusinessInfoMapper.getStatisticsInfoModelDay(statisticsInfoParam);
            	log.info("统计结果:{}:{}",tname, dayresult);
            	if(dayresult != null) {
            		// month of the table this row came from
            		String tableMonth = DateUtil.format(DateUtil.parse(tname.split("_")[2], "yyyyMM"), "yyyy-MM");
            		dayresult.forEach(d -> {
                		d.setDay(tableMonth);
                		d.setMileage(d.getMileage() == null ? 0.0 : d.getMileage());
                		d.setJobArea(d.getJobArea() == null ? 0.0 : d.getJobArea());
                		d.setJobTime(d.getJobTime() == null ? 0L : d.getJobTime());
                		d.setGroupId(groupId);
                		result.add(d);
                	});
            	}
        	}
        });

        // Sorting by the yyyy-MM string orders rows chronologically across months.
        CollectionUtil.sort(result, new Comparator<FarmStatisticsInfo>() {
			@Override
			public int compare(FarmStatisticsInfo o1, FarmStatisticsInfo o2) {
				return o1.getDay().compareTo(o2.getDay());
			}
		});
        
        return result;
    
    }
    
    
    /**
     * Turns the comma-separated did into didList on the caller's own param, then sums the table
     * already set on it via getStatisticsSum. Callers guard against a null result.
     */
    public FarmStatisticsInfo getStatisticsDetail(StatisticsInfoParam param) {
    	List<String> didlist = new ArrayList<>();
		if(StrUtil.isNotEmpty(param.getDid())) {
		    didlist.addAll(Arrays.asList(param.getDid().split(",")));
		    param.setDidList(didlist);
		}
		
		return farmBusinessInfoMapper.getStatisticsSum(param);
    }
    
    /**
     * Passes a table name and a dids string straight to getStatisticsGroupByVehicleType, the same
     * query monthVehicleTypeDistribute runs per day table.
     */
    public List<FarmStatisticsInfo> getStatisticsVehicleTypeDetail(String tname,  String dids){
    
    	List<FarmStatisticsInfo> list = farmBusinessInfoMapper.getStatisticsGroupByVehicleType(tname, dids);
    	
    	return list;
    
    }
    
}
