package uml.tech.bigdata.servicend.service;

import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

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

/**
 * Business and statistics queries over device data. Most take a parameter object that carries time
 * range, did, organization and paging.
 */
public interface IFarmBusinessInfoService {

    /**
    * <p>通过机构id获取设备montior</p>
    */
    PageInfo<String> getDidsByOrgId(LastestInfoParam param);

    /**
    * <p>通过设备编号,获取业务数据</p>
    */
    List<String> getBusinessInfoByParam(FarmBusinessInfoParams params);

    /**
     * <p>获取详细列表</p>
     * @param params 使用时间、did、业务类型、机构id和分页参数
     * @return
     */
    PageInfo<FarmStatisticsInfo> getStatisticsInfo(StatisticsInfoParam params);
    /**
     * <p>获取详细列表</p>
     * @param params 使用时间、did、业务类型、机构id和分页参数
     * @return
     */
    PageInfo<FarmStatisticsInfo> getStatisticsInfoDay(StatisticsInfoParam params);

    /**
     * <p>在线机器总数据</p>
     * @param params 月、年、分页参数等
     * @return
     */
    PageInfo<FarmOnlineTotal> getOnlineTotal(OnlineTotalParam params);

    /**
     * <p>在线机器每日明细</p>
     * @param params 当日在线机器过滤条件
     * @return
     */
    PageInfo<FarmOnlineTotal> getOnlinesByDay(OnlinesByDayParam params);

    /**
     * <p>根据did来获取该设备的总工作时长、面积、总里程</p>
     * @param params
     * @return
     */
    FarmStatisticsInfo getStatisticsSum(StatisticsInfoParam params);
    /**
     * <p>根据did来获取当天工作时长、面积、总里程</p>
     * @param params
     * @return
     */
    FarmStatisticsInfo getStatisticsDaySum(StatisticsInfoParam params);

    /**
     * <p>根据did来获取当天工作时长、面积、总里程</p>
     * @param params
     * @return
     */
    FarmStatisticsInfo getTodayWorkSum(StatisticsInfoParam params);

    /**
     * <p>根据did来获取故障状态</p>
     * @return
     */
    List<FarmStatisticsInfo> getErrorStatus(ErrorMsgParam params);

    /**
     * <p>根据did来获取总的坐标、时、机型</p>
     * @param tname
     * @param did
     * @return
     */
    FarmStatisticsInfo getCoodinateFlag(String tname , String did);

    /**
     * <p>根据Did 和机型来分组，然后按坐标数离线时间来排序</p>
     * @param groupId
     * @param tname
     * @param cascade
     * @param modelId
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsGroupByModel(String groupId, String tname, boolean cascade, String modelId);

    /**
     * <p>根据did来获取总的里程收获时间、收获的面积</p>
     * @param uuid
     * @return
     */
    FarmStatisticsInfo getDidAndJobEndTime(String uuid);

    /**
     * <p>获取设工作时间</p>
     * @param uuid
     * @return
     */
    FarmStatisticsInfo getWorkLk(String uuid);

    /**
     * <p>查询作业天数</p>
     * @param params
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsInfoModelDay(StatisticsInfoParam params);

    /**
     * <p>查询在线时长</p>
     * @param params
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsInfoOnline(StatisticsInfoParam params);

    /**
     * <p>统计指定机型下按日为单位的作业时长、面积和里程</p>
     * @param params
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsByModelDay(StatisticsInfoParam params);

    /**
     * <p>统计指定机型下按月、年为单位的作业时长、面积和里程</p>
     * @param params
     * @return
     */
    List<FarmStatisticsInfo> getStatisticsByModelYear(StatisticsInfoParam params);

    /**
     *  <p>根据did来获取当月工作时长、面积、总里程</p>
     * @param params
     * @return
     */
    FarmStatisticsInfo getMonthStatistics(StatisticsInfoParam params);

    /**
     * 统计某时间段内的总作业面积、里程以及时长
     * @param params
     * @return
     */
    Map<String, Object> getStatisticsByDateInterval(StatisticsByDateIntervalParams params);

    /**
     * 分类型统计指定机型下按年为单位的作业时长、面积和里程
     * @param params
     * @return
     */
    FarmStatisticsInfo getYearStatisticsByVehicleType(YearStatisticsParams params);

}
