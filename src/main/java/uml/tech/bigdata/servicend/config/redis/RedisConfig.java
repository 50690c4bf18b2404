/*
 * Builds the Redis cluster template bean through a RedisSDK helper, passing it the cluster node
 * list from configuration.
 */
package uml.tech.bigdata.servicend.config.redis;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import uml.tech.bigdata.sdkredis.RedisSDK;
import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

@Configuration
public class RedisConfig {

    @Value("${spring.redis.cluster.nodes}")
    String clusterNodes;

    @Value("${spring.redis.cluster.master}")
    String master;

    @Value("${spring.redis.cluster.database}")
    Integer database;

    /**
     * Created when this configuration object is built, before any bean method can call it.
     */
    RedisSDK redisSDK=new RedisSDK();

    @Bean
    @Qualifier("cluster")
    public StringRedisTemplateExt cluster(){
        // Only the node list reaches the SDK call.
        return redisSDK.cluster(clusterNodes);
    }
}
