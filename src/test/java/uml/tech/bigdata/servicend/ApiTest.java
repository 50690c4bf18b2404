/*
 * Base for HTTP tests: starts the full Spring Boot application with the test profile and a MockMvc
 * client. It gives subclasses helpers to send GET and JSON POST requests and to build request
 * bodies and expected rows.
 */
package uml.tech.bigdata.servicend;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The started application, reached through its HTTP endpoints; the services come from stubs/services.sh.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
public abstract class ApiTest {

    @Autowired
    protected MockMvc mockMvc;

    protected ResultActions getJson(String url) throws Exception {
        return mockMvc.perform(get(url));
    }

    /**
     * Sends the body with a JSON content type, so controllers that bind JSON request bodies accept
     * it.
     */
    protected ResultActions postJson(String url, String body) throws Exception {
        return mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    /**
     * JSON written with single quotes, for readability.
     */
    protected static String body(String json) {
        // Swaps every single quote for a double quote, so an apostrophe inside a value becomes a
        // quote too; e.g. {'a':'b'} becomes {"a":"b"}.
        return json.replace('\'', '"');
    }

    /**
     * Takes alternating keys and values, so row("a","1","b","2") maps a to 1 and b to 2; an odd
     * count throws ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its
     * later value.
     */
    protected static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }
}
