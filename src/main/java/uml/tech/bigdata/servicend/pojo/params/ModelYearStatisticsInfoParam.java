package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;

/**
 * 按月统计车型作业数据的参数，startTime、endTime 为月份(yyyy-MM)
 */
@ApiModel(value = "车型月度统计参数")
public class ModelYearStatisticsInfoParam extends StatisticsInfoParam {
}
