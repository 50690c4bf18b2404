package uml.tech.bigdata.servicend.service;

import java.util.List;

import uml.tech.bigdata.servicend.pojo.FarmAlarms;

/**
 * Alarm queries for farm devices.
 */
public interface IBigDataFarmAlarm {

    /**
     * <p>获取今天告警信息</p>
     * @param did 设备编号
     * @return
     */
    List<FarmAlarms> getTodayAlarms(String did);

    /**
     * <p>通过did获取告警数据</p>
     * @param did 设备编号
     * @param rowkey 分页查询时上一页结尾的rowKey，首次查询不传
     * @param pageSize 长度
     * @return
     */
    List<FarmAlarms> getAlarmsNearest(String did, String rowkey, Integer pageSize);

    /**
     * <p>查询时间段内，有数据的日期列表,格式化后的数据</p>
     * @param did 设备编号
     * @param month yyyyMM
     * @return
     */
    List<String> getAlarmDays(String did, String month);

    /**
     * <p>分页获取当前设备，告警详细数据</p>
     * @param did 设备编号
     * @param day 日期
     * @param fixRowKey 分页查询时上一页结尾的rowKey，首次查询不传
     * @param pageSize 每页条数
     * @return
     */
    List<FarmAlarms> getAlarmDetails(String did, String day, String fixRowKey, Integer pageSize);
}
