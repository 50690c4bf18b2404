/*
 * Writes rows through HbaseUtil into alarm, track, command, work, outline and monitor tables, then
 * calls the alarm, history and monitor endpoints. The checks cover which row keys come back, in
 * what order, and how values are summed or differenced. Row keys start with a device id or a
 * numeric prefix and carry a time, so the tests probe prefix scans, newest-first and oldest-first
 * order, paging from a given key, time windows and group filters. The storage folder is deleted
 * before each test, so every test writes its own rows.
 */
package uml.tech.bigdata.servicend;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.hutool.core.io.FileUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import uml.tech.bigdata.servicend.util.HbaseUtil;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * History, monitor and alarm-history jobs on the HBase stand-in, its rows written with HbaseUtil.put.
 */
class HbaseJobsTest extends ApiTest {

    @Autowired
    HbaseUtil hbaseUtil;

    /**
     * The quorum setting is used here as a local folder path; deleting it before each test drops
     * rows written by earlier tests.
     */
    @Value("${hbase.zookeeper.quorum}")
    String folder;

    @BeforeEach
    void emptyTables() {
        FileUtil.del(new File(folder));
    }

    /**
     * Puts rows given as rowKey followed by column, value pairs.
     */
    private void put(String table, String[]... rows) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] row : rows) {
            // Everything after the row key goes to row as column, value pairs; the key itself is
            // added to the map under rowKey.
            Map<String, String> map = row(Arrays.copyOfRange(row, 1, row.length));
            map.put("rowKey", row[0]);
            list.add(map);
        }
        // All rows of one call are written into column family f of the table together.
        hbaseUtil.put(table, "f", list);
    }

    private void alarms() {
        // D1 has four alarms over April 27 to 29, two of them on April 28; D2's April 28 row must
        // stay out of D1 results; only D1's 10:00 row on April 28 has a different code and carries
        // longitudes.
        put("alarm",
                new String[]{"D1_20240427184027_EF03000003017001201", "code", "EF03000003017001201", "startTime", "20240427184027", "endTime", "20240427190000"},
                new String[]{"D1_20240428100000_EF03000003017001202", "code", "EF03000003017001202", "startTime", "20240428100000", "startLon", "113.6", "endLon", "113.9"},
                new String[]{"D1_20240428120000_EF03000003017001201", "code", "EF03000003017001201", "startTime", "20240428120000"},
                new String[]{"D1_20240429080000_EF03000003017001201", "code", "EF03000003017001201", "startTime", "20240429080000"},
                new String[]{"D2_20240428090000_EF03000003017001201", "code", "EF03000003017001201", "startTime", "20240428090000"});
    }

    @Test
    void alarmHistoryPagesRunDownwardsWithNames() throws Exception {
        alarms();
        // Newest first gives April 29, then April 28 at 12:00 and 10:00; names are looked up from
        // the code, so rows 0 and 2 get different names.
        postJson("/api/alarm/getAlarmsNearest", body("{'did':'D1','pageSize':3}"))
                .andExpect(jsonPath("$.data[*].startTime", contains("20240429080000", "20240428120000", "20240428100000")))
                .andExpect(jsonPath("$.data[0].alarmName").value("发动机水温过高"))
                .andExpect(jsonPath("$.data[2].alarmName").value("机油压力过低"))
                .andExpect(jsonPath("$.data[2].startLon").value("113.6"))
                .andExpect(jsonPath("$.data[2].endLon").value("113.9"));
        // the next page starts below the last rowKey of the page before
        postJson("/api/alarm/getAlarmsNearest", body("{'did':'D1','pageSize':3,'rowkey':'D1_20240428100000_EF03000003017001202'}"))
                .andExpect(jsonPath("$.data[*].startTime", contains("20240427184027")));
        // One day, newest first, one row per page gives the 12:00 alarm.
        postJson("/api/alarm/getAlarmDetails", body("{'did':'D1','day':'20240428','pageSize':1}"))
                .andExpect(jsonPath("$.data[*].rowKey", contains("D1_20240428120000_EF03000003017001201")));
        // Paging from the 12:00 key leaves that key out and returns the 10:00 alarm, its code
        // under alarmCode.
        postJson("/api/alarm/getAlarmDetails", body("{'did':'D1','day':'20240428','rowkey':'D1_20240428120000_EF03000003017001201'}"))
                .andExpect(jsonPath("$.data[*].alarmCode", contains("EF03000003017001202")))
                .andExpect(jsonPath("$.data[0].endLon").value("113.9"));
        // A row key holding a single quote is refused with status 503.
        postJson("/api/alarm/getAlarmDetails", "{\"did\":\"D1\",\"day\":\"20240428\",\"rowkey\":\"x'y\"}").andExpect(jsonPath("$.status").value(503));
    }

    @Test
    void daysWithAlarmsInAMonth() throws Exception {
        alarms();
        // Each day with an alarm appears once, in date order, so April 28's two D1 alarms give one
        // entry; a month not in yyyyMM form gives 503.
        postJson("/api/alarm/getAlarmDays", body("{'did':'D1','month':'202404'}")).andExpect(jsonPath("$.data", contains("20240427", "20240428", "20240429")));
        postJson("/api/alarm/getAlarmDays", body("{'did':'D2','month':'202404'}")).andExpect(jsonPath("$.data", contains("20240428")));
        postJson("/api/alarm/getAlarmDays", body("{'did':'D1','month':'2024-4'}")).andExpect(jsonPath("$.status").value(503));
    }

    private void track() {
        // D1 has five rows a minute apart: 4180 rises by 10 from 100, 4163 by 60 from 1000, and
        // 4181 runs 1, 2, 4, 5 with the 10:02 row lacking it; D2's row shows scans stay within one
        // device.
        put("nrmv_can",
                new String[]{"D1_20240501100000", "2602", "113.6", "2603", "34.7", "4180", "100", "4181", "1", "4163", "1000"},
                new String[]{"D1_20240501100100", "2602", "113.6", "2603", "34.7", "4180", "110", "4181", "2", "4163", "1060"},
                new String[]{"D1_20240501100200", "2602", "113.6", "2603", "34.7", "4180", "120", "4163", "1120"},
                new String[]{"D1_20240501100300", "2602", "113.6", "2603", "34.7", "4180", "130", "4181", "4", "4163", "1180"},
                new String[]{"D1_20240501100400", "2602", "113.6", "2603", "34.7", "4180", "140", "4181", "5", "4163", "1240"},
                new String[]{"D2_20240501100000", "2602", "113.6", "2603", "34.7"});
    }

    @Test
    void queryBySql() throws Exception {
        track();
        // The scan runs down from D1_20240502 to D1_20240501100000; 4180 >= 120 keeps 10:02 to
        // 10:04, the 4181 test drops 10:02, and descending order with limit 1 leaves 140; only the
        // selected column is returned.
        postJson("/api/history/getHbaseDataBySql", "{\"sql\":\"select 4180 from nrmv_can#f where startRowKey = 'D1_20240502'"
                + " and stopRowKey = 'D1_20240501100000' and 4180 >= 120 and (4181 = 4 or 4181 = 5) order by rowKey desc limit 1\"}")
                .andExpect(jsonPath("$.data[*].4180", contains("140")))
                .andExpect(jsonPath("$.data[0].2602").doesNotExist());
        // This statement is not accepted: the reply has status 1 and a parse error message.
        postJson("/api/history/getHbaseDataBySql", body("{'sql':'select * from nrmv_can where rowKey = 1'}"))
                .andExpect(jsonPath("$.status").value(1))
                .andExpect(jsonPath("$.message", startsWith("Cannot parse query")));
    }

    @Test
    void trackHistoryPagedWithTotal() throws Exception {
        track();
        String range = "'did':'D1','startTime':'2024-05-01 00:00:00','endTime':'2024-05-02 00:00:00','pageSize':2";
        // Newest first, two per page, with total 5 for the range; the reply adds keys 10001,
        // 10002, 10004 and 10005, and 10004 begins with the 2602 value.
        postJson("/api/history/getHistoryInfo", body("{" + range + "}"))
                .andExpect(jsonPath("$.total").value(5))
                .andExpect(jsonPath("$.data[*].rowKey", contains("D1_20240501100400", "D1_20240501100300")))
                .andExpect(jsonPath("$.data[0].10001").exists())
                .andExpect(jsonPath("$.data[0].10002").exists())
                .andExpect(jsonPath("$.data[0].10004", startsWith("113.6")))
                .andExpect(jsonPath("$.data[0].10005").exists());
        // Here startRowkey is itself the first row returned, unlike the alarm and monitor pages,
        // which leave the given key out.
        postJson("/api/history/getHistoryInfo", body("{" + range + ",'startRowkey':'D1_20240501100200'}"))
                .andExpect(jsonPath("$.data[*].rowKey", contains("D1_20240501100200", "D1_20240501100100")));
        // reqColumns 4181 keeps only rows that have 4181, so total drops to 4; oldest first shows
        // 4180 as 100 and 110.
        postJson("/api/history/getHistoryInfo", body("{" + range + ",'reversed':false,'reqColumns':'4181','showColumns':'4180'}"))
                .andExpect(jsonPath("$.total").value(4))
                .andExpect(jsonPath("$.data[*].4180", contains("100", "110")));
        // a filtered column is shown beside the columns asked for
        postJson("/api/history/getHistoryInfo", body("{" + range + ",'reqColumns':'4180,4181>3','showColumns':'4163,2602>0'}"))
                .andExpect(jsonPath("$.data[0].4181").value("5"))
                .andExpect(jsonPath("$.data[0].2602").value("113.6"));
        postJson("/api/history/getHistoryInfoByRowKey", body("{'rowKey':'D1_20240501100300'}")).andExpect(jsonPath("$.data.4181").value("4"));
        // Without a time range the call fails with 503.
        postJson("/api/history/getHistoryInfo", body("{'did':'D1'}")).andExpect(jsonPath("$.status").value(503));
    }

    @Test
    void commandHistory() throws Exception {
        // Keys start with down_ and the did, so only D1's two commands are in range, newest first.
        put("nrmv_command", new String[]{"down_D1_20240501100000", "cmd", "a"}, new String[]{"down_D1_20240501110000", "cmd", "b"},
                new String[]{"down_D2_20240501110000", "cmd", "c"});
        postJson("/api/history/getCommandsByDid", body("{'did':'D1','startTime':'2024-05-01 00:00:00','endTime':'2024-05-02 00:00:00'}"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data[*].cmd", contains("b", "a")));
    }

    @Test
    void workHistoryAndItsSums() throws Exception {
        // The third row holds empty strings, which leave the sums below unchanged.
        put("nrmv_work",
                new String[]{"D1_20240501080000", "4035", "1.25", "4343", "30", "4015", "2.5", "4023", "3", "4213", "4"},
                new String[]{"D1_20240501120000", "4035", "2.5", "4036", "20240501120000", "4037", "20240501123000", "4015", "1.5", "4198", "7"},
                new String[]{"D1_20240501130000", "4035", "", "4015", ""});
        String range = "'did':'D1','startTime':'2024-05-01 00:00:00','endTime':'2024-05-02 00:00:00'";
        postJson("/api/history/getHistoryWorkInfo", body("{" + range + ",'reversed':false}"))
                .andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.data[*].rowKey", contains("D1_20240501080000", "D1_20240501120000", "D1_20240501130000")));
        // 4035 sums to 1.25 + 2.5 = 3.75 and 4015 to 2.5 + 1.5 = 4.0; totals 3, 4 and 7 match the
        // single values of 4023, 4213 and 4198; 4033 comes back as the text 60.00.
        postJson("/api/history/getHistoryWorkInfoSum", body("{" + range + "}"))
                .andExpect(jsonPath("$.data.4035").value(3.75))
                .andExpect(jsonPath("$.data.4033").value("60.00"))
                .andExpect(jsonPath("$.data.4015").value(4.0))
                .andExpect(jsonPath("$.data.totalFuelConsumption").value(3))
                .andExpect(jsonPath("$.data.totalBundles").value(4))
                .andExpect(jsonPath("$.data.totalDose").value(7));
    }

    @Test
    void fieldOutlinePointsWithNegatedFlags() throws Exception {
        // Each C column holds space-separated points of lat, lon, time and two flags; C1 has two
        // points and C2 one, three in all.
        put("nrmv_work_trail", new String[]{"uuid1", "total", "2",
                "C1", "34.7,113.6,20240501100000,0,0 34.8,113.7,20240501100100,1,0", "C2", "34.9,113.8,20240501100200,0,1"});
        // A 1 in the fourth field negates the longitude, also in 10004, as in the second point; a
        // 1 in the fifth negates the latitude, as in the third; the time goes to 3014.
        postJson("/api/history/getCoodinatesByUUID", body("{'uuid':'uuid1'}"))
                .andExpect(jsonPath("$.data", hasSize(3)))
                .andExpect(jsonPath("$.data[0].2602").value("113.6"))
                .andExpect(jsonPath("$.data[1].2602").value("-113.7"))
                .andExpect(jsonPath("$.data[1].10004", startsWith("-113.7")))
                .andExpect(jsonPath("$.data[2].2603").value("-34.9"))
                .andExpect(jsonPath("$.data[2].3014").value("20240501100200"));
        // An unknown uuid gives an empty list rather than an error.
        postJson("/api/history/getCoodinatesByUUID", body("{'uuid':'none'}")).andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    void customPeriodDeltas() throws Exception {
        track();
        String body = "{'startDid':'D1','endDid':'D1','startTime':'2024-05-01 10:00:00','endTime':'2024-05-01 11:00:00'}";
        // Deltas from the first to the last D1 row in the hour: 4180 140 − 100 = 40, 4181 5 − 1 =
        // 4, 4163 1240 − 1000 = 240; the first two come back with .0, 4163 without.
        postJson("/api/history/getStatisticsCustomDelta_NID", body(body))
                .andExpect(jsonPath("$.data.4180").value("40.0"))
                .andExpect(jsonPath("$.data.4181").value("4.0"))
                .andExpect(jsonPath("$.data.4163").value("240"));
        // A device with no rows gives this message instead of deltas.
        postJson("/api/history/getStatisticsCustomDelta_NID", body(body.replace("D1", "D9"))).andExpect(jsonPath("$.message").value("作业记录为空"));
    }

    private void monitor() {
        // Rows carry a numeric prefix (10, 50, 21 or 22) and then a did, or a time and a did;
        // groupPath lists the group chain, so M3 under #root#g1#g2# sits below g1.
        put("farm_monitor",
                new String[]{"10_M1", "did", "M1", "groupPath", "#root#g1#", "updateTime", "20240501100000"},
                new String[]{"10_M2", "did", "M2", "groupPath", "#root#g3#", "updateTime", "20240601100000"},
                new String[]{"10_M3", "did", "M3", "groupPath", "#root#g1#g2#", "updateTime", "20240502100000"},
                new String[]{"50_M1", "did", "M1", "groupPath", "#root#g1#", "updateTime", "20240501100000"},
                new String[]{"50_M3", "did", "M3", "groupPath", "#root#g1#g2#", "updateTime", "20240503100000"},
                new String[]{"21_20240501100000_M1", "did", "M1", "groupPath", "#root#g1#"},
                new String[]{"21_20240502100000_M2", "did", "M2", "groupPath", "#root#g3#"},
                new String[]{"21_20240503100000_M1", "did", "M1", "groupPath", "#root#g1#"},
                new String[]{"22_20240501100000_M1", "did", "M1", "groupPath", "#root#g1#"});
    }

    @Test
    void obdAlarmsByDeviceOrByGroupAndTime() throws Exception {
        monitor();
        // This call reads the 10_ rows: by did only M1's, and with no filter all three in key
        // order.
        postJson("/api/monitor/getOBDMonitorInfo", body("{'did':'M1'}")).andExpect(jsonPath("$.data[*].rowKey", contains("10_M1")));
        postJson("/api/monitor/getOBDMonitorInfo", "{}").andExpect(jsonPath("$.data[*].did", contains("M1", "M2", "M3")));
        // With cascade, g1 takes M1 and also M3 from its subgroup g2.
        postJson("/api/monitor/getOBDMonitorInfo", body("{'groupId':'g1','cascade':true}")).andExpect(jsonPath("$.data[*].did", contains("M1", "M3")));
        // The window is checked against updateTime, so M3, updated May 2, drops out.
        postJson("/api/monitor/getOBDMonitorInfo", body("{'groupId':'g1','cascade':true,'startTime':'20240501000000','endTime':'20240501235959'}"))
                .andExpect(jsonPath("$.data[*].did", contains("M1")));
        // Starting from 10_M2, only M3 passes the g1 filter, since M2 belongs to g3.
        postJson("/api/monitor/getOBDMonitorInfo", body("{'groupId':'g1','startRowkey':'10_M2'}")).andExpect(jsonPath("$.data[*].did", contains("M3")));
    }

    @Test
    void noxDpfUreaMonitoring() throws Exception {
        monitor();
        // Types 2 and 1 select the 21_ rows; the 22_ row never appears.
        String range = "'statisticalType':'2','gbType':'1','startTime':'20240501000000','endTime':'20240531235959'";
        // Newest first, two per page over May: May 3 for M1, then May 2 for M2.
        postJson("/api/monitor/getMonitorInfo", body("{" + range + ",'pageSize':2}"))
                .andExpect(jsonPath("$.data[*].rowKey", contains("21_20240503100000_M1", "21_20240502100000_M2")));
        // Paging from the May 2 key leaves that key out and returns May 1.
        postJson("/api/monitor/getMonitorInfo", body("{" + range + ",'startRowkey':'21_20240502100000_M2'}"))
                .andExpect(jsonPath("$.data[*].rowKey", contains("21_20240501100000_M1")));
        // resvers false gives oldest first; did keeps only M1's two rows.
        postJson("/api/monitor/getMonitorInfo", body("{" + range + ",'resvers':false,'did':'M1'}"))
                .andExpect(jsonPath("$.data[*].rowKey", contains("21_20240501100000_M1", "21_20240503100000_M1")));
        postJson("/api/monitor/getMonitorInfo", body("{" + range + ",'groupId':'g3','cascade':true}")).andExpect(jsonPath("$.data[*].did", contains("M2")));
        // Changing gbType to 3 is refused with 503.
        postJson("/api/monitor/getMonitorInfo", body("{" + range.replace("'1'", "'3'") + "}")).andExpect(jsonPath("$.status").value(503));
    }

    @Test
    void incompleteDataAlarms() throws Exception {
        monitor();
        // This call reads the 50_ rows, which exist only for M1 and M3.
        postJson("/api/monitor/getIncompleteDataAlarmInfo", body("{'did':'M1'}")).andExpect(jsonPath("$.data[*].rowKey", contains("50_M1")));
        postJson("/api/monitor/getIncompleteDataAlarmInfo", "{}").andExpect(jsonPath("$.data[*].did", contains("M1", "M3")));
        postJson("/api/monitor/getIncompleteDataAlarmInfo", body("{'groupId':'g1','cascade':true}"))
                .andExpect(jsonPath("$.data[*].did", containsInAnyOrder("M1", "M3")));
        // M3 is the only device under g2, and its 50_ row was updated after the given start time.
        postJson("/api/monitor/getIncompleteDataAlarmInfo", body("{'groupId':'g2','startTime':'20240503000000'}"))
                .andExpect(jsonPath("$.data[*].did", contains("M3")));
    }
}
