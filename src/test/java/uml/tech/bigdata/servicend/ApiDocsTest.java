/*
 * Checks that the generated API docs list exactly the ten expected controller tags in any order,
 * and that the doc page is served.
 */
package uml.tech.bigdata.servicend;

import org.junit.jupiter.api.Test;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class ApiDocsTest extends ApiTest {

    @Test
    void docsListEveryController() throws Exception {
        // containsInAnyOrder fails if a tag is added, removed or renamed, so this list must change
        // along with the controllers.
        getJson("/v2/api-docs").andExpect(status().isOk())
                .andExpect(jsonPath("$.tags[*].name", containsInAnyOrder("报警统计", "数据大屏", "企业回传数据统计", "麦收作业统计",
                        "历史数据", "国标排放", "离线统计", "实时状态", "通过TDengine统计夏收作业", "车型统计")));
        getJson("/doc.html").andExpect(status().isOk());
    }
}
