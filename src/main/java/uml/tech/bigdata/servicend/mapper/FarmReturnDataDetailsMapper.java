/*
 * Gives FarmReturnDataDetails the inherited MyBatis-Plus BaseMapper CRUD methods, run against the
 * datasource named bigdata via @DS.
 */
package uml.tech.bigdata.servicend.mapper;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.springframework.stereotype.Repository;

import uml.tech.bigdata.servicend.entity.FarmReturnDataDetails;

@Repository
@DS("bigdata")
public interface FarmReturnDataDetailsMapper extends BaseMapper<FarmReturnDataDetails> {
}
