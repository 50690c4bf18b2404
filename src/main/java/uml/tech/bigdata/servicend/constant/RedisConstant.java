/*
 * Holds Redis key names. Those ending in {} are templates, so farm:realtime:{} with abc gives
 * farm:realtime:abc. Work keys share the farm:realtime: prefix, so a farm:realtime:* scan matches
 * both kinds.
 */
package uml.tech.bigdata.servicend.constant;

public class RedisConstant {

    //农机报警的前缀
    public static final String FARM_ALARM_PREFIX="farm:alarm";

    /**
     * 缓存实时注册数据
     */
    public static final String FARM_REALTIME_REG = "farm:realtime:{}";


    /**
     * 缓存实时工作数据
     */
    public static final String FARM_REALTIME_WORK = "farm:realtime:work:{}";


    /**
     * 缓存工作工况
     */
    public static final String FARM_WORK_CONDITION = "farm:work:status:{}";

    /**
     * 会话id
     */
    public static final String FARM_SESSION = "farm:session";

    /**
     *  农机位置基本信息
     */
    public static final String NRMV_GRO = "nrmv:geo";

}
