/*
 * Exercises the offline statistics endpoints against per-period tables named farm_<period>_<date>,
 * each created like farm_statistics, so every expected value can be traced to rows written here.
 * The setup drops every per-period table left over, empties farm_statistics and farm_device, and
 * places A1 in g1, A2 in g1's sub-group g2 and A3 in g3. It then fills the day tables for
 * 2023-03-01 and 2023-03-03 and the month table for 2023-03. Tests add their own tables through
 * table() and compare sums, series and filters with the numbers those rows give.
 */
package uml.tech.bigdata.servicend;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Offline statistics jobs (/api/statistics) on the farm datasource: per-period tables made like
 * farm_statistics, devices in groups root > g1 > g2 and root > g3.
 */
class StatisticsTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void devicesAndTables() {
        // Per-period tables outlive a test, so every table matching the period prefixes is
        // dropped; the schema condition limits this to the current database.
        jdbc.queryForList("select table_name from information_schema.tables where table_schema = database()"
                + " and table_name regexp '^farm_(day|week|month|year)_'", String.class)
                .forEach(table -> jdbc.update("drop table " + table));
        jdbc.update("delete from farm_statistics");
        jdbc.update("delete from farm_device");
        jdbc.update("insert into farm_device (did, group_path, lon, lat) values ('A1', '#root#g1#', 113.6, 34.7),"
                + " ('A2', '#root#g1#g2#', 113.8, 34.9), ('A3', '#root#g3#', 117.0, 36.6)");
        // A1 works on 0301 and 0303, A2 only on 0301, A3 (outside g1) only on 0303; 0302 has no
        // table at all, which several tests rely on.
        table("farm_day_20230301", "('A1', '拖拉机', 'm1', 5, 2, 3)", "('A2', '收获机', 'm2', 6, 1, 1)");
        table("farm_day_20230303", "('A1', '拖拉机', 'm1', 7, 2, 4)", "('A3', '拖拉机', 'm1', 100, 9, 9)");
        table("farm_month_202303", "('A1', '拖拉机', 'm1', 50, 20, 30)", "('A3', '拖拉机', 'm1', 70, 1, 1)");
    }

    /**
     * Rows are (did, vehicle_type_name, vehicle_model_id, job_area, job_time, mileage).
     */
    private void table(String name, String... rows) {
        // if not exists lets a test reuse a table already filled in the setup, as the week details
        // do with 20230303; with no rows it leaves an empty table, which getStatisticsDaySum
        // answers differently from a missing one.
        jdbc.update("create table if not exists " + name + " like farm_statistics");
        for (String row : rows) {
            // Each row is a literal value tuple spliced into the insert.
            jdbc.update("insert into " + name + " (did, vehicle_type_name, vehicle_model_id, job_area, job_time, mileage) values " + row);
        }
    }

    @Test
    void lastPositionsOfAGroup() throws Exception {
        // g1 yields A1 and also A2 of its sub-group, though no cascade flag is sent; lat comes
        // from farm_device.
        mockMvc.perform(post("/api/statistics/lastestVehiclePosition").param("groupId", "g1"))
                .andExpect(jsonPath("$.data[*].did", containsInAnyOrder("A1", "A2")))
                .andExpect(jsonPath("$.data[?(@.did == 'A1')].lat", contains(34.7)));
        mockMvc.perform(post("/api/datav/lastestVehiclePosition").param("groupId", "g2")).andExpect(jsonPath("$.data[*].did", contains("A2")));
        // Without groupId the call fails with body status 503.
        mockMvc.perform(post("/api/statistics/lastestVehiclePosition")).andExpect(jsonPath("$.status").value(503));
    }

    @Test
    void yearTotalsByVehicleType() throws Exception {
        // Filtering g1 by 拖拉机 keeps A1's 10 and drops A3, which is outside g1.
        table("farm_year_2023", "('A1', '拖拉机', 'm1', 10, 1, 1)", "('A2', '收获机', 'm2', 20, 1, 1)", "('A3', '拖拉机', 'm1', 30, 1, 1)");
        postJson("/api/statistics/getYearStatisticsByVehicleType", body("{'groupId':'g1','vehicleTypes':'拖拉机','time':'2023'}"))
                .andExpect(jsonPath("$.data.jobArea").value(10.0));
        // All types in g1: 10 + 20 = 30.
        postJson("/api/statistics/getYearStatisticsByVehicleType", body("{'groupId':'g1','time':'2023'}")).andExpect(jsonPath("$.data.jobArea").value(30.0));
        // A non-numeric year gives no data, while a two-digit one fails with 503.
        postJson("/api/statistics/getYearStatisticsByVehicleType", body("{'groupId':'g1','time':'20a3'}")).andExpect(jsonPath("$.data").doesNotExist());
        postJson("/api/statistics/getYearStatisticsByVehicleType", body("{'groupId':'g1','time':'23'}")).andExpect(jsonPath("$.status").value(503));
    }

    @Test
    void typeSeriesOverADateInterval() throws Exception {
        // 20230302 has no table: its values are 0; 20230304 holds a single row
        table("farm_day_20230304", "('A2', '收获机', 'm2', 4, 1, 1)");
        // Each day of the closed interval gets a slot: 拖拉机 reads A1's 5 and 7 (A3's 100 is outside
        // g1), 收获机 reads A2's 6 and 4, and the missing 0302 table yields zeros.
        postJson("/api/statistics/getStatisticsByDateInterval", body("{'groupId':'g1','startTime':'2023-03-01','endTime':'2023-03-04'}"))
                .andExpect(jsonPath("$.data.Datelist", contains("20230301", "20230302", "20230303", "20230304")))
                .andExpect(jsonPath("$.data.DataList[?(@.name == '拖拉机')].jobAreaList[*]", contains(5.0, 0.0, 7.0, 0.0)))
                .andExpect(jsonPath("$.data.DataList[?(@.name == '收获机')].jobAreaList[*]", contains(6.0, 0.0, 0.0, 4.0)))
                .andExpect(jsonPath("$.data.VehicleShowData.ShowTimeLenData[?(@.name == '拖拉机')].data[*]", contains(2.0, 0.0, 2.0, 0.0)));
    }

    @Test
    void modelStatisticsByDayForOneAndSeveralGroups() throws Exception {
        // One row per device type and day from the g1 subtree: A1 and A2 on 0301, A1 on 0303.
        postJson("/api/statistics/getStatisticsByModelDay", body("{'groupId':'g1','cascade':true,'startTime':'2023-03-01','endTime':'2023-03-03'}"))
                .andExpect(jsonPath("$.data[*].day", contains("20230301", "20230301", "20230303")))
                .andExpect(jsonPath("$.data[?(@.vehicleTypeName == '收获机')].jobArea", contains(6.0)));
        // modelId m1 keeps only A1's rows, 5 then 7.
        postJson("/api/statistics/getStatisticsByModelDay", body("{'groupId':'g1','cascade':true,'modelId':'m1','startTime':'2023-03-01','endTime':'2023-03-03'}"))
                .andExpect(jsonPath("$.data[*].jobArea", contains(5.0, 7.0)));
        // A comma-separated groupId is answered per group: g2 gives A2's 6, g3 gives A3's 100 on
        // 0303.
        postJson("/api/statistics/getStatisticsByModelDay", body("{'groupId':'g2,g3','cascade':true,'startTime':'2023-03-01','endTime':'2023-03-03'}"))
                .andExpect(jsonPath("$.data[?(@.groupId == 'g2')].jobArea", contains(6.0)))
                .andExpect(jsonPath("$.data[?(@.groupId == 'g3')].jobArea", contains(100.0)))
                .andExpect(jsonPath("$.data[?(@.groupId == 'g3')].day", contains("20230303")));
    }

    @Test
    void devicesNotOnlineInAPeriod() throws Exception {
        // A1 and A3 appear in at least one day table of the range and A9 in none.
        postJson("/api/statistics/getNotOnlineDids", body("{'did':'A1,A3,A9','startTime':'2023-03-01','endTime':'2023-03-03'}"))
                .andExpect(jsonPath("$.data", contains("A9")));
        // On 0301 alone A3 has no row, so it is the only device of root's subtree reported.
        postJson("/api/statistics/getNotOnlineDids", body("{'groupId':'root','cascade':true,'startTime':'2023-03-01','endTime':'2023-03-01'}"))
                .andExpect(jsonPath("$.data", contains("A3")));
        postJson("/api/statistics/getNotOnlineDids", body("{'did':'A1','startTime':'2023-03-01'}"))
                .andExpect(jsonPath("$.message").value("开始日期和结束日期不能为空"));
        postJson("/api/statistics/getNotOnlineDids", body("{'startTime':'2023-03-01','endTime':'2023-03-03'}"))
                .andExpect(jsonPath("$.message").value("设备和机构信息不能同时为空"));
    }

    @Test
    void pagedTotalsPerPeriod() throws Exception {
        table("farm_week_20230227", "('A2', '收获机', 'm2', 11, 1, 1)");
        table("farm_year_2023", "('A3', '拖拉机', 'm1', 33, 1, 1)");
        jdbc.update("insert into farm_statistics (did, job_area) values ('A1', 1), ('A2', 2), ('A3', 3)");
        // The 0301 day table holds A1 and A2; page 2 of size 1 is the second row, A2.
        postJson("/api/statistics/getStatisticsInfo_Day", body("{'time':'2023-03-01','pageNum':2,'pageSize':1}"))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].did", contains("A2")));
        // The compact date form is accepted too, and without cascade g1 leaves out A2, which sits
        // in g2.
        postJson("/api/statistics/getStatisticsInfo_Day", body("{'time':'20230301','groupId':'g1','cascade':false}"))
                .andExpect(jsonPath("$.data.list[*].did", contains("A1")));
        // 2023-03-01 is a Wednesday: its week table is named after Monday 2023-02-27
        postJson("/api/statistics/getStatisticsInfo_Week", body("{'time':'2023-03-01'}")).andExpect(jsonPath("$.data.list[0].jobArea").value(11.0));
        // A date anywhere in March selects farm_month_202303, where A3 has 70.
        postJson("/api/statistics/getStatisticsInfo_Month", body("{'time':'2023-03-15','did':'A3'}")).andExpect(jsonPath("$.data.list[0].jobArea").value(70.0));
        // A date in 2023 selects farm_year_2023.
        postJson("/api/statistics/getStatisticsInfo_Year", body("{'time':'2023-12-31'}")).andExpect(jsonPath("$.data.list[0].jobArea").value(33.0));
        // The total reads farm_statistics: three rows, of which a page of 2 shows 1 and 2.
        postJson("/api/statistics/getStatisticsInfo_Total", body("{'pageSize':2}"))
                .andExpect(jsonPath("$.data.total").value(3))
                .andExpect(jsonPath("$.data.list[*].jobArea", contains(1.0, 2.0)));
    }

    @Test
    void devicesOnlineOnADay() throws Exception {
        // 0301 holds A1 and A2; without cascade only A1, which sits directly in g1.
        postJson("/api/statistics/getOnlinesByDay", body("{'day':'2023-03-01','groupId':'g1','cascade':true}"))
                .andExpect(jsonPath("$.data", containsInAnyOrder("A1", "A2")));
        postJson("/api/statistics/getOnlinesByDay", body("{'day':'2023-03-01','groupId':'g1'}")).andExpect(jsonPath("$.data", contains("A1")));
        // Day and group are each required, with distinct messages.
        postJson("/api/statistics/getOnlinesByDay", body("{'groupId':'g1'}")).andExpect(jsonPath("$.message").value("日期不能为空"));
        postJson("/api/statistics/getOnlinesByDay", body("{'day':'2023-03-01'}")).andExpect(jsonPath("$.message").value("机构信息不能为空"));
    }

    @Test
    void sums() throws Exception {
        jdbc.update("insert into farm_statistics (did, job_area) values ('A1', 100), ('A2', 200), ('A3', 300)");
        // Sums over farm_statistics: A1 + A2 = 100 + 200, and g3's subtree holds A3 alone with
        // 300.
        postJson("/api/statistics/getStatisticsSum", body("{'did':'A1,A2'}")).andExpect(jsonPath("$.data.jobArea").value(300.0));
        postJson("/api/statistics/getStatisticsSum", body("{'groupId':'g3','cascade':true}")).andExpect(jsonPath("$.data.jobArea").value(300.0));
        // A1 and A2 on 0301: job area 5 + 6 = 11, mileage 3 + 1 = 4.
        postJson("/api/statistics/getStatisticsDaySum", body("{'time':'2023-03-01','did':'A1,A2'}"))
                .andExpect(jsonPath("$.data.jobArea").value(11.0))
                .andExpect(jsonPath("$.data.mileage").value(4.0));
        // A device with no row sums to 0.0, not an error.
        postJson("/api/statistics/getStatisticsDaySum", body("{'time':'2023-03-01','did':'A9'}")).andExpect(jsonPath("$.data.jobArea").value(0.0));
        table("farm_day_20230304", "('A1', '拖拉机', 'm1', 1, 1, 1)");
        postJson("/api/statistics/getStatisticsDaySum", body("{'time':'2023-03-04'}")).andExpect(jsonPath("$.data.jobArea").value(1.0));
        // An existing but empty day table gets body status 1 with a table-not-exist message,
        // whereas a day with no table fails with 503 below.
        table("farm_day_20230305");
        postJson("/api/statistics/getStatisticsDaySum", body("{'time':'2023-03-05'}"))
                .andExpect(jsonPath("$.status").value(1))
                .andExpect(jsonPath("$.message").value("数据库表不存在:farm_day_20230305"));
        // a failing call answers HTTP 200 with body status 503 (GlobalExceptionHandler)
        postJson("/api/statistics/getStatisticsDaySum", body("{'time':'2023-03-02'}"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.status").value(503))
                .andExpect(jsonPath("$.message", containsString("farm_day_20230302")));
        postJson("/api/statistics/getStatisticsDaySum", body("{}")).andExpect(jsonPath("$.message").value("日期不能为空"));
        // Only March days whose tables hold g1 rows are listed: 0301 (5 + 6), 0303 (A1's 7, A3
        // excluded) and 0304 (1); the empty 0305 table does not appear.
        postJson("/api/statistics/getStatisticsDaySumList", body("{'time':'2023-03-15','groupId':'g1','cascade':true}"))
                .andExpect(jsonPath("$.data[*].day", contains("20230301", "20230303", "20230304")))
                .andExpect(jsonPath("$.data[*].jobArea", contains(11.0, 7.0, 1.0)));
    }

    @Test
    void weekMonthAndYearDetails() throws Exception {
        // Empty tables for 0302 to 0307 give the week and month queries a table for each of these
        // days; 0303 keeps its setup rows.
        for (int day = 2; day <= 7; day++) {
            table("farm_day_2023030" + day);
        }
        // Seven days ending on the given day, 0301 to 0307, with A1's 5 and 7 and zeros elsewhere.
        postJson("/api/statistics/getStatisticsWeekDetails", body("{'did':'A1','day':'2023-03-07'}"))
                .andExpect(jsonPath("$.data[*].day", contains("20230301", "20230302", "20230303", "20230304", "20230305", "20230306", "20230307")))
                .andExpect(jsonPath("$.data[*].jobArea", contains(5.0, 0.0, 7.0, 0.0, 0.0, 0.0, 0.0)));
        // After this drop the month details still give 0.0 for 0305, so a missing day table does
        // not fail them.
        jdbc.update("drop table farm_day_20230305");
        // All 31 March days: index 0 is 5 + 6 = 11, index 2 is A1's 7.
        postJson("/api/statistics/getStatisticsMonthDetails", body("{'did':'A1,A2','day':'2023-03-10'}"))
                .andExpect(jsonPath("$.data", hasSize(31)))
                .andExpect(jsonPath("$.data[0].jobArea").value(11.0))
                .andExpect(jsonPath("$.data[2].jobArea").value(7.0))
                .andExpect(jsonPath("$.data[4].jobArea").value(0.0));
        // Twelve months of the given day's year; only 202303 has a row for A1 (50).
        postJson("/api/statistics/getStatisticsYearDetails", body("{'did':'A1','day':'2023-05-05'}"))
                .andExpect(jsonPath("$.data", hasSize(12)))
                .andExpect(jsonPath("$.data[2].day").value("202303"))
                .andExpect(jsonPath("$.data[2].jobArea").value(50.0))
                .andExpect(jsonPath("$.data[3].jobArea").value(0.0));
    }

    @Test
    void monthChartByVehicleType() throws Exception {
        // Every February day gets a table so the chart has 28 dates; the two calls below then
        // insert into the already created 0201 and 0205 tables.
        for (int day = 1; day <= 28; day++) {
            table(String.format("farm_day_202302%02d", day));
        }
        table("farm_day_20230201", "('A1', '拖拉机', 'm1', 5, 2, 3)", "('A2', '收获机', 'm2', 6, 1, 1)");
        table("farm_day_20230205", "('A1', '拖拉机', 'm1', 7, 4, 4)", "('A3', '拖拉机', 'm1', 100, 9, 9)");
        // For g1, 拖拉机 index 0 is A1's 5 and index 4 A1's 7 with A3 excluded; 收获机 has no row on
        // 0205, so its time is 0.0; mileage index 4 is A1's 4.
        postJson("/api/statistics/monthVehicleTypeDistribute", body("{'groupId':'g1','day':'2023-02-10'}"))
                .andExpect(jsonPath("$.data.typeList", containsInAnyOrder("拖拉机", "收获机")))
                .andExpect(jsonPath("$.data.dateList", hasSize(28)))
                .andExpect(jsonPath("$.data.dataList[?(@.name == '拖拉机')].areaData[0]", contains(5.0)))
                .andExpect(jsonPath("$.data.dataList[?(@.name == '拖拉机')].areaData[4]", contains(7.0)))
                .andExpect(jsonPath("$.data.dataList[?(@.name == '收获机')].timeData[4]", contains(0.0)))
                .andExpect(jsonPath("$.data.vehicleShowData.showMileageData[?(@.name == '拖拉机')].data[4]", contains(4.0)));
    }

    @Test
    void customRangeSumsEachDeviceAcrossDays() throws Exception {
        // Each device's values are summed over the range: A1's 4035 is job area 5 + 7 = 12 and
        // 4426 is mileage 3 + 4 = 7; A2 appears with its single 0301 row.
        postJson("/api/statistics/getStatisticsInfo_Range", body("{'did':'A1,A2','startTime':'2023-03-01','endTime':'2023-03-03'}"))
                .andExpect(jsonPath("$.data[0]", hasSize(2)))
                .andExpect(jsonPath("$.data[0][?(@.did == 'A1')].4035", contains(12.0)))
                .andExpect(jsonPath("$.data[0][?(@.did == 'A1')].4426", contains(7.0)))
                .andExpect(jsonPath("$.data[0][?(@.did == 'A2')].4033", contains(1.0)));
    }

    /**
     * Only farm_month_202303 exists, so March holds A1's 50 and every other month is zero-filled,
     * with job time as the integer 0.
     */
    @Test
    void twelveMonthsByModel() throws Exception {
        // a time late in its month still gives January to December, February included
        postJson("/api/statistics/getStatisticsGroupByModel", body("{'groupId':'g1','cascade':true,'modelId':'m1','time':'2023-01-31'}"))
                .andExpect(jsonPath("$.data.length()").value(12))
                .andExpect(jsonPath("$.data.202302.jobArea").value(0.0))
                .andExpect(jsonPath("$.data.202303.jobArea").value(50.0))
                .andExpect(jsonPath("$.data.202304.jobArea").value(0.0))
                .andExpect(jsonPath("$.data.202312.jobTime").value(0));
    }

    @Test
    void modelStatisticsByMonth() throws Exception {
        // April adds A2's 9 and A3's 1, so each group lists the months of the range in order: g1
        // 50 then 9, g3 70 then 1.
        table("farm_month_202304", "('A2', '收获机', 'm2', 9, 1, 1)", "('A3', '拖拉机', 'm1', 1, 1, 1)");
        postJson("/api/statistics/getStatisticsByModelYear", body("{'groupId':'g1,g3','cascade':true,'startTime':'2023-03','endTime':'2023-04'}"))
                .andExpect(jsonPath("$.data[?(@.groupId == 'g1')].day", contains("2023-03", "2023-04")))
                .andExpect(jsonPath("$.data[?(@.groupId == 'g1')].jobArea", contains(50.0, 9.0)))
                .andExpect(jsonPath("$.data[?(@.groupId == 'g3')].jobArea", contains(70.0, 1.0)));
        // A1 has no April row, so a single month is returned.
        postJson("/api/statistics/getStatisticsByModelYear", body("{'did':'A1','startTime':'2023-03','endTime':'2023-04'}"))
                .andExpect(jsonPath("$.data[*].jobArea", contains(50.0)));
        // A device or a group must be given, and both bounds are required.
        postJson("/api/statistics/getStatisticsByModelYear", body("{'startTime':'2023-03','endTime':'2023-04'}"))
                .andExpect(jsonPath("$.message").value("设备号和机构不能同时为空"));
        postJson("/api/statistics/getStatisticsByModelYear", body("{'groupId':'g1'}")).andExpect(jsonPath("$.message").value("开始结束不能为空"));
    }

    @Test
    void monthSummary() throws Exception {
        // The month of the given date selects farm_month_202303, where the g1 subtree holds A1's
        // 50.
        postJson("/api/statistics/getMonthStatistics", body("{'groupId':'g1','cascade':true,'time':'2023-03-20'}")).andExpect(jsonPath("$.data.jobArea").value(50.0));
        // A3's m1 row gives job time 1; asking for m2 finds no row and returns no data.
        postJson("/api/statistics/getMonthStatistics", body("{'did':'A3','modelId':'m1','time':'2023-03-20'}")).andExpect(jsonPath("$.data.jobTime").value(1));
        postJson("/api/statistics/getMonthStatistics", body("{'did':'A3','modelId':'m2','time':'2023-03-20'}")).andExpect(jsonPath("$.data").doesNotExist());
    }
}
