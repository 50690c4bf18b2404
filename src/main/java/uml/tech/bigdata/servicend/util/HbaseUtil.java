/*
 * Wraps an injected HbaseTool so callers can query HBase with a SQL-like text form: select columns
 * from table#family, bounded by startRowKey and stopRowKey, plus optional where terms, ordering
 * and a limit. Simple lookups format that text directly. The query builder turns request
 * parameters into a full statement and uses the where-clause helper for the filter terms. Device
 * ids and row keys taken from requests are checked by the static literal method before being
 * spliced into the text. Writes go the other way, grouping rows by their rowKey entry into one
 * batch put.
 */
package uml.tech.bigdata.servicend.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

import sunyu.toolkit.hbase.util.HbaseTool;

import uml.tech.bigdata.servicend.constant.HbaseConstant;

@Component
public class HbaseUtil {

    /**
     * Constructor-injected client that runs every statement and put.
     */
    final
    HbaseTool hbaseTool;

    public HbaseUtil(HbaseTool hbaseTool) {
        this.hbaseTool = hbaseTool;
    }

    /**
     * hbase高级查询
     *
     * @param sql               hbase查询语句
     * @param canMissingColumns 可以为空的列
     * @return 查询到的结果
     * 样例 select column1,column3 from table1#family1 where startRowKey = '12345' and stopRowKey = '12345'
     */
    public List<Map<String, String>> select(String sql, String canMissingColumns) {
        // Passes the statement through unchanged, together with the list of columns a row may
        // lack.
        return hbaseTool.select(sql, canMissingColumns);
    }

    /**
     * 校验请求值可原样拼入查询语句：查询语句不能传参，引号、反引号会提前结束值所在的字符串，
     * 逗号、比较符和空白会分出新的查询条件，含有这些字符的值不拼入语句
     *
     * @param value 请求值，null 原样返回
     * @return 请求值
     */
    public static String literal(String value) {
        // Rejects rather than escapes: one quote, backtick, comma, <, >, = or whitespace character
        // anywhere fails the whole value. For example, a'b throws while abc_1 is returned as is.
        if (value != null && ReUtil.contains("['`,<>=\\s]", value)) {
            throw new IllegalArgumentException("Query value must not contain quotes, commas, comparison signs or blanks: " + value);
        }
        return value;
    }

    public List<Map<String, String>> selectByRowKey(String tableName, String family, String rowKey) {
        rowKey = literal(rowKey);
        // Start and stop key are the same key, so the scan targets a single row key.
        String sql = StrUtil.format("select * from {}#{} where startRowKey='{}' and stopRowKey='{}'", tableName, family, rowKey, rowKey);

        return hbaseTool.select(sql, null);

    }

    /**
     * 统计表总行数
     *
     * @param sql               需要统计的条件
     * @param canMissingColumns 可以为空的列
     * @return
     */
    public long count(String sql, String canMissingColumns) {
        return hbaseTool.count(sql, canMissingColumns);
    }

    /**
     * 根据rowkey 获取数据
     *
     * @param tableName  表名
     * @param familyName famliy名
     * @param rowKey     rowKey
     * @return
     */
    public Map<String, String> get(String tableName, String familyName, String rowKey) {
        // Same single-key bounds as selectByRowKey, built with a buffer instead of a format call.
        rowKey = literal(rowKey);
        StringBuffer sql = new StringBuffer();
        sql.append("select * from ").append(tableName).append("#").append(familyName).append(" where startRowKey ='").append(rowKey).append("' and stopRowKey='").append(rowKey).append("'");
        List<Map<String, String>> select = hbaseTool.select(sql.toString());
        // Only the first row is returned; a null or empty result gives null, so callers must check
        // for it.
        if (CollUtil.isNotEmpty(select)) {
            return select.get(0);
        }
        return null;
    }
    /**
     * 插入数据
     * @param tableName 表名
     * @param family family
     * @param qualifierAndValueMap  map应该包含rowKey
     */
    public void put(String tableName, String family, List<Map<String, String>> qualifierAndValueMap) {
        // Rows without a rowKey entry, or with a blank one, are dropped, and when two rows share a
        // key the later one replaces the earlier. The rowKey entry itself stays in the map handed
        // to the put.
        Map<String, Map<String, String>> batchMap = new HashMap<>();
        for (Map<String, String> stringStringMap : qualifierAndValueMap) {
            String rowkey = stringStringMap.get("rowKey");
            if (StrUtil.isNotBlank(rowkey)) {
                batchMap.put(rowkey, stringStringMap);
            }

        }
        hbaseTool.put(tableName, family, batchMap);
    }

