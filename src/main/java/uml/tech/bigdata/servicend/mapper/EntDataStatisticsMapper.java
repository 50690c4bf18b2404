/*
 * Declares per-creator queries, each filtered by a createUid string. All but the total count also
 * filter by start and end times, passed as strings whose format the caller chooses.
 */
package uml.tech.bigdata.servicend.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.pojo.result.CalendarStatistics;
import uml.tech.bigdata.servicend.pojo.result.ReturnDataDetails;

@Repository
public interface EntDataStatisticsMapper {

    /**
     * 总台数
     * @return
     */
    Integer allData(@Param("createUid") String createUid);

    /**
     * 在线终端数
     * @return
     */
    Integer returnTerminalsNumber(@Param("createUid") String createUid,@Param("startTime") String startTime,@Param("endTime") String endTime);

    /**
     * 数据日历表
     * @return
     */
    List<CalendarStatistics> calendarStatistics(@Param("createUid") String createUid, @Param("startTime") String startTime,@Param("endTime") String endTime);

    List<ReturnDataDetails> returnDataDetails(@Param("createUid") String createUid, @Param("startTime") String startTime, @Param("endTime") String endTime, Integer pageNum, Integer pageSize);


}
