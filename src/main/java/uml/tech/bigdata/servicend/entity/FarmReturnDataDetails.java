/*
 * Holds one row of the farm_return_data_details table as a MyBatis-Plus entity. It carries
 * identifying strings for the record, its GPS time, creator and enterprise, plus the counters that
 * the field comments describe for terminals and vehicles. Every counter starts at zero, so a new
 * instance reports 0 until a setter stores another value.
 */
package uml.tech.bigdata.servicend.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * Binds the class to that table name for BaseMapper queries; fields map to columns through
 * MyBatis-Plus's naming rules.
 */
@TableName("farm_return_data_details")
public class FarmReturnDataDetails implements Serializable {

    private String id;
    /**
     * Kept as a String; no date parsing or format check happens in this class.
     */
    private String gpsTime;
    private String createUid;
    private String enterpriseName;
    //在线总数量
    private Integer total = 0;
    //终端数量
    private Integer rom = 0;
    //返回终端数量
    private Integer romReturn = 0;
    //终端数据总条数
    private Long romDataCount = 0L;
    //终端返回天数
    private Integer romDay = 0;
    //车辆数量
    private Integer aps = 0;
    //返回车辆数量
    private Integer apsReturn = 0;
    //车辆数据总条数
    private Long apsDataCount = 0L;
    //车辆返回天数
    private Integer apsDay = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getCreateUid() {
        return createUid;
    }

    public void setCreateUid(String createUid) {
        this.createUid = createUid;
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

    /**
     * Setters accept null, which replaces the zero default, and getters then return null, so
     * callers that unbox must check for it.
     */
    public void setTotal(Integer total) {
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

    /**
     * Data-row counts use Long while the other counters are Integer.
     */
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
