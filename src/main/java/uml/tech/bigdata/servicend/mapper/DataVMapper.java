/*
 * Declares the dashboard's aggregate queries for MyBatis to bind by method name. They cover single
 * totals such as vehicle, terminal, company and data counts; ranked and grouped lists for
 * companies, producers, vehicle types, provinces and job categories; and vehicle positions. Only
 * weekAddJobArea and weekAddJobTime take an argument, a cutoff Date named sevenDaysBefore by
 * @Param, so the caller decides where the seven-day window starts. Counts and sums come back
 * boxed, so a query that yields no value maps to null rather than 0.
 */
package uml.tech.bigdata.servicend.mapper;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.pojo.NjWorkInfo;
import uml.tech.bigdata.servicend.pojo.result.CompanyJobAreaStatisticsResult;
import uml.tech.bigdata.servicend.pojo.result.DataDynamics;
import uml.tech.bigdata.servicend.pojo.result.DatavVehiclePosition;
import uml.tech.bigdata.servicend.pojo.result.FourteenCompanyJobAreaResult;
import uml.tech.bigdata.servicend.pojo.result.FourteenTypeJobAreaResult;
import uml.tech.bigdata.servicend.pojo.result.JobAreaProvinceTopNResult;
import uml.tech.bigdata.servicend.pojo.result.ProducterStatisticsResult;
import uml.tech.bigdata.servicend.pojo.result.VehicleTypeStatisticsResult;

/**
 * Marked as a Spring repository so services can inject it. The interface holds no logic, and each
 * result type must match the columns its bound statement returns.
 */
@Repository
public interface DataVMapper {
    /**
     * 车辆总数
     * @return
     */
    Integer vehicleTotal();

    /**
     * 车辆信息总数
     * @return
     */
    Integer vehicleInfoTotal();

    /**
     * 终端总数
     * @return
     */
    Integer terminalTotal();

    /**
     * 企业总数
     * @return
     */
    Integer companyTotal();

    /**
     * 通行面积
     * @return
     */
    Double areaTotal();

    /**
     * 工时统计
     * @return
     */
    Double jobTimeTotal();

    /**
     * 服务面积TOP10企业
     * @return
     */
    List<NjWorkInfo> jobAreaCompanyTop10();

    /**
     * 总数据量
     * @return
     */
    Double dataReportTotal();

    /**
     * 生产商分布
     * @return
     */
    List<ProducterStatisticsResult> producterStatistics();

    /**
     * 车型统计
     * @return
     */
    List<VehicleTypeStatisticsResult> vehicleTypeStatistics();

    /**
     * 公司作业面积统计
     * @return
     */
    List<CompanyJobAreaStatisticsResult> companyJobAreaStatistics();

    /**
     * 车辆分布
     * @return
     */
    List<DatavVehiclePosition> vehiclePosition();

    /**
     * 近7日数据量增长面积
     * @param sevenDaysBefore
     * @return
     */
    Double weekAddJobArea(@Param("sevenDaysBefore") Date sevenDaysBefore);

    /**
     * 数据动态
     * @return
     */
    List<DataDynamics> dataDynamics();

    /**
     * 省份/作业面积TOP5
     * @return
     */
    List<JobAreaProvinceTopNResult> jobAreaProvinceTopN();

    /**
     * 14类作业类型统计
     * @return
     */
    List<FourteenTypeJobAreaResult> fourteenTypeJobArea();

    /**
     * 14类作业类型图表
     * @return
     */
    List<FourteenTypeJobAreaResult> fourteenTypeJobAreaChart();

    /**
     * 7天新增作业时长
     * @param sevenDaysBefore
     * @return
     */
    Double weekAddJobTime(@Param("sevenDaysBefore") Date sevenDaysBefore);

    /**
     * 14类作业企业top10
     * @return
     */
    List<FourteenCompanyJobAreaResult> fourteenCompanyJobAreaTop10();


}
