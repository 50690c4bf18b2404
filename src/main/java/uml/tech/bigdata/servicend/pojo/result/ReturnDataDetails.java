/*
 * Response row for one enterprise's terminal counts on a given day, split into a
 * remote-maintenance group (rom) and an autopilot group (aps). Each group carries its unit total,
 * the units that reported back, its data volume and its reporting days in the month. Callers fill
 * it through setters and read it through getters, and no field is derived from another.
 */
package uml.tech.bigdata.servicend.pojo.result;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ReturnDataDetails implements Serializable {

    @JsonFormat(pattern = "yyyy-MM-dd")
    @ApiModelProperty(value = "日期",example = "2021-05-01")
    private String gpsTime;

    @ApiModelProperty(value = "企业名称",example = "示例农机制造厂")
    private  String enterpriseName;

    @ApiModelProperty(value = "终端数量",example = "70")
    private Integer total = 0;

    @ApiModelProperty(value = "远程运维终端总台数",example = "69")
    private Integer rom = 0;

    @ApiModelProperty(value = "远程运维终端回传台数",example = "69")
    private Integer romReturn = 0;

    @ApiModelProperty(value = "远程运维终端总数据量",example = "351826")
    private Long romDataCount = 0L;

    @ApiModelProperty(value = "远程运维终端当月回传天数",example = "2")
    private Integer romDay = 0;

    @ApiModelProperty(value = "农机自动驾驶总台数",example = "1")
    private Integer aps = 0;

    @ApiModelProperty(value = "农机自动驾驶回传台数",example = "1")
    private Integer apsReturn = 0;

    @ApiModelProperty(value = "农机自动驾驶总数据量",example = "1763")
    private Long apsDataCount = 0L;

    @ApiModelProperty(value = "农机自动驾驶当月回传天数",example = "3")
    private Integer apsDay = 0;

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        // A null argument is stored as is and replaces the zero default, and the same holds for
        // every counter setter.
        this.total = total;
    }

    public Integer getRom() {
        return rom;
    }

    public void setRom(Integer rom) {
        this.rom = rom;
    }

    public Integer getRomReturn() {
        return romReturn;
    }

    public void setRomReturn(Integer romReturn) {
        this.romReturn = romReturn;
    }

    public Long getRomDataCount() {
        return romDataCount;
    }

    public void setRomDataCount(Long romDataCount) {
        this.romDataCount = romDataCount;
    }

    public Integer getRomDay() {
        return romDay;
    }

    public void setRomDay(Integer romDay) {
        this.romDay = romDay;
    }

    public Integer getAps() {
        return aps;
    }

    public void setAps(Integer aps) {
        this.aps = aps;
    }

    public Integer getApsReturn() {
        return apsReturn;
    }

    public void setApsReturn(Integer apsReturn) {
        this.apsReturn = apsReturn;
    }

    public Long getApsDataCount() {
        return apsDataCount;
    }

    public void setApsDataCount(Long apsDataCount) {
        this.apsDataCount = apsDataCount;
    }

    public Integer getApsDay() {
        return apsDay;
    }

    public void setApsDay(Integer apsDay) {
        this.apsDay = apsDay;
    }
}
