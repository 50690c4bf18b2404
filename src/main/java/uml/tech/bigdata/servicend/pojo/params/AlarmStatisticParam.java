package uml.tech.bigdata.servicend.pojo.params;

/**
 * 报警统计参数
 */
public class AlarmStatisticParam {
}
