package uml.tech.bigdata.servicend.mapper;

import java.util.List;

import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.pojo.result.ProvinceDistributeResult;
import uml.tech.bigdata.servicend.pojo.result.VehiclePosition;
import uml.tech.bigdata.servicend.pojo.result.VehicleTypeDistributeResult;

/**
 * <p>
 * vehicle_type Mapper 接口
 * </p>
 */
@Repository
public interface VehicleTypeMapper {

    /**
     * 车辆总数
     * @return
     */
    Integer vehicleTotal();

    /**
     * 车型数量
     * @return
     */
    Integer vehicleTypeTotal();

    /**
     * 工时
     * @return
     */
    Double jobTimeTotal();

    /**
     * 各省份车辆分布数量
     * @return
     */
    List<ProvinceDistributeResult> vehicleDistributeProvince();

    /**
     * 车型、数量、所占比例、总工时、总作业面积
     * @return
     */
    List<VehicleTypeDistributeResult> vehicleTypeDistribute();

    /**
     * 总工时
     * @return
     */
    Double vehicleTypeDistributeJobTimeTotal();

    /**
     * 统计各省分车型
     * @return
     */
    List<ProvinceDistributeResult> provinceDistribute();

    /**
     *  查询车辆最后点位
     * @param days
     * @return
     */
    List<VehiclePosition> getLastestInfosCache(int days);

}
