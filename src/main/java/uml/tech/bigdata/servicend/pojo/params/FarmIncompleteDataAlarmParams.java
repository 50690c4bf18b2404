package uml.tech.bigdata.servicend.pojo.params;

/**
 * 数据不全报警查询参数，与OBD诊断报警参数相同
 */
public class FarmIncompleteDataAlarmParams extends FarmOBDMonitorParams {
}
