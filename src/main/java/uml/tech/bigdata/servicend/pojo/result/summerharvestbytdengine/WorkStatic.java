/*
 * Work totals keyed by an end-time string: work time, work distance and work area. The no-argument
 * constructor leaves every field null for later setters, and the four-argument constructor fills
 * all of them at once.
 */
package uml.tech.bigdata.servicend.pojo.result.summerharvestbytdengine;

/***
 * @description: 统计数据
 */
public class WorkStatic {

    private String endTimeStr;

    private Double workTime;

    private Double workDistance;

    private Long workArea;

    public WorkStatic() {
    }

    /**
     * Arguments are taken in the order endTimeStr, workTime, workDistance, workArea, and swapping
     * the two Double arguments still compiles.
     */
    public WorkStatic(String endTimeStr, Double workTime, Double workDistance, Long workArea) {
        this.endTimeStr = endTimeStr;
        this.workTime = workTime;
        this.workDistance = workDistance;
        this.workArea = workArea;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public Double getWorkTime() {
        return workTime;
    }

    public void setWorkTime(Double workTime) {
        this.workTime = workTime;
    }

    public Double getWorkDistance() {
        return workDistance;
    }

    public void setWorkDistance(Double workDistance) {
        this.workDistance = workDistance;
    }

    public Long getWorkArea() {
        return workArea;
    }

    public void setWorkArea(Long workArea) {
        this.workArea = workArea;
    }
}
