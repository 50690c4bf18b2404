/*
 * Page of rows read from HBase for one device, with row keys describing the neighbouring pages.
 * Each row is a map of string keys to string values. nextPageHasMore flags whether more rows
 * follow. The first and last row keys of the previous and next pages are kept so a caller can
 * request a neighbouring page by key instead of by offset. The total and the address chain travel
 * with the page as extra context.
 */
package uml.tech.bigdata.servicend.pojo.result;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @Description: Hbase结果集对象
 */
public class HbasePage implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 设备Id号
     */
    private String did;
    /**
     * 查询结果集
     */
    private List<Map<String, String>> rows;
    /**
     * 下一页是否有更多数据
     */
    private Integer nextPageHasMore;
    /**
     * 上一页首条数据rowkey
     */
    private String prePageFirstRowKey;
    /**
     * 上一页最后一条数据rowkey
     */
    private String prePageLastRowKey;
    /**
     * 下一页首条数据rowkey
     */
    private String nextPageFirstRowKey;
    /**
     * 下一页最后一条数据rowkey
     */
    private String nextPageLastRowKey;

    /**
     * 行政地址链
     */
    private String addressChain;
    /**
     * 总记录数
     */
    private Integer total;

    /**
     * This is an Integer count, while HbasePageResult carries its total as a Long; copying one
     * into the other needs a conversion.
     */
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    /**
     * The list is stored and returned by reference. A caller that changes it after setRows also
     * changes the page's rows.
     */
    public List<Map<String, String>> getRows() {
        return rows;
    }

    public void setRows(List<Map<String, String>> rows) {
        this.rows = rows;
    }

    /**
     * An Integer rather than a boolean, so the value convention rests with the code that fills it;
     * null means it was never set.
     */
    public Integer getNextPageHasMore() {
        return nextPageHasMore;
    }

    public void setNextPageHasMore(Integer nextPageHasMore) {
        this.nextPageHasMore = nextPageHasMore;
    }

    public String getPrePageFirstRowKey() {
        return prePageFirstRowKey;
    }

    public void setPrePageFirstRowKey(String prePageFirstRowKey) {
        this.prePageFirstRowKey = prePageFirstRowKey;
    }

    public String getPrePageLastRowKey() {
        return prePageLastRowKey;
    }

    public void setPrePageLastRowKey(String prePageLastRowKey) {
        this.prePageLastRowKey = prePageLastRowKey;
    }

    public String getNextPageFirstRowKey() {
        return nextPageFirstRowKey;
    }

    public void setNextPageFirstRowKey(String nextPageFirstRowKey) {
        this.nextPageFirstRowKey = nextPageFirstRowKey;
    }

    public String getNextPageLastRowKey() {
        return nextPageLastRowKey;
    }

    public void setNextPageLastRowKey(String nextPageLastRowKey) {
        this.nextPageLastRowKey = nextPageLastRowKey;
    }

    public String getAddressChain() {
        return addressChain;
    }

    public void setAddressChain(String addressChain) {
        this.addressChain = addressChain;
    }
}
