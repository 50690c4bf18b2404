/*
 * Exposes one HbaseTool bean, built from the ZooKeeper quorum and parent znode properties.
 */
package uml.tech.bigdata.servicend.config.hbase;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import sunyu.toolkit.hbase.util.HbaseTool;

@Configuration
public class HbaseConfig {

    @Value("${hbase.zookeeper.quorum}")
    String zookeeper;
    //node的名称
    @Value("${zookeeper.znode.parent}")
    String znode;

    @Bean
    public HbaseTool hbaseTool(){
        // The third argument is the processor count the JVM reports when this bean is first
        // created; the fourth is passed as null.
        return new HbaseTool(zookeeper, znode, Runtime.getRuntime().availableProcessors(), null);
    }
}
