/*
 * Drives the realtime, alarm, heat-map and online-rate endpoints over HTTP and checks them against
 * data written straight into Redis, the farm_device table and, in one test, HBase. Before every
 * test the setup clears the farm:* keys and the geo and org keys, reloads four devices into
 * farm_device and records last-activity times in the farm:session sorted set. Each test then adds
 * the keys it needs and checks the JSON answers. The session ages set in the setup fix every
 * online count expected below.
 */
package uml.tech.bigdata.servicend;

import java.io.File;
import java.util.Arrays;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.geo.Point;
import org.springframework.jdbc.core.JdbcTemplate;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;
import uml.tech.bigdata.servicend.util.HbaseUtil;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * Realtime, online-rate, heat-map and today's-alarm jobs on the Redis cluster. Devices R1 and R4
 * are in g1, R2 in its sub-group g2 (automatic driving), R3 in g3.
 */
class RedisJobsTest extends ApiTest {

    /**
     * Group id passed in place of a group path; with it the online queries return devices of g1
     * and of its sub-group g2 alike, as the terminalCategory checks show.
     */
    static final String WHOLE_PLATFORM = "3343344923ee46c8870f22c7bee75ec6";

    @Autowired
    StringRedisTemplateExt redis;

    @Autowired
    JdbcTemplate jdbc;

    @BeforeEach
    void devicesAndSessions() {
        // Clearing keys left by earlier tests keeps session counts and alarm lists from carrying
        // over; the geo and org keys lie outside farm:* and so are named separately.
        redis.delete(redis.keys("farm:*"));
        redis.delete(Arrays.asList("nrmv:geo", "nrmv:device:org"));
        jdbc.update("delete from farm_device");
        jdbc.update("insert into farm_device (did, group_path, vehicle_type_id, vehicle_type_name, terminal_category) values"
                + " ('R1', '#root#g1#', 't1', '拖拉机', 1), ('R2', '#root#g1#g2#', 't2', '收获机', 2),"
                + " ('R3', '#root#g3#', null, null, 1), ('R4', '#root#g1#', 't1', '拖拉机', 1)");
        // Session ages: R1 2 minutes, R2 5 minutes, R3 two days, and R9, which has no farm_device
        // row, ten days.
        long now = System.currentTimeMillis();
        session("R1", now - 2 * 60_000L);
        session("R2", now - 5 * 60_000L);
        session("R3", now - 2 * 86_400_000L);
        session("R9", now - 10 * 86_400_000L);
    }

    private void session(String did, long millis) {
        // The score is the epoch millisecond of the last activity, so an online window is a score
        // range; adding an existing member replaces its score.
        redis.opsForZSet().add("farm:session", did, millis);
    }

    @Test
    void todaysAlarmsSortedByEndTimeWithNames() throws Exception {
        String today = DateUtil.today().replace("-", "");
        // Keys read farm:alarm:<did>:<code>:<start> and values start_lon_lat_end_lon_lat; only the
        // two R1 alarms dated today qualify, the 2020 one and R2's are left out, and ordering by
        // end time puts the 075000 alarm (code ending 1202) ahead of the 090000 one (ending 1201).
        redis.opsForValue().set("farm:alarm:R1:EF03000003017001201:" + today + "083000", today + "083000_113.6_34.7_" + today + "090000_113.7_34.8");
        redis.opsForValue().set("farm:alarm:R1:EF03000003017001202:" + today + "070000", today + "070000_113.6_34.7_" + today + "075000_113.7_34.8");
        redis.opsForValue().set("farm:alarm:R1:EF03000003017001201:20200101080000", "20200101080000_1_1_20200101090000_1_1");
        redis.opsForValue().set("farm:alarm:R2:EF03000003017001201:" + today + "080000", today + "080000_1_1_" + today + "081000_1_1");
        // Each code comes back with its name, and endLat of the second entry is the last field of
        // its value, 34.8.
        postJson("/api/alarm/getTodayAlarms", body("{'did':'R1'}"))
                .andExpect(jsonPath("$.data[*].alarmCode", contains("EF03000003017001202", "EF03000003017001201")))
                .andExpect(jsonPath("$.data[*].alarmName", contains("机油压力过低", "发动机水温过高")))
                .andExpect(jsonPath("$.data[1].endLat").value("34.8"));
    }