    /**
     * Appends one and-term per filter of three or more parts and reports whether a one-part
     * KeyOnlyFilter entry was seen; filters of other shapes are ignored. A fourth part other than
     * 1 or true marks the column as allowed to be missing, and it is added to canMissingColumns.
     */
    private boolean  addWhere(List<String[]> filters, StringBuffer sqlWhere, StringBuffer canMissingColumns){
        boolean  isKeyOnly  = false;
        for(int i = 0; i < filters.size(); i++) {
            String[] filter = filters.get( i);
            if (filter.length == 1 && filter[0].trim().equalsIgnoreCase("KeyOnlyFilter")) {
                isKeyOnly = true;
            } else if (filter.length >= 3) {
                String column = filter[0].trim();
                String op = filter[1].trim();
                String value = filter[2].trim();
                if(filter.length >= 4) {
                    String ifMissing = filter[3].trim();
                    if (!(ifMissing.equalsIgnoreCase("1") || ifMissing.equalsIgnoreCase("true"))) {
                        // A comma goes in before a column once the buffer holds more than one
                        // character.
                        if(canMissingColumns.length()>1) {
                            canMissingColumns.append(",");
                        }
                        canMissingColumns.append( column);
                    }
                }
                // contains and notContains append the value exactly as given, without quotes.
                if(op.equalsIgnoreCase("contains")) {//模糊匹配
                    sqlWhere.append(" and `").append( column).append("` like ").append( value);
                }else  if(op.equalsIgnoreCase("notContains")) {
                    sqlWhere.append( " and `").append(column).append( "` not like ").append( value);
                }else {
                    // Other operators quote the value unless NumberUtil sees a number. For
                    // example, {speed, >, 10} gives and `speed` > 10, while {name, =, abc} gives
                    // and `name` = 'abc'.
                    sqlWhere.append(" and `").append(column).append("` ").append(op).append(" ").append(NumberUtil.isNumber(value) ? value : "'" + value + "'");
                }

            }
        }
        return  isKeyOnly;
    }

