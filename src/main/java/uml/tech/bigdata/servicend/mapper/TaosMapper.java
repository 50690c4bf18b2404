/*
 * Declares queries on the datasource named tdengine, chosen by @DS and registered through @Mapper.
 * The two work-statistics selects bind their parameter object under the name body, so statements
 * address its fields as body properties. The three statistics queries take a start and end as
 * Hutool DateTime values.
 */
package uml.tech.bigdata.servicend.mapper;

import cn.hutool.core.date.DateTime;

import com.baomidou.dynamic.datasource.annotation.DS;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

import uml.tech.bigdata.servicend.pojo.params.summerharvestbytdengine.WorkStaticParam;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.FieldCenterLocation;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.Neary14AreaStatistics;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.ProvinceAreaStatistics;
import uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine.WorkStatic;

@Mapper
@DS("tdengine")
public interface TaosMapper {

    List<WorkStatic> selectWorkStatic(@Param("body")WorkStaticParam body);

    List<WorkStatic> selectAllWorkStatic(@Param("body") WorkStaticParam body);

    List<Neary14AreaStatistics> neary14AreaStatistics(@Param("startTime") DateTime startTime,@Param("endTime") DateTime endTime);

    List<ProvinceAreaStatistics> provinceAreaStatistics(@Param("startTime") DateTime startTime,@Param("endTime") DateTime endTime);

    List<FieldCenterLocation> selectFieldCenterLocations(@Param("startTime") DateTime startTime,@Param("endTime") DateTime endTime);

    /**
     * Runs the statement text passed in as sql and returns nothing to the caller.
     */
    void insertBysql(@Param("sql") String sql);

}
