/*
 * Holds a start and end time as yyyyMMddHHmmss strings and a province for wheat-harvest
 * statistics; HarvesterStatParams extends it with a job season start.
 */
package uml.tech.bigdata.servicend.pojo.params;

/**
 * 麦收统计的时间范围(yyyyMMddHHmmss)与省份
 */
public class FarmQueryTimeParams {

    private String startTime;

    private String endTime;

    /**
     * Nothing here checks the time format or that start comes before end.
     */
    private String province;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