    /**
     * 构建 hbase 高级自定义查询语句
     *
     * @param tableName         hbase 表名
     * @param familyName        family名称
     * @param rowKeyProfix      rowKey前缀
     * @param didReverse        是否反转 1-反转 0-不反转
     * @param did               反转前did
     * @param startTime         开始时间
     * @param endTime           结束时间
     * @param offsetRowKey      上一页请求结束位置
     * @param reversed          是否按时间倒序
     * @param reqColumns        请求列(自定义过滤器) columnname[>,>=,contains,<,<=]value[,]columnname[>,>=,contains,<,<=]value [多个用,分割]
     * @param showColumns       显示列
     * @param pageSize          请求条数 若超过10w ，只返回10w
     * @param canMissingColumns 可以为空的列
     * @return
     */
    public String param2Sql(String tableName, String familyName, String rowKeyProfix, String didReverse, String did, String startTime, String endTime, String offsetRowKey, boolean reversed, String reqColumns, String showColumns, Integer pageSize, List<String> canMissingColumns) {
        // The device id is reversed first when didReverse is 1 and then checked by literal, so row
        // keys carry the reversed form.
        did = literal(didReverse.equals("1") ? StrUtil.reverse(did) : did);
        String startRowKey;
        String stopRowKey;
        // 未选择按时间倒序 就取出数据范围内的开始结束key
        if (!reversed) {
            // Keys take the form prefix + did + _ + time; for example, prefix P, did 123 and start
            // S give P123_S. A forward scan starts at the start-time key.
            startRowKey = StrUtil.format("{}{}_{}", rowKeyProfix, did, startTime);
            stopRowKey = StrUtil.format("{}{}_{}", rowKeyProfix, did, endTime);
        } else {
            // 选择按时间倒序 反向取数据
            startRowKey = StrUtil.format("{}{}_{}", rowKeyProfix, did, endTime);
            stopRowKey = StrUtil.format("{}{}_{}", rowKeyProfix, did, startTime);
        }


        // 未传设备号时查询该前缀下的全部数据
        if (StrUtil.isBlank(did)) {
            // With no device id the time bounds are dropped, and the scan covers every key from
            // the prefix up to the key HbaseTool.lastCharAsciiAddOne derives from it.
            startRowKey = rowKeyProfix;
            stopRowKey = HbaseTool.lastCharAsciiAddOne(rowKeyProfix);
        }

        // 若上一页中增加offsetRowKey，从该rowKey继续扫描(倒序时开始key是范围内较大的一端)
        if (StrUtil.isNotBlank(offsetRowKey)) {
            // Only the start key moves to the previous page's last key. The stop key and direction
            // stay, so the next page continues toward the same end.
            startRowKey = literal(offsetRowKey);
        }

        // Each filter built here is {column, operator, value, flag}: flag 0 lets addWhere list the
        // column as allowed to be missing, and 1 does not. allShowColumns collects every filtered
        // or bare column for an explicit select list.
        List<String[]> filterList = new ArrayList<>();
        List<String>  allShowColumns =new ArrayList<>();
        //只有过滤条件、没有要显示的普通列时查询全部列
        boolean showAll = true;

        if(StrUtil.isNotEmpty(reqColumns)){
            String[] rc = reqColumns.split(",");
            for(String col : rc){
                // The > test excludes >= so that a >= term is not split on >, which would leave
                // =10 as its value; the same holds for < and <=. Example: speed>10 becomes {speed,
                // >, 10, 0}.
                if(col.contains(">") && !col.contains(">=")) {
                    String[] colVal = col.split(">");
                    String[] columnfilter = new String[]{colVal[0].trim(), ">", colVal[1].trim(), "0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    continue;
                }
                if(col.contains(">=")) {
                    String[] colVal = col.split(">=");
                    String[] columnfilter = new String[]{colVal[0].trim(), ">=", colVal[1].trim(), "0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    continue;
                }
                if(col.contains("<") && !col.contains("<=")){
                    String[] colVal = col.split("<");
                    String[] columnfilter = new String[]{colVal[0].trim(), "<", colVal[1].trim(),"0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    continue;
                }
                if(col.contains("<=")){
                    String[] colVal = col.split("<=");
                    String[] columnfilter = new String[]{colVal[0].trim(), "<=", colVal[1].trim(),"0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    continue;
                }
                if(col.contains("contains")){
                    String[] colVal = col.split("contains");
                    // The operator is stored as like with spaces. addWhere trims it, so it reaches
                    // the generic branch and yields and `col` like 'value', quoted unless numeric.
                    String[] columnfilter = new String[]{colVal[0].trim(), " like ", colVal[1].trim(),"0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    continue;
                }
                // A bare column name becomes a filter requiring the column to differ from the text
                // !, with flag 1. It also switches the select from * to the explicit column list.
                filterList.add(new String[]{col, "!=", "!","1"});
                allShowColumns.add( col);
                showAll = false;
            }
        }

        if(StrUtil.isNotEmpty(showColumns)){
            // Null reqColumns becomes empty so the substring checks below can run.
            reqColumns = StrUtil.nullToEmpty(reqColumns);
            for(String col : showColumns.split(",")){
                if(col.contains(">") && !col.contains(">=")) {
                    String[] colVal = col.split(">");
                    String[] columnfilter = new String[]{colVal[0].trim(), ">", colVal[1].trim(), "0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    // The check is a substring test on the raw reqColumns text. A show column
                    // whose name appears anywhere in it, even inside another column name, is not
                    // added to canMissingColumns.
                    if ( !reqColumns.contains( colVal[0].trim() ) )
                        canMissingColumns.add( colVal[0].trim());
                    continue;
                }
                if(col.contains(">=")) {
                    String[] colVal = col.split(">=");
                    String[] columnfilter = new String[]{colVal[0].trim(), ">=", colVal[1].trim(), "0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    if ( !reqColumns.contains( colVal[0].trim() ) )
                        canMissingColumns.add( colVal[0].trim());
                    continue;
                }
                if(col.contains("<") && !col.contains("<=")){
                    String[] colVal = col.split("<");
                    String[] columnfilter = new String[]{colVal[0].trim(), "<", colVal[1].trim(),"0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    if ( !reqColumns.contains( colVal[0].trim() ) )
                        canMissingColumns.add( colVal[0].trim());
                    continue;
                }
                if(col.contains("<=")){
                    String[] colVal = col.split("<=");
                    String[] columnfilter = new String[]{colVal[0].trim(), "<=", colVal[1].trim(),"0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    if ( !reqColumns.contains( colVal[0].trim() ) )
                        canMissingColumns.add( colVal[0].trim());
                    continue;
                }
                if(col.contains("contains")){
                    String[] colVal = col.split("contains");
                    String[] columnfilter = new String[]{colVal[0].trim(), " like ", colVal[1].trim(),"0"};
                    filterList.add(columnfilter);
                    if(!allShowColumns.contains(colVal[0].trim()))
                        allShowColumns.add(colVal[0].trim());
                    if ( !reqColumns.contains( colVal[0].trim() ) )
                        canMissingColumns.add( colVal[0].trim());
                    continue;
                }
                // Unlike a bare request column, a bare show column gets flag 0, so rows lacking it
                // are still allowed.
                String[] columnfilter = new String[]{col, "!=", "!","0"};
                filterList.add(columnfilter);
                if(!allShowColumns.contains(col))
                    allShowColumns.add(col);
                showAll = false;
                if ( !reqColumns.contains( col) )
                    canMissingColumns.add( col);

            }
        }
        StringBuffer canFilterMissing = new StringBuffer();

        StringBuffer sql = new StringBuffer("select ");
        StringBuffer whereSql = new StringBuffer();
        boolean  isKeyOnly  = false;
        if( CollUtil.isNotEmpty( filterList)) {
            isKeyOnly = addWhere(filterList, whereSql, canFilterMissing);
        }
        // Key-only results select just rowKey. Otherwise, once any bare column was given, the
        // select lists every collected column, filter columns included; with only filter terms it
        // selects *.
        if(isKeyOnly){
            sql.append(" rowKey ");
        }else{
            //是否显示范围外的自定义字段
            if(!showAll) {
                sql.append(ArrayUtil.join(allShowColumns.toArray(), ","));
            }else{
                sql.append(" * ");
            }
        }
        sql.append(" from ").append(tableName).append("#").append(familyName);
        // Both bounds are spliced in single quotes; the device id and offsetRowKey parts went
        // through literal earlier.
        sql.append(" where startRowKey = ").append("'").append(startRowKey).append("'");
        sql.append(" and stopRowKey = ").append("'").append(stopRowKey).append("'");
        if(whereSql.length() > 0){
            sql.append( whereSql);
        }

        // Descending order pairs with the swapped bounds set above, which start at the larger key.
        if( reversed ) {
            sql.append( " order by rowKey desc");
        }
        //分页显示
        if(pageSize!=null) {
            if (pageSize > HbaseConstant.PAGESIZE_LIMIT) {
                pageSize = HbaseConstant.PAGESIZE_LIMIT;
            }
        }else {
            pageSize=HbaseConstant.PAGESIZE_DEFAULT;
        }
        // The limit is always appended: a null pageSize became HbaseConstant.PAGESIZE_DEFAULT, and
        // a larger one was cut to PAGESIZE_LIMIT.
        sql.append( " limit ").append( pageSize);
        return sql.toString();
    }
}
