/*
 * Exposes one KafkaProducerTool bean, connected to the bootstrap servers set in the producer
 * property.
 */
package uml.tech.bigdata.servicend.config.kafka;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import sunyu.toolkit.kafka.producer.KafkaProducerTool;

@Configuration
public class KafkaProducerConfig {

    @Value("${spring.kafka.producer.bootstrap-servers}")
    String address;

    @Bean
    public KafkaProducerTool kafkaProducerTool(){
        // The address has no default value, so if the property is missing, the context fails to
        // start.
        return new KafkaProducerTool(address);
    }
}