    @Test
    void sevenDayActivityAndItsCappedPercent() throws Exception {
        // R1, R2 and R3 have sessions within seven days and R9's is ten days old, giving 3; 3 of
        // the 4 farm_device rows gives 75.0.
        getJson("/api/datav/sevenDaysOnlines").andExpect(jsonPath("$.data").value(3));
        getJson("/api/datav/sevenDaysOnlinesPercent").andExpect(jsonPath("$.data").value(75.0));
        // Two more fresh sessions make 5 active against 4 devices, which would be 125 percent, but
        // the percent is capped at 100.0.
        session("X1", System.currentTimeMillis());
        session("X2", System.currentTimeMillis());
        getJson("/api/datav/sevenDaysOnlinesPercent").andExpect(jsonPath("$.data").value(100.0));
    }

    @Test
    void heatMapCountsPointsPerGridCell() throws Exception {
        // R1 and R2 lie about 0.001 degrees apart, R3 0.05 degrees off the centre in both axes,
        // and R4 far outside the 20000 distance.
        redis.opsForGeo().add("nrmv:geo", new Point(116.3900, 39.9000), "R1");
        redis.opsForGeo().add("nrmv:geo", new Point(116.3910, 39.9010), "R2");
        redis.opsForGeo().add("nrmv:geo", new Point(116.4500, 39.9500), "R3");
        redis.opsForGeo().add("nrmv:geo", new Point(121.4700, 31.2300), "R4");
        // Each entry reads [lat, lon, count]: R1 and R2 share a cell counted 2.0, R3 sits alone
        // with 1.0 and R4 is dropped, so two cells remain.
        postJson("/api/datav/getHeatMapPoints", body("{'centerLon':116.4,'centerLat':39.9,'distance':20000,'level':2}"))
                .andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[?(@[2] == 2.0)][0]", contains(39.9)))
                .andExpect(jsonPath("$.data[?(@[2] == 2.0)][1]", contains(116.4)))
                .andExpect(jsonPath("$.data[?(@[2] == 1.0)][1]", contains(116.46)));
        // A distance of 0.5 without a level makes the call fail, reported as body status 503.
        postJson("/api/datav/getHeatMapPoints", body("{'centerLon':116.4,'centerLat':39.9,'distance':0.5}")).andExpect(jsonPath("$.status").value(503));
    }

