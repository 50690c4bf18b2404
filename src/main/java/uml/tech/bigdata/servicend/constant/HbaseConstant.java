/*
 * Names the HBase tables, column families, column qualifiers and paging limits used by the
 * service. All six column family constants hold the same family, f. The qualifier names sit with
 * the table name they are grouped under. The unnumbered like-pattern #{}# carries a {}
 * placeholder: filled with abc, it gives #abc#.
 */
package uml.tech.bigdata.servicend.constant;

public class HbaseConstant {
    /**
     * All six family constants share one value, so changing one affects only the code that reads
     * that exact constant.
     */
    public static final String FARM_WORK_FAMILYNAME = "f";
    public static final String FARM_CAN_FAMILY = "f";
    public static final String HBASE_NRMV_WORK_TRAIL_FAMILY_NAME = "f";
    public static final String FARM_ALARM_COLUMN_FAMILY= "f";
    public static final String FARM_COMMAND_FAMILY_NAME = "f";
    public static final String FARM_MONITOR_FAMILY = "f";
   //表名及 rowkey
    public static final String FARM_WORK = "nrmv_work";
    public static final String FARM_WORK_SPLIT = "nrmv_work_split";
    public static final String FARM_CAN = "nrmv_can";
    public static final String FARM_COMMAND = "nrmv_command";
    public static final String HBASE_NRMV_WORK_TRAIL_TABLE_NAME= "nrmv_work_trail";
    public static final String HBASE_ROWKEY= "rowKey";
    public static final String KEY_ONLY_FILTER = "KeyOnlyFilter";

    public static final String HBASE_NRMV_WORK_TRAIL_TOTAL= "total";
    public static final String HBASE_NRMV_WORK_TRAIL_COLUMN_PROFIX= "C";

    public static final String FARM_ALARM= "alarm";
    public static final String FARM_ALARM_COLUMN_CODE = "code";
    public static final String FARM_ALARM_COLUMN_STARTTIME = "startTime";
    public static final String FARM_ALARM_COLUMN_STARTLON = "startLon";
    public static final String FARM_ALARM_COLUMN_STARTLAT = "startLat";
    public static final String FARM_ALARM_COLUMN_ENDTIME = "endTime";
    public static final String FARM_ALARM_COLUMN_ENDLON = "endLon";
    public static final String FARM_ALARM_COLUMN_ENDLAT = "endLat";


    /**
     * Unlike the nrmv_ tables above, this table name starts with farm_.
     */
    public static final String FARM_MONITOR= "farm_monitor";
    public static final String FARM_MONITOR_COLUMN_GROUP_PATH = "groupPath";
    public static final String FARM_MONITOR_COLUMN_GROUP_ID = "groupId";
    public static final String FARM_MONITOR_COLUMN_UPDATE_TIME = "updateTime";

    /**
     * 模糊查询，设备id等于
     */
    public static final String COLUMN_LIKE="#{}#";

    /**
     * 默认记录数
     */
    public static final int PAGESIZE_DEFAULT=100;

    /**
     * 最大记录数，超出此记录数修改成最大记录数
     */
    public static final int PAGESIZE_LIMIT=100000;


}
