package uml.tech.bigdata.sdkredis.ext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Stand-in for the Redis SDK's template extension that no registry serves.
 */
public class StringRedisTemplateExt extends StringRedisTemplate {

    public StringRedisTemplateExt(RedisConnectionFactory connectionFactory) {
        super(connectionFactory);
    }

    /**
     * Values of the keys in one call, key to value; a missing key maps to null.
     */
    public Map<String, String> mgetByKeys(List<String> keys) {
        List<String> values = opsForValue().multiGet(keys);
        Map<String, String> result = new HashMap<>();
        for (int i = 0; i < keys.size(); i++) {
            result.put(keys.get(i), values.get(i));
        }
        return result;
    }
}
