/*
 * Declares device and harvester queries. All but getHarvesterStat take a FarmQueryTimeParams
 * object without @Param, so the statements read its properties by name.
 */
package uml.tech.bigdata.servicend.mapper;

import java.util.List;

import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.pojo.params.FarmQueryTimeParams;
import uml.tech.bigdata.servicend.pojo.params.HarvesterStatParams;
import uml.tech.bigdata.servicend.pojo.result.HarvesterHotPointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterMigratePointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterRealtimePointResult;
import uml.tech.bigdata.servicend.pojo.result.HarvesterStatResult;

@Repository
public interface FarmDeviceStatisticsMapper {

    /**
     * Counts and area sums are boxed and map to null when the statement yields no value.
     */
    Integer getDeviceTotal(FarmQueryTimeParams FarmQueryTimeParams);

    Integer getDeviceOnlineYesterday(FarmQueryTimeParams FarmQueryTimeParams);

    Integer getDeviceOnlineSevendays(FarmQueryTimeParams FarmQueryTimeParams);

    Double getJobAreaTotal(FarmQueryTimeParams FarmQueryTimeParams);

    Double getJobAreaYesterday(FarmQueryTimeParams FarmQueryTimeParams);

    /**
     * The earliest and latest GPS times come back as strings, unparsed.
     */
    String getMinGpsTime(FarmQueryTimeParams params);

    String getMaxGpsTime(FarmQueryTimeParams params);

    List<HarvesterStatResult> getHarvesterStat(HarvesterStatParams params);

    List<HarvesterRealtimePointResult> getHarvesterRealtimePoint(FarmQueryTimeParams params);

    List<HarvesterHotPointResult> getHarvesterHotPoint(FarmQueryTimeParams params);

    /**
     * The In and Out variants share one parameter type and result type, differing only in their
     * bound statements.
     */
    List<HarvesterMigratePointResult> getHarvesterMigratePointIn(FarmQueryTimeParams params);

    List<HarvesterMigratePointResult> getHarvesterMigratePointOut(FarmQueryTimeParams params);
}
