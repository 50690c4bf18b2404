/*
 * An empty holder class for Kafka constants; it declares no members.
 */
package uml.tech.bigdata.servicend.constant;

public class KafkaConstant {

}
