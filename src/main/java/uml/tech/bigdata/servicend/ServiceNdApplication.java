/*
 * Boots the Spring Boot application with Spring Boot's own Redis auto-configuration excluded, so
 * the Redis template bean comes only from the redis config class.
 */
package uml.tech.bigdata.servicend;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;

/**
 * Each interface in this package is registered as a MyBatis mapper bean.
 */
@MapperScan("uml.tech.bigdata.servicend.mapper")
@SpringBootApplication(exclude = {RedisAutoConfiguration.class})
public class ServiceNdApplication {
    public static void main(String[] args) {
        SpringApplication.run(ServiceNdApplication.class,args);
    }
}
