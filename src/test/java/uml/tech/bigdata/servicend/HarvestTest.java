/*
 * Seeds daily work rows for two harvesters on May dates of the current year, plus last fixes for
 * three devices. It then checks the harvest-season endpoints: counters, a day-by-day chart from
 * May 1 to August 31 with a running total, position and heat points, and start-to-end migration
 * between provinces. Dates are built from the year field, so the seed stays inside the season
 * whatever year the tests run. Checks that depend on yesterday seed their own rows relative to
 * today.
 */
package uml.tech.bigdata.servicend;

import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Harvest-season jobs (/api/farmDeviceStatistics); the season runs from May 1 to August 31 of this year.
 */
class HarvestTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    /**
     * Every seeded date uses this year so that it falls inside the season the endpoints compute.
     */
    final int year = LocalDate.now().getYear();

    @BeforeEach
    void seasonWork() {
        jdbc.update("delete from farm_device");
        jdbc.update("delete from farm_device_day");
        // H1 starts in Henan and ends in Shandong; H2 starts in Shandong and ends in Henan
        work("H1", LocalDate.of(year, 5, 2), 10, "河南省", 113.6, 34.7);
        work("H2", LocalDate.of(year, 5, 3), 20, "山东省", 117.0, 36.6);
        work("H1", LocalDate.of(year, 5, 4), 5, "河南省", 113.7, 34.8);
        work("H2", LocalDate.of(year, 5, 4), 1, "河南省", 113.5, 34.6);
        work("H1", LocalDate.of(year, 5, 6), 7, "山东省", 117.1, 36.7);
        // H3's fix is a year earlier, outside the season, so it is left out of the season counts
        // and positions.
        jdbc.update("insert into farm_device (did, lon, lat, gps_time) values ('H1', 117.1, 36.7, ?), ('H2', 113.5, 34.6, ?), ('H3', 1, 1, ?)",
                LocalDate.of(year, 5, 6).atTime(10, 0), LocalDate.of(year, 5, 4).atTime(10, 0), LocalDate.of(year - 1, 5, 4).atTime(10, 0));
    }

    /**
     * Every work row is stamped at 10:00 of its day; lon and lat give the point used by the heat
     * and migration queries.
     */
    private void work(String did, LocalDate day, double area, String province, double lon, double lat) {
        jdbc.update("insert into farm_device_day (did, gps_time, province, lon, lat, job_area) values (?, ?, ?, ?, ?, ?)",
                did, day.atTime(10, 0), province, lon, lat, area);
    }

    @Test
    void harvestCounters() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // the season (May 1 to August 31 of this year) holds H1 and H2
        postJson("/api/farmDeviceStatistics/getDeviceTotal", "").andExpect(jsonPath("$.data").value(2));
        // the total runs from May 1 to the end of yesterday
        if (yesterday.atTime(LocalTime.MAX).isAfter(LocalDate.of(year, 5, 6).atTime(10, 0))) {
            // 43 = 10 + 20 + 5 + 1 + 7, every seeded row.
            postJson("/api/farmDeviceStatistics/getJobAreaTotal", "").andExpect(jsonPath("$.data").value(43.0));
        }
        // yesterday and the seven days before today, on rows of their own whatever today's date
        jdbc.update("delete from farm_device_day");
        // H3 and H4 have day rows only, with no device row.
        work("H3", yesterday, 3, "河南省", 113.0, 34.0);
        work("H4", yesterday.minusDays(5), 4, "河南省", 113.0, 34.0);
        // Yesterday holds only H3; the seven days hold H3 and H4, whose row is six days back;
        // yesterday's area is H3's 3.
        postJson("/api/farmDeviceStatistics/getDeviceOnlineYesterday", "").andExpect(jsonPath("$.data").value(1));
        postJson("/api/farmDeviceStatistics/getDeviceOnlineSevendays", "").andExpect(jsonPath("$.data").value(2));
        postJson("/api/farmDeviceStatistics/getJobAreaYesterday", "").andExpect(jsonPath("$.data").value(3.0));
    }

    @Test
    void harvestSeasonChartCarriesTheRunningTotal() throws Exception {
        // the last day's time of day is earlier than the first day's (May 2, 10:00)
        jdbc.update("insert into farm_device_day (did, gps_time, job_area) values ('H1', ?, 7)", LocalDate.of(year, 5, 20).atTime(9, 0));
        // 123 entries = 31 + 30 + 31 + 31 days; index i is May 1 plus i days, so May 3 totals 10 +
        // 20 = 30, May 4 adds 5 + 1 for 36 with two devices, May 5 carries 36, and the 09:00 row
        // still lands on May 20, raising the total to 50.
        postJson("/api/farmDeviceStatistics/getHarvesterStat", "")
                .andExpect(jsonPath("$.data", hasSize(123)))
                .andExpect(jsonPath("$.data[0].gpsTime").value(year + "0501"))
                .andExpect(jsonPath("$.data[0].jobAreaTotal").value(0.0))
                .andExpect(jsonPath("$.data[1].jobAreaDay").value(10.0))
                .andExpect(jsonPath("$.data[2].jobAreaTotal").value(30.0))
                .andExpect(jsonPath("$.data[3].deviceOnlineNum").value(2))
                .andExpect(jsonPath("$.data[3].jobAreaTotal").value(36.0))
                .andExpect(jsonPath("$.data[4].jobAreaDay").value(0.0))
                .andExpect(jsonPath("$.data[4].jobAreaTotal").value(36.0))
                .andExpect(jsonPath("$.data[5].jobAreaTotal").value(43.0))
                .andExpect(jsonPath("$.data[18].jobAreaTotal").value(43.0))
                .andExpect(jsonPath("$.data[19].jobAreaDay").value(7.0))
                .andExpect(jsonPath("$.data[19].jobAreaTotal").value(50.0))
                .andExpect(jsonPath("$.data[122].gpsTime").value(year + "0831"))
                .andExpect(jsonPath("$.data[122].jobAreaTotal").value(50.0));
        // a season whose work all falls on one day, and a season without work
        jdbc.update("delete from farm_device_day");
        // Both rows are on May 2, at 10:00 and 18:00, so day index 1 holds 3 + 4 = 7, which is
        // also the final total.
        work("H1", LocalDate.of(year, 5, 2), 3, "河南省", 113.6, 34.7);
        jdbc.update("insert into farm_device_day (did, gps_time, job_area) values ('H2', ?, 4)", LocalDate.of(year, 5, 2).atTime(18, 0));
        postJson("/api/farmDeviceStatistics/getHarvesterStat", "")
                .andExpect(jsonPath("$.data[1].jobAreaDay").value(7.0))
                .andExpect(jsonPath("$.data[122].jobAreaTotal").value(7.0));
        jdbc.update("delete from farm_device_day");
        // With no rows the reply is still a success, with all 123 days at 0.0.
        postJson("/api/farmDeviceStatistics/getHarvesterStat", "")
                .andExpect(jsonPath("$.status").value(0))
                .andExpect(jsonPath("$.data[122].jobAreaTotal").value(0.0));
    }

    @Test
    void harvesterPositionsAndHeatPoints() throws Exception {
        // H3's fix is from last year, so only H1 and H2 come back; the heat list below has one
        // entry per season work row, five in all.
        postJson("/api/farmDeviceStatistics/getHarvesterRealtimePoint", "").andExpect(jsonPath("$.data[*].did", contains("H1", "H2")));
        // [lat, lon, 1] for every work point of the season
        postJson("/api/farmDeviceStatistics/getHarvesterHotPoint", "")
                .andExpect(jsonPath("$.data", hasSize(5)))
                .andExpect(jsonPath("$.data[?(@[0] == 34.7)][1]", contains(113.6)))
                .andExpect(jsonPath("$.data[0][2]").value(1.0));
    }

    @Test
    void harvesterMigrationInAndOut() throws Exception {
        // Type 1 with 河南 matches H2, which starts at (117.0, 36.6) in 山东省 and ends at (113.5,
        // 34.6) in 河南省; each entry is [start, end] of [lon, lat], and the short name matches the
        // full province.
        postJson("/api/farmDeviceStatistics/getHarvesterMigratePoint", "{\"migrateType\":\"1\",\"province\":\"河南\"}")
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0][0][0]").value(117.0))
                .andExpect(jsonPath("$.data[0][1][0]").value(113.5));
        // Type 2 matches H1, which leaves 河南省 at latitude 34.7 for 山东省 at 36.7.
        postJson("/api/farmDeviceStatistics/getHarvesterMigratePoint", "{\"migrateType\":\"2\",\"province\":\"河南\"}")
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0][0][1]").value(34.7))
                .andExpect(jsonPath("$.data[0][1][1]").value(36.7));
        // Without a province the call fails with status 503.
        postJson("/api/farmDeviceStatistics/getHarvesterMigratePoint", "{\"migrateType\":\"1\"}")
                .andExpect(jsonPath("$.status").value(503));
    }
}
