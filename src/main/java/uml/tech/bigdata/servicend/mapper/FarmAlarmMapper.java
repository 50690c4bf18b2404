package uml.tech.bigdata.servicend.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.pojo.params.AlarmStatisticParam;
import uml.tech.bigdata.servicend.pojo.result.AlarmStatistics;

/**
 * Alarm aggregations that take a parameter object; the _chart variants return the chart form of
 * the same grouping.
 */
@Repository
public interface FarmAlarmMapper {
    //车辆
    /**
     * 车辆报警统计
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsVelicleAllStatistics(AlarmStatisticParam param);

    /**
     * 车辆报警级别分布
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsVelicleLevelStatistics(AlarmStatisticParam param);
    /**
     * 车辆报警类型统计
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsVelicleCodeStatistics(AlarmStatisticParam param);
    /**
     * 车辆报警类型图表数据
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsVelicleCodeStatistics_chart(AlarmStatisticParam param);


    //机型
    /**
     * 机型报警统计
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsModelAllStatistics(AlarmStatisticParam param);
    /**
     * 机型报警级别分布
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsModelLevelStatistics(AlarmStatisticParam param);
    /**
     * 机型报警类型统计
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsModelCodeStatistics(AlarmStatisticParam param);
    /**
     * 机型报警类型图表数据
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsModelCodeStatistics_chart(AlarmStatisticParam param);

    //报警级别分布
    /**
     * 机型报警级别分布
     * @param param
     * @return
     */
    List<AlarmStatistics> getAlarmsLevelStatistics(AlarmStatisticParam param);

    /**
     * 通过表名查询总条数
     * @param tableName
     * @return
     */
    Long selectCountTable(@Param("tableName")String tableName);

}
