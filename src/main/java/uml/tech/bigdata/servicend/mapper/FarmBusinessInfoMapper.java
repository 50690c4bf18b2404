/*
 * Declares the farm queries used for vehicle statistics, all routed by @DS("farm") to the
 * datasource of that name. Callers pass either a parameter object, whose properties the statements
 * read directly, or individually named @Param values. Several methods also take a table name
 * (tableName or tname), so one statement can target a table chosen at run time. Results are
 * vehicle id strings, FarmStatisticsInfo rows or sums, and last-position records.
 */
package uml.tech.bigdata.servicend.mapper;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.pojo.FarmStatisticsInfo;
import uml.tech.bigdata.servicend.pojo.params.ErrorMsgParam;
import uml.tech.bigdata.servicend.pojo.params.FarmBusinessInfoParams;
import uml.tech.bigdata.servicend.pojo.params.LastestInfoParam;
import uml.tech.bigdata.servicend.pojo.params.OnlineTotalParam;
import uml.tech.bigdata.servicend.pojo.params.OnlinesByDayParam;
import uml.tech.bigdata.servicend.pojo.params.StatisticsInfoParam;
import uml.tech.bigdata.servicend.pojo.result.VehiclePosition;

/**
 * <p>
 * ntaos Mapper 接口
 * </p>
 */
@Repository
@DS("farm")
public interface FarmBusinessInfoMapper  {

    /**
     *根据分组统计各汇总
     * @param tableName
     * @param groupId
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsGroupByVehicleType(@Param("tableName")String tableName,@Param("groupId")String groupId);

    /**
     * @Description: 查询当机构及下级机构下的关联车辆
     * @Param:groupId 机构id;
     * @Param: cascade = false;
     * @Param: did 车
     **/
    List<String> getDidsByOrgId(LastestInfoParam lastestInfoParam);
    /**
     * @Description: 查询当机构及下级机构下的关联车辆
     * @Param:groupId 机构id;
     * @Param: cascade = false;
     * @Param: did 车
     **/
    List<String> getDidsByOrgId(@Param("groupId")String groupId,@Param("cascade")boolean cascade,@Param("did") String did);

    /**
     * Filters by the properties of FarmBusinessInfoParams and returns a flat list of strings.
     */
    List<String> getBusinessInfoByParam(FarmBusinessInfoParams farmBusinessInfoParams);



    // 查询每天在线的车辆did
    List<String> getDidsByParam(OnlinesByDayParam onlinesByDayParam);

    // 查询每天在线的车辆信息
    List<FarmStatisticsInfo> getStatisticsInfo(StatisticsInfoParam baseParams);

    /**
     * Day-level counterpart of getStatisticsInfo, taking the same parameter type.
     */
    List<FarmStatisticsInfo> getStatisticsInfoDay(StatisticsInfoParam baseParams);

    /**
     * Boxed Integer; a statement that yields no row maps to null, not 0.
     */
    Integer getOnlineTotal(OnlineTotalParam onlineTotalParam);

    /**
     * Single-row sums: each returns one FarmStatisticsInfo, or null when the statement yields no
     * row.
     */
    FarmStatisticsInfo getStatisticsSum(StatisticsInfoParam baseParams);

    FarmStatisticsInfo getStatisticsDaySum(StatisticsInfoParam baseParams);

    FarmStatisticsInfo getTodayWorkSum(StatisticsInfoParam param);

    List<FarmStatisticsInfo> getErrorStatus(ErrorMsgParam param);

    /**
     * Reads from the table named by tname for the single vehicle did.
     */
    FarmStatisticsInfo getCoodinateFlag(@Param("tname")String tname,@Param("did")String did);

    /**
     * 根据机型做区分，对指定机构内的设备进行统计
     * @param
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsGroupByModel(@Param("groupId")String groupId, @Param("tname")String tname, @Param("cascade")boolean cascade,@Param("modelIds")List<String> modelIds);

    /**
     * 根据uuid查询did、job_end_time
     * @param
     * @return
     */
    FarmStatisticsInfo getDidAndJobEndTime(@Param("uuid") String uuid);

    /**
     * 根据uuid查询d_flag=2的连垦时长（单位/分）
     * @param
     * @return
     */
    FarmStatisticsInfo getWorkLK(@Param("uuid") String uuid);

    /**
     *根据分组统计各汇总
     * @param
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsInfoModelDay(StatisticsInfoParam baseParams);



    /**
     * 查询每天在线的车辆信息，车辆在线就返回一条数据
     * @param baseParams
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsInfoOnline(StatisticsInfoParam baseParams);

    /**
     *  根据机构 查询车辆最后一个点位 返回经纬度
     * @param groupId
     * @return
     */
    List<VehiclePosition> getVehicleLastPosition(@Param("groupId") String groupId);

    /**
     * Counts rows of the table the caller names; FarmAlarmMapper declares a method with the same
     * signature but without the farm datasource annotation.
     */
    Long selectCountTable(@Param("tableName") String tableName);

    FarmStatisticsInfo getMonthStatistics(StatisticsInfoParam StatisticsInfoParam);

    /**
     * vehicleTypeList is bound by name so the statement can iterate it alongside tableName and
     * groupId.
     */
    FarmStatisticsInfo getYearStatisticsByVehicleType(@Param("tableName") String tableName, @Param("groupId") String groupId, @Param("vehicleTypeList") List<String> vehicleTypeList);

    /**
     * Takes no filter and returns every string the statement selects.
     */
    List<String> getZdjsDids();
}
