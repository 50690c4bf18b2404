/*
 * Adds a job season start time to the inherited time range and province, for segmented harvester
 * statistics charts.
 */
package uml.tech.bigdata.servicend.pojo.params;

/**
 * 收获机械统计图分段查询参数，jobSeasonStartTime 为作业季开始时间
 */
public class HarvesterStatParams extends FarmQueryTimeParams {

    private String jobSeasonStartTime;

    public String getJobSeasonStartTime() {
        return jobSeasonStartTime;
    }

    public void setJobSeasonStartTime(String jobSeasonStartTime) {
        this.jobSeasonStartTime = jobSeasonStartTime;
    }
}
