package uml.tech.bigdata.servicend;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;

/**
 * Spring's Redis auto-configuration is excluded, so the only Redis template is the one RedisConfig
 * builds from the cluster nodes.
 */
@SpringBootApplication(exclude = {RedisAutoConfiguration.class})
public class ServiceNdApplication {
    public static void main(String[] args) {
        SpringApplication.run(ServiceNdApplication.class,args);
    }
}
