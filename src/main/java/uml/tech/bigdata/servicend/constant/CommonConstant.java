/*
 * Holds shared string keys: the device id field, numeric field codes, names of cumulative totals,
 * date patterns, result markers and an upgrade-address regex. The field codes are kept as strings,
 * so they must be compared with equals, not as numbers. The regex needs its literal prefix and
 * colon, then four comma-separated groups. Each (.*) is greedy, so extra commas collect in the
 * first group: a tail of a,b,c,d,e yields a,b then c, d and e. A tail with fewer than three commas
 * does not match at all.
 */
package uml.tech.bigdata.servicend.constant;

public class CommonConstant {
    //设备id
    public static final String DID="did";
    //原始经度字段
    public static final String FIELD_LON="2602";
    //原始纬度字段
    public static final String FIELD_LAT="2603";
    // :百度经度
    public static final String BD_LON="10001";
    //百度纬度
    public static final String BD_LAT="10002";
    // 百度地址 中文
    public static final String BD_ADDRESS="10003";
    // 国测经度
    public static final String GC_LON="10004";
    // 国测纬度
    public static final String GC_LAT="10005";
    // 发动机转速
    public static final String FIELD_4023="4023";
    // 发动机状态
    public static final String FIELD_4343="4343";
    //瞬时油耗
    public static final String FIELD_4015="4015";
    // 浇苗间隔
    public static final String FIELD_4275="4275";
    // 电池电压
    public static final String FIELD_4342="4342";
    // 时间
    public static final String FIELD_4213="4213";
    // 水箱状态
    public static final String FIELD_4202="4202";
    // 施肥状态
    public static final String FIELD_4198="4198";
    // 除草状态
    public static final String FIELD_4341="4341";
    // GPS状态
    public static final String FIELD_4180="4180";
    // 浇苗状态
    public static final String FIELD_4426="4426";
    // 弯管喷射状态
    public static final String FIELD_4033="4033";
    // 卫星个数
    public static final String FIELD_4181="4181";
    // 倾斜角度
    public static final String FIELD_4035="4035";
    // 液泵温度
    public static final String FIELD_4163="4163";
    //气压
    public static final String FIELD_3014="3014";
    // 时间
    public static final String FIELD_TIME="TIME";

    /**
     * 右钩手状态
     */
    public static final String FIELD_4036 = "4036";
    /**
     * 发动机状态
     */
    public static final String FIELD_4037 = "4037";

    /**
     * 途中干燥累计重量
     */
    public static final String TOTAL_DRYING_WEIGHT = "totalDryingWeight";

    /**
     * 捆草工作总量
     */
    public static final String TOTAL_BUNDLE_WEIGHT = "totalBundleWeight";

    /**
     * 累计捆草捆包数
     */
    public static final String TOTAL_BUNDLES = "totalBundles";

    /**
     * 累计喷药量
     */
    public static final String TOTAL_DOSE = "totalDose";

    /**
     * 累计施肥量
     */
    public static final String TOTAL_FERTILIZATION = "totalFertilization";

    /**
     * 累计地块产量
     */
    public static final String TOTAL_PLOT_YIELD = "totalPlotYield";

    /**
     * 累计油耗
     */
    public static final String TOTAL_FUEL_CONSUMPTION = "totalFuelConsumption";


    //日期格式化
    public static final String FARMAT_YYYY_MM_DD = "yyyy-MM-dd";


    /**
     * Eight digits with no separators, in year, month, day order.
     */
    public static final String FARMAT_YYYYMMDD = "yyyyMMdd";


    /**
     * Only year and month, as six digits.
     */
    public static final String FARMAT_YYYYMM = "yyyyMM";


    /**
     * Year and month joined by a hyphen, seven characters in all.
     */
    public static final String FARMAT_YYYY_MM = "yyyy-MM";


    public static final String FARMAT_YYYY = "yyyy";


    /**
     * Fourteen digits from year down to second. Here HH is the 24-hour hour and mm is minutes,
     * while MM is month.
     */
    public static final String FARMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";

    public static final String SUCCESS="SUCCESS";

    public static final String FAILURE="FAILURE";
    //从命令的respJson 中获取升级地址的正则
    public static String ADDRESS_REG="命令参数_升级:(.*),(.*),(.*),(.*)";
}
