package uml.tech.bigdata.servicend.pojo.result;

/**
 * 报警统计结果
 */
public class AlarmStatistics {
}
