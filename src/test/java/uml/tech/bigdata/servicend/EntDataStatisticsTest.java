/*
 * Seeds four terminals under two creators and five daily rows around the April to May boundary,
 * then posts JSON bodies to the enterprise returned-data endpoints. The checks cover returned and
 * unreturned terminal counts, a per-day calendar and a paged detail list. The month is given as
 * yyyyMM; createUid narrows results to one creator's terminals when present. The unreturned count
 * and the calendar refuse a missing or empty month.
 */
package uml.tech.bigdata.servicend;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Returned-data jobs of enterprises (/api/entDataStatistics).
 */
class EntDataStatisticsTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void terminalsAndReturns() {
        jdbc.update("delete from farm_device");
        jdbc.update("delete from farm_device_day");
        jdbc.update("delete from farm_return_data_details");
        jdbc.update("insert into farm_device (did, create_uid) values ('T1', 'u1'), ('T2', 'u1'), ('T3', 'u1'), ('T4', 'u2')");
        // T3's only row is at 23:00 on April 30, so in May it is a terminal that returned nothing;
        // T1 has two May rows and must count once.
        jdbc.update("insert into farm_device_day (did, gps_time) values ('T1', '2024-05-01 08:00:00'), ('T1', '2024-05-02 08:00:00'),"
                + " ('T2', '2024-05-02 09:00:00'), ('T3', '2024-04-30 23:00:00'), ('T4', '2024-05-03 09:00:00')");
    }

    @Test
    void terminalsReturningDataInAMonth() throws Exception {
        // u1 in May has T1 and T2, giving 2; without createUid T4 joins, giving 3; unreturned for
        // u1 is 3 terminals minus 2 = 1.
        postJson("/api/entDataStatistics/returnTerminalsNumber", "{\"createUid\":\"u1\",\"month\":\"202405\"}").andExpect(jsonPath("$.data").value(2));
        postJson("/api/entDataStatistics/returnTerminalsNumber", "{\"month\":\"202405\"}").andExpect(jsonPath("$.data").value(3));
        postJson("/api/entDataStatistics/unreturnTerminalsNumber", "{\"createUid\":\"u1\",\"month\":\"202405\"}").andExpect(jsonPath("$.data").value(1));
        // A missing month is reported as status 1 with this message, not as an HTTP error.
        postJson("/api/entDataStatistics/unreturnTerminalsNumber", "{\"createUid\":\"u1\"}")
                .andExpect(jsonPath("$.status").value(1))
                .andExpect(jsonPath("$.message").value("查询月份不能为空"));
    }

    @Test
    void dataCalendar() throws Exception {
        // Only days with rows appear, in date order: May 1 has T1, May 2 has T1 and T2.
        postJson("/api/entDataStatistics/calendarStatistics", "{\"createUid\":\"u1\",\"month\":\"202405\"}")
                .andExpect(jsonPath("$.data[*].day", contains("2024-05-01", "2024-05-02")))
                .andExpect(jsonPath("$.data[*].total", contains(1, 2)));
        // An empty month string is refused like a missing one.
        postJson("/api/entDataStatistics/calendarStatistics", "{\"month\":\"\"}").andExpect(jsonPath("$.message").value("查询月份不能为空"));
    }

    @Test
    void returnedDataDetailsPaged() throws Exception {
        // gps_time holds a month string in this table; u1's April row must stay out of May
        // results.
        jdbc.update("insert into farm_return_data_details (id, gps_time, create_uid, enterprise_name, rom, rom_return) values "
                + "('1', '202405', 'u1', 'E1', 3, 2), ('2', '202405', 'u2', 'E2', 1, 1), ('3', '202404', 'u1', 'E1', 3, 1)");
        // Two May rows at one per page give total 2 and pages 2.
        postJson("/api/entDataStatistics/returnDataDetails", "{\"month\":\"202405\",\"pageNum\":1,\"pageSize\":1}")
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.pages").value(2))
                .andExpect(jsonPath("$.data.list.length()").value(1));
        // Without pageNum or pageSize the reply still has total and list; apsDataCount, never
        // seeded, comes back as 0.
        postJson("/api/entDataStatistics/returnDataDetails", "{\"month\":\"202405\",\"createUid\":\"u1\"}")
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[0].enterpriseName").value("E1"))
                .andExpect(jsonPath("$.data.list[0].romReturn").value(2))
                .andExpect(jsonPath("$.data.list[0].apsDataCount").value(0));
    }
}
