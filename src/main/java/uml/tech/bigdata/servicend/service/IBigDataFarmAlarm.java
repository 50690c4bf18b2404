package uml.tech.bigdata.servicend.service;

import java.util.List;

import uml.tech.bigdata.servicend.pojo.FarmAlarms;

/**
 * Alarm queries for farm devices.
 */
public interface IBigDataFarmAlarm {

    /**
     * <p>获取今天告警信息</p>
     * @param orgId 机构id
     * @return
     */
    List<FarmAlarms> getTodayAlarms(String orgId);

    /**
     * <p>通过did获取告警数据</p>
     * @param did 设备编号
     * @param time 时间
     * @param limit 长度
     * @return
     */
    List<FarmAlarms> getAlarmsNearest(String did, String time, Integer limit);

    /**
     * <p>查询时间段内，有数据的日期列表,格式化后的数据</p>
     * @param did 设备编号
     * @param time 时间
     * @return
     */
    List<String> getAlarmDays(String did, String time);

    /**
     * <p>分页获取当前设备，告警详细数据</p>
     * @param did 设备编号
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param offset 偏移位
     * @return
     */
    List<FarmAlarms> getAlarmDetails(String did, String startTime, String endTime, Integer offset);
}
