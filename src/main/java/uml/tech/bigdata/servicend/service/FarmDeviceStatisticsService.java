/*
 * Contract for farm device dashboard figures: device totals and online counts, job area totals,
 * harvester statistics and real-time positions, and coordinate sets for heat and migration maps.
 * Only the migration query takes a parameter object. Every other method reads with no input.
 */
package uml.tech.bigdata.servicend.service;

import java.util.List;

import uml.tech.bigdata.servicend.pojo.params.HarvesterMigratePointParams;
import uml.tech.bigdata.servicend.pojo.result.HarvesterRealtimePointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterStatResult;

/**
 * Counts come back as Integer and areas as Double. Heat points are Double arrays, and the
 * migration result nests such arrays as a list of point lists.
 */
public interface FarmDeviceStatisticsService {

    /**
     * <p>设备总数</p>
     * @return
     */
    Integer getDeviceTotal();

    /**
     * <p>昨天在线设备数</p>
     * @return
     */
    Integer getDeviceOnlineYesterday();

    /**
     * <p>最近七天在线设备数</p>
     * @return
     */
    Integer getDeviceOnlineSevendays();

    /**
     * <p>累计作业面积</p>
     * @return
     */
    Double getJobAreaTotal();

    /**
     * <p>昨天作业面积</p>
     * @return
     */
    Double getJobAreaYesterday();

    /**
     * <p>收割机统计</p>
     * @return
     */
    List<HarvesterStatResult> getHarvesterStat();

    /**
     * <p>收割机实时位置点</p>
     * @return
     */
    List<HarvesterRealtimePointResult> getHarvesterRealtimePoint();

    /**
     * <p>热点图坐标</p>
     * @return
     */
    List<Double[]> getHarvesterHotPoint();

    /**
     * <p>迁移图坐标</p>
     * @param params 参数
     * @return
     */
    List<List<Double[]>> getHarvesterMigratePoint(HarvesterMigratePointParams params);

}