    @Test
    void onlineDevicesOfAGroup() throws Exception {
        // With a 60 window, g1 and its sub-group g2 give R1 and R2; R4 is in g1 but has no
        // session, so the total is 2.
        postJson("/api/realtime/getOnlineStatus", body("{'groupId':'g1','cascade':true,'onlineOffset':60}"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.data", containsInAnyOrder("R1", "R2")));
        // Narrowing the window to 3 leaves only R1, active 2 minutes ago.
        postJson("/api/realtime/getOnlineStatus", body("{'groupId':'g1','cascade':true,'onlineOffset':3}")).andExpect(jsonPath("$.data", contains("R1")));
        postJson("/api/realtime/getOnlineStatus", body("{'groupId':'g1','cascade':true,'onlineOffset':60,'vehicleTypeId':'t2'}"))
                .andExpect(jsonPath("$.data", contains("R2")));
        // today keeps R1 and R2 and drops R3, whose session is two days old.
        postJson("/api/realtime/getOnlineStatus", body("{'groupId':'" + WHOLE_PLATFORM + "','today':true}")).andExpect(jsonPath("$.total").value(2));
        // terminalCategory 2 selects R2; with category 1, R3 is too old and R4 has no session,
        // leaving R1.
        postJson("/api/realtime/getOnlineStatus", body("{'groupId':'" + WHOLE_PLATFORM + "','onlineOffset':60,'terminalCategory':2}"))
                .andExpect(jsonPath("$.data", contains("R2")));
        postJson("/api/realtime/getOnlineStatus", body("{'groupId':'" + WHOLE_PLATFORM + "','onlineOffset':60,'terminalCategory':1}"))
                .andExpect(jsonPath("$.data", contains("R1")));
        // getOnlineStatus2 reads group membership from this set, each member being the did
        // followed by its group path; without cascade g1 matches R1 only, with cascade R2 under
        // g1#g2 as well.
        redis.opsForSet().add("nrmv:device:org", "R1#root#g1", "R2#root#g1#g2", "R3#root#g3");
        postJson("/api/realtime/getOnlineStatus2", body("{'groupId':'g1','cascade':false,'onlineOffset':60}")).andExpect(jsonPath("$.data", contains("R1")));
        postJson("/api/realtime/getOnlineStatus2", body("{'groupId':'g1','cascade':true,'onlineOffset':60}")).andExpect(jsonPath("$.total").value(2));
    }

    @Test
    void onlineStatusOfDevices() throws Exception {
        // The negative offset is not applied literally: R1 and R2, 2 and 5 minutes old, still
        // report true and R3, two days old, false.
        postJson("/api/realtime/getOnlineStatusByDids", body("{'dids':'R1,R2,R3','onlineOffset':-10}"))
                .andExpect(jsonPath("$.data.R1").value(true))
                .andExpect(jsonPath("$.data.R2").value(true))
                .andExpect(jsonPath("$.data.R3").value(false));
    }

    private void realtime(String key) {
        // Writes R1's last report as JSON under the given key, so one record serves both the plain
        // and the work realtime keys.
        redis.opsForValue().set(key, "{\"did\":\"R1\",\"2602\":\"116.39\",\"2603\":\"39.9\",\"3014\":\"20240501100000\"}");
    }

    @Test
    void latestReportedData() throws Exception {
        realtime("farm:realtime:R1");
        // The response adds derived fields: 10004 begins with the stored 2602 value and 10001 is
        // filled; R2 has no realtime key and comes back with its did alone.
        postJson("/api/realtime/getLastestInfos", body("{'groupId':'g1','cascade':true}"))
                .andExpect(jsonPath("$.data[?(@.did == 'R1')].10004", contains(startsWith("116.39"))))
                .andExpect(jsonPath("$.data[?(@.did == 'R1')].10001").isNotEmpty())
                .andExpect(jsonPath("$.data[?(@.did == 'R2')].length()", contains(1)));
        // Devices listed by did keep the request order; R3 has no record and appears as a bare did
        // row.
        postJson("/api/realtime/getLastestInfos", body("{'did':'R1,R3'}"))
                .andExpect(jsonPath("$.data[0].3014").value("20240501100000"))
                .andExpect(jsonPath("$.data[1]").value(row("did", "R3")));
        // showColums with filterIfMissing trims R1 to did plus the two columns, three fields,
        // while R3 keeps only did.
        postJson("/api/realtime/getLastestInfos", body("{'did':'R1,R3','showColums':'2602,3014','filterIfMissing':true}"))
                .andExpect(jsonPath("$.data[0].length()").value(3))
                .andExpect(jsonPath("$.data[1].length()").value(1));
        // A requested column the record lacks, 4000, does not stop the present 2602 from being
        // returned.
        postJson("/api/realtime/getLastestInfos", body("{'did':'R1','showColums':'2602,4000'}")).andExpect(jsonPath("$.data[0].2602").value("116.39"));
    }

    @Test
    void lastPositionsWithAddress() throws Exception {
        realtime("farm:realtime:R1");
        // Only devices with a realtime record are returned, so R2 is absent; 10003 is an address
        // text built from the stored 2602 and 2603 values and TIME is 无.
        postJson("/api/realtime/getLastPosition", body("{'did':'R1,R2'}"))
                .andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].10003").value("经度116.39,纬度39.9附近"))
                .andExpect(jsonPath("$.data[0].10005", startsWith("39.90")))
                .andExpect(jsonPath("$.data[0].TIME").value("无"));
        postJson("/api/realtime/getLastPosition", body("{'groupId':'g1','cascade':true}")).andExpect(jsonPath("$.data[0].did").value("R1"));
        // With neither did nor groupId the call is refused with this message.
        postJson("/api/realtime/getLastPosition", body("{}")).andExpect(jsonPath("$.message").value("设备号和机构id不能同时为空"));
    }

    @Test
    void latestWorkData() throws Exception {
        realtime("farm:realtime:work:R1");
        // The work query lists every device of g1's subtree, R1, R2 and R4, even those without
        // work data; R1's row carries a 10002 field.
        postJson("/api/realtime/getLastestWorkInfo", body("{'groupId':'g1','cascade':true}"))
                .andExpect(jsonPath("$.data[*].did", containsInAnyOrder("R1", "R2", "R4")))
                .andExpect(jsonPath("$.data[?(@.did == 'R1')].10002").isNotEmpty());
        // R2 has no farm:realtime:work key, so its row holds only the did.
        postJson("/api/realtime/getLastestWorkInfo", body("{'did':'R2'}")).andExpect(jsonPath("$.data[0].length()").value(1));
    }

    @Autowired
    HbaseUtil hbaseUtil;

    /**
     * Read as a directory path, which the working-condition test deletes before writing its HBase
     * rows.
     */
    @Value("${hbase.zookeeper.quorum}")
    String folder;

    @Test
    void workingConditionFromRedisElseHbase() throws Exception {
        FileUtil.del(new File(folder));
        // R1's working condition comes from Redis, R2 has no Redis key and is answered from HBase,
        // R3 has neither and is left out, hence two entries.
        redis.opsForValue().set("farm:work:status:R1", "{\"did\":\"R1\",\"4101\":\"1\"}");
        // Of R2's two HBase rows the one with engineSpeed 1500 is expected, not the later one
        // whose engineSpeed is empty.
        hbaseUtil.put("farm_can", "can", Arrays.asList(row("rowKey", "R2_20240501000000", "did", "R2", "4101", "", "engineSpeed", "1500"),
                row("rowKey", "R2_20240502000000", "did", "R2", "4101", "", "engineSpeed", "")));
        postJson("/api/realtime/lastestWorkCondition", body("{'did':'R1,R2,R3'}"))
                .andExpect(jsonPath("$.data", hasSize(2)))
                .andExpect(jsonPath("$.data[0].4101").value("1"))
                .andExpect(jsonPath("$.data[1].rowKey").value("R2_20240501000000"));
        // With showColums 4101, R1 keeps its Redis value 1 while R2's 4101 is empty in HBase, so
        // R2's row has a single field.
        postJson("/api/realtime/lastestWorkCondition", body("{'groupId':'g1','cascade':true,'showColums':'4101'}"))
                .andExpect(jsonPath("$.data[?(@.did == 'R1')].4101", contains("1")))
                .andExpect(jsonPath("$.data[?(@.did == 'R2')].length()", contains(1)));
    }

    @Test
    void todaysOnlineCountAndActiveRate() throws Exception {
        // R1 and R2 have sessions minutes old, giving 2 online today; 66.67 is a ratio rounded to
        // two decimals.
        getJson("/api/vehicleType/todayOnlineTotal").andExpect(jsonPath("$.data").value(2));
        getJson("/api/vehicleType/activeRate").andExpect(jsonPath("$.data").value(66.67));
        // With no devices left the rate is 0.0, so an empty device table does not make the call
        // fail.
        jdbc.update("delete from farm_device");
        getJson("/api/vehicleType/activeRate").andExpect(jsonPath("$.data").value(0.0));
    }
}
