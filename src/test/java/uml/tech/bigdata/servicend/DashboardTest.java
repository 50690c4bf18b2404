/*
 * Seeds three devices and four daily work rows timed relative to now, then checks the dashboard
 * and vehicle-type endpoints against totals that can be worked out by hand from those rows. Each
 * test reads replies through getJson and matches JSON paths. Some tests add or delete day rows
 * after the seed to cover the no-job-type and no-work cases. Because every time is an offset from
 * now, the yesterday, seven-day and fourteen-day windows hold the same rows whatever day the tests
 * run.
 */
package uml.tech.bigdata.servicend;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Dashboard (/api/datav) and vehicle-type (/api/vehicleType) jobs on the default datasource.
 */
class DashboardTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void devicesAndWork() {
        // Both tables are emptied first so each test sees only the seed below.
        jdbc.update("delete from farm_device");
        jdbc.update("delete from farm_device_day");
        // D3 has no vehicle type, job type or fix time, and it is the only device of E2 and of
        // 山东省, so it separates all-device counts from typed or located ones; D2 is in 河南省 here
        // although its day rows say 山东省.
        jdbc.update("insert into farm_device (did, enterprise_name, vehicle_type_name, job_type, province, lon, lat, gps_time) values "
                + "('D1', 'E1', '拖拉机', '耕整地', '河南省', 113.6, 34.7, now() - interval 1 day),"
                + "('D2', 'E1', '收获机', '收获', '河南省', 113.8, 34.9, now() - interval 10 day),"
                + "('D3', 'E2', null, null, '山东省', 117.0, 36.6, null)");
        // These rows give the sums checked below: area 10+20+30+40 = 100, time 2+3+5+5 = 15, data
        // count 1000; the row 20 days back falls outside both the seven- and fourteen-day windows.
        jdbc.update("insert into farm_device_day (did, gps_time, province, job_area, job_time, data_count) values "
                + "('D1', now() - interval 1 day, '河南省', 10, 2, 100), ('D1', now() - interval 3 day, '河南省', 20, 3, 200),"
                + "('D2', now() - interval 2 day, '山东省', 30, 5, 300), ('D2', now() - interval 20 day, '山东省', 40, 5, 400)");
    }

    /**
     * Only the data field is compared, so status and message go unchecked here.
     */
    private void expectData(String url, Object value) throws Exception {
        getJson(url).andExpect(jsonPath("$.data").value(value));
    }

    @Test
    void dashboardTotals() throws Exception {
        // vehicleTotal leaves out one of the three seeded devices, while vehicleInfoTotal counts
        // all three.
        expectData("/api/datav/vehicleTotal", 2);
        expectData("/api/datav/vehicleInfoTotal", 3);
        expectData("/api/datav/jobAreaTotal", 100.0);
        expectData("/api/datav/jobTimeTotal", 15.0);
        expectData("/api/datav/companyTotal", 2);
        expectData("/api/datav/dataReportTotal", 1000.0);
        expectData("/api/datav/terminalTotal", 2);
        // Only rows 1, 2 and 3 days back count for the week: time 2+3+5 = 10 and area 10+30+20 =
        // 60.
        expectData("/api/datav/weekAddJobTime", 10.0);
        expectData("/api/datav/weekAddJobArea", 60.0);
    }

    @Test
    void dashboardRankingsAndLists() throws Exception {
        // Enterprises come back by device count, highest first: E1 has D1 and D2, E2 has D3; the
        // type list then has no entry for D3's null type.
        getJson("/api/datav/producterStatistics")
                .andExpect(jsonPath("$.data[*].enterpriseName", contains("E1", "E2")))
                .andExpect(jsonPath("$.data[*].total", contains(2, 1)));
        getJson("/api/datav/vehicleTypeStatistics").andExpect(jsonPath("$.data[*].vehicleType", containsInAnyOrder("拖拉机", "收获机")));
        getJson("/api/datav/companyJobAreaStatistics")
                .andExpect(jsonPath("$.data[0].company").value("E1"))
                .andExpect(jsonPath("$.data[0].jobArea").value(100.0));
        // E1 sums data count 1000 over both devices and takes yesterday's area 10 from D1's one
        // row; E2 has no day rows yet still appears, with area 0.0.
        getJson("/api/datav/dataDynamics")
                .andExpect(jsonPath("$.data[0].company").value("E1"))
                .andExpect(jsonPath("$.data[0].vehicleTotal").value(2))
                .andExpect(jsonPath("$.data[0].dataTotal").value(1000))
                .andExpect(jsonPath("$.data[0].yesterdayJobArea").value(10.0))
                .andExpect(jsonPath("$.data[0].yesterdayOnlines").value(1))
                .andExpect(jsonPath("$.data[1].jobArea").value(0.0));
        // Provinces come from the day rows: 山东省 30+40 = 70 and 河南省 10+20 = 30 out of 100, larger
        // share first.
        getJson("/api/datav/jobAreaProvinceTopN")
                .andExpect(jsonPath("$.data[*].province", contains("山东省", "河南省")))
                .andExpect(jsonPath("$.data[*].percent", contains(70, 30)));
        // The 河南省 point is the mean latitude of D1 and D2, (34.7 + 34.9) / 2 = 34.8, with a count
        // of 2.
        getJson("/api/datav/vehiclePosition")
                .andExpect(jsonPath("$.data[?(@.provinceName == '河南省')].count", contains(2)))
                .andExpect(jsonPath("$.data[?(@.provinceName == '河南省')].lat", contains(34.8)));
        // Within fourteen days 耕整地 gets D1's 10+20 = 30 and 收获 gets D2's 30; D2's row 20 days back
        // is dropped.
        getJson("/api/datav/fourteenTypeJobArea").andExpect(jsonPath("$.data[*].jobArea", contains(30.0, 30.0)));
    }

    @Test
    void dashboardFourteenDayCharts() throws Exception {
        // x runs from 14 days ago up to yesterday; each series has one value per day, 0 where no row
        getJson("/api/datav/fourteenCompanyJobAreaTop10")
                .andExpect(jsonPath("$.data.x", hasSize(14)))
                .andExpect(jsonPath("$.data.E1.data", hasSize(14)))
                .andExpect(jsonPath("$.data.E1.data[13]").value(10.0))
                .andExpect(jsonPath("$.data.E1.data[12]").value(30.0))
                .andExpect(jsonPath("$.data.E1.data[11]").value(20.0))
                .andExpect(jsonPath("$.data.E1.data[0]").value(0.0))
                .andExpect(jsonPath("$.data.E2").doesNotExist());
        // D3 has no job type: it is left out of the type chart and the type list
        jdbc.update("insert into farm_device_day (did, gps_time, job_area) values ('D3', now() - interval 1 day, 5)");
        // The extra D3 row, area 5 yesterday, changes neither the type list nor 耕整地's yesterday
        // value of 10.
        getJson("/api/datav/fourteenTypeJobArea").andExpect(jsonPath("$.data[*].type", containsInAnyOrder("耕整地", "收获")));
        // Index 12 is two days back, when only D2 worked, so 耕整地 shows 0 and 收获 shows 30.
        getJson("/api/datav/fourteenTypeJobAreaChart")
                .andExpect(jsonPath("$.data.x", hasSize(14)))
                .andExpect(jsonPath("$.data.耕整地.data[13]").value(10.0))
                .andExpect(jsonPath("$.data.耕整地.data[12]").value(0.0))
                .andExpect(jsonPath("$.data.收获.data[12]").value(30.0));
    }

    @Test
    void vehicleTypeTotals() throws Exception {
        // The type total counts the two distinct non-null types.
        expectData("/api/vehicleType/vehicleTotal", 2);
        expectData("/api/vehicleType/vehicleTypeTotal", 2);
        expectData("/api/vehicleType/jobTimeTotal", 15.0);
    }

    @Test
    void distributionByProvince() throws Exception {
        // Provinces come from the device table here, so D2 counts toward 河南省 and D3 alone gives
        // 山东省 its 1.
        getJson("/api/vehicleType/vehicleDistributeProvince")
                .andExpect(jsonPath("$.data[*].province", contains("河南省", "山东省")))
                .andExpect(jsonPath("$.data[*].total", contains(2, 1)));
        getJson("/api/vehicleType/provinceDistribute")
                .andExpect(jsonPath("$.data[*].vehicleType", containsInAnyOrder("拖拉机", "收获机")))
                .andExpect(jsonPath("$.data[*].province", contains("河南省", "河南省")));
    }

    @Test
    void shareByVehicleTypeIsTruncatedPercentOfJobTime() throws Exception {
        // Shares are of job time 15: 拖拉机 5/15 = 33.333… and 收获机 10/15 = 66.666… are cut, not
        // rounded, to two places.
        getJson("/api/vehicleType/vehicleTypeDistribute")
                .andExpect(jsonPath("$.data[?(@.vehicleType == '拖拉机')].percentage", contains(33.33)))
                .andExpect(jsonPath("$.data[?(@.vehicleType == '收获机')].percentage", contains(66.66)))
                .andExpect(jsonPath("$.data[?(@.vehicleType == '收获机')].total", contains(1)));
        // typed vehicles that have not worked yet
        jdbc.update("delete from farm_device_day");
        // With no work rows both typed vehicles still appear at 0.0, so a zero total gives no
        // error.
        getJson("/api/vehicleType/vehicleTypeDistribute").andExpect(jsonPath("$.data[*].percentage", contains(0.0, 0.0)));
    }

    @Test
    void cachedLastPointsWithinDays() throws Exception {
        // Only D1's fix, one day old, is within three days; D2's is ten days old and D3 has none.
        getJson("/api/vehicleType/getLastestInfosCache?days=3").andExpect(jsonPath("$.data[*].did", contains("D1")));
    }
}
