/*
 * Checks the summer-harvest chart endpoints against rows written into farm_work, where ts is the
 * end time of a field job and work_day its date as yyyyMMdd. Each test empties farm_work, inserts
 * the few jobs it needs through work(), and compares map points, province ranking, the 14-day
 * series and the operating statistics with numbers derived from those rows: totals, rounding to
 * two decimals and percentage changes.
 */
package uml.tech.bigdata.servicend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Summer-harvest jobs (/api/summerHarvest) on the tdengine datasource.
 */
class SummerHarvestTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void emptyWork() {
        // Empties farm_work so each test sees only its own jobs.
        jdbc.update("delete from farm_work");
    }

    private void work(LocalDateTime end, String province, String category, double area, double distance, double time, Double lon, Double lat) {
        // work_day is derived from the end time in BASIC_ISO_DATE form, e.g. 2024-06-01T10:00
        // gives 20240601, so day grouping and ts refer to the same instant; lon and lat may be
        // null.
        jdbc.update("insert into farm_work (ts, work_day, province, category_c_name, work_area, work_distance, work_time, field_center_lon, field_center_lat)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?)", end, end.format(DateTimeFormatter.BASIC_ISO_DATE), province, category, area, distance, time, lon, lat);
    }

    @Test
    void workMapCountsFieldsPerCentre() throws Exception {
        work(LocalDateTime.of(2023, 6, 1, 10, 0), "河南省", "收获", 1, 1, 1, 113.6, 34.7);
        work(LocalDateTime.of(2024, 6, 1, 10, 0), "河南省", "收获", 1, 1, 1, 113.6, 34.7);
        work(LocalDateTime.of(2024, 6, 2, 10, 0), "山东省", "收获", 1, 1, 1, 117.0, 36.6);
        work(LocalDateTime.of(2024, 6, 3, 10, 0), "山东省", "收获", 1, 1, 1, null, null);
        work(LocalDateTime.of(2017, 6, 3, 10, 0), "山东省", "收获", 1, 1, 1, 117.0, 36.6);
        // Entries read [lon, lat, count]: the 2023 and 2024 jobs at 113.6/34.7 count 2; at
        // 117.0/36.6 only the 2024 job counts, not the 2017 one; the job without a centre adds no
        // point.
        getJson("/api/summerHarvest/historyWorkDistribution")
                .andExpect(jsonPath("$.data.data", hasSize(2)))
                .andExpect(jsonPath("$.data.data[?(@[0] == 113.6)][2]", contains(2.0)))
                .andExpect(jsonPath("$.data.data[?(@[0] == 117.0)][2]", contains(1.0)));
    }

    @Test
    void provinceRankingWithPercent() throws Exception {
        work(LocalDateTime.of(2024, 6, 1, 10, 0), "河南省", "收获", 1.5, 0, 0, null, null);
        work(LocalDateTime.of(2024, 6, 2, 10, 0), "河南省", "收获", 0.504, 0, 0, null, null);
        work(LocalDateTime.of(2024, 6, 3, 10, 0), "山东省", "收获", 1, 0, 0, null, null);
        // 河南省 totals 1.5 + 0.504 = 2.004, shown as 2.0; its percent 66.67 is 2 of 3, taken from
        // the rounded totals, since 2.004 / 3.004 would give 66.71.
        getJson("/api/summerHarvest/provinceAreaStatistics")
                .andExpect(jsonPath("$.data[*].province", contains("河南省", "山东省")))
                .andExpect(jsonPath("$.data[*].jobArea", contains(2.0, 1.0)))
                .andExpect(jsonPath("$.data[*].percent", contains(66.67, 33.33)));
    }

    @Test
    void lastFourteenDaysByCategory() throws Exception {
        LocalDate today = LocalDate.now();
        work(today.minusDays(1).atTime(10, 0), "河南省", "收获", 10.126, 0, 0, null, null);
        work(today.minusDays(3).atTime(10, 0), "河南省", "耕整", 5, 0, 0, null, null);
        work(today.minusDays(20).atTime(10, 0), "河南省", "播种", 5, 0, 0, null, null);
        // x spans 15 dates ending today, so yesterday is index 13 and three days ago index 11;
        // 10.126 becomes 10.13, and the 20-day-old 播种 job leaves that category out entirely.
        getJson("/api/summerHarvest/neary14AreaStatistics")
                .andExpect(jsonPath("$.data.x", hasSize(15)))
                .andExpect(jsonPath("$.data.x[14]").value(today.toString()))
                .andExpect(jsonPath("$.data.收获.data", hasSize(15)))
                .andExpect(jsonPath("$.data.收获.data[13]").value(10.13))
                .andExpect(jsonPath("$.data.耕整.data[11]").value(5.0))
                .andExpect(jsonPath("$.data.耕整.data[13]").value(0.0))
                .andExpect(jsonPath("$.data.播种").doesNotExist());
    }

    @Test
    void operatingStatisticsForAMonthAYearARangeAndTheDefaultWeek() throws Exception {
        // Series 0 is the running total, 1 the period value, 2 the change against the same period
        // a year earlier and 3 the change against the preceding period. For March 2024, March 1
        // starts at 4 + 6 = 10 and March 5 adds 10 to reach 20; against 4 on 2023-03-05 that is
        // (10 − 4) / 4 = 150.00, March 1 against Feb 29's 6 is −100.00, and March 5 against an
        // empty March 4 is 0.0. Mileage totals 1.5 + 2 + 3.333 = 6.83; time 1.5 against 2 is
        // −25.00.
        work(LocalDateTime.of(2023, 3, 5, 10, 0), "河南省", "收获", 4, 1.5, 2, null, null);
        work(LocalDateTime.of(2024, 2, 29, 10, 0), "河南省", "收获", 6, 2, 1, null, null);
        // By month, January's total is the 2023 work, 4, and March's 10 against February's 6 gives
        // (10 − 6) / 6 = 66.67.
        work(LocalDateTime.of(2024, 3, 5, 10, 0), "河南省", "收获", 10, 3.333, 1.5, null, null);
        // March 2024 by day: the total starts from all work before March 1
        postJson("/api/summerHarvest/operatingStatistic", body("{'month':'2024-03'}"))
                .andExpect(jsonPath("$.data.showAreaData.xAxis", hasSize(31)))
                .andExpect(jsonPath("$.data.showAreaData.series[0].data", hasSize(31)))
                .andExpect(jsonPath("$.data.showAreaData.series[0].data[0]").value("10"))
                .andExpect(jsonPath("$.data.showAreaData.series[0].data[4]").value("20"))
                .andExpect(jsonPath("$.data.showAreaData.series[1].data[4]").value("10"))
                .andExpect(jsonPath("$.data.showAreaData.series[2].data[4]").value("150.00"))
                .andExpect(jsonPath("$.data.showAreaData.series[3].data[0]").value("-100.00"))
                .andExpect(jsonPath("$.data.showAreaData.series[3].data[4]").value("0.0"))
                .andExpect(jsonPath("$.data.showMileageData.series[0].data[4]").value("6.83"))
                .andExpect(jsonPath("$.data.showTimeLenData.series[2].data[4]").value("-25.00"));
        // 2024 by month
        postJson("/api/summerHarvest/operatingStatistic", body("{'year':'2024'}"))
                .andExpect(jsonPath("$.data.showAreaData.xAxis", contains("202401", "202402", "202403", "202404", "202405", "202406",
                        "202407", "202408", "202409", "202410", "202411", "202412")))
                .andExpect(jsonPath("$.data.showAreaData.series[0].data[0]").value("4"))
                .andExpect(jsonPath("$.data.showAreaData.series[0].data[2]").value("20"))
                .andExpect(jsonPath("$.data.showAreaData.series[0].data[11]").value("20"))
                .andExpect(jsonPath("$.data.showAreaData.series[2].data[2]").value("150.00"))
                .andExpect(jsonPath("$.data.showAreaData.series[3].data[2]").value("66.67"));
        // An explicit range gives one slot per day, and only March 5 has work.
        postJson("/api/summerHarvest/operatingStatistic", body("{'startTime':'2024-03-04','endTime':'2024-03-06'}"))
                .andExpect(jsonPath("$.data.showAreaData.xAxis", contains("20240304", "20240305", "20240306")))
                .andExpect(jsonPath("$.data.showAreaData.series[1].data", contains("0", "10", "0")));
        // the last week: nothing new, so the total time stays at all earlier work
        postJson("/api/summerHarvest/operatingStatistic", "{}")
                .andExpect(jsonPath("$.data.showTimeLenData.xAxis", hasSize(8)))
                .andExpect(jsonPath("$.data.showTimeLenData.series[0].data", everyItem(is("4.5"))));
    }
}
