/*
 * Holds MySQL table names: four templates whose {} placeholder takes a suffix, so farm_day_{} with
 * s becomes farm_day_s, plus one fixed statistics table.
 */
package uml.tech.bigdata.servicend.constant;

public class MysqlConstant {
    public static final String DAY_TABLE_PREFIX="farm_day_{}";
    public static final String WEEK_TABLE_PREFIX="farm_week_{}";
    public static final String MONTH_TABLE_PREFIX="farm_month_{}";
    public static final String YEAR_TABLE_PREFIX="farm_year_{}";
    public static final String STATISTICS_TABLE_NAME="farm_statistics";
}
