package sunyu.toolkit.kafka.producer;

/**
 * Stand-in for the Kafka producer tool of an outside toolkit that no registry serves. The project
 * only builds it from the bootstrap servers; nothing sends through it, so it keeps the address.
 */
public class KafkaProducerTool {

    private final String bootstrapServers;

    public KafkaProducerTool(String bootstrapServers) {
        this.bootstrapServers = bootstrapServers;
    }
}
