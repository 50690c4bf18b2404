/*
 * Holds one agricultural job record as a mutable JavaBean: location and timing, worked area and
 * width, spraying, fertilizing and yield figures, administrative place names and two raw byte
 * arrays. Data enters only through setters and leaves through getters unchanged; no method
 * validates, converts or derives a value, so units, ranges and formats are whatever the code
 * filling it supplies. Implementing Serializable lets a whole record travel through Java
 * serialization, and toString flattens a subset of the fields into one line for logs.
 */
package uml.tech.bigdata.servicend.pojo;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Every instance field is a String, a boxed number or a byte array, all of which Java can
 * serialize, so no custom writeObject or readObject is needed.
 */
public class NjWorkInfo implements  Serializable{
	
	/**
	 * Pinned to 1L so the JVM does not derive a version from the class shape; a field added later
	 * is read as null from older streams, and one removed is skipped.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Numeric fields here are boxed Double or Integer, so null means not set, and unboxing a null
	 * into a primitive throws NullPointerException.
	 */
	private Double unitPrice;           // 单价
	private String GPSDateTime;          // GPS日期时间
	private String serialNumber;         // 终端流水号
	private Double jobArea;             // 作业亩数
	private Double jobStartLat;         // 作业开始纬度
	/**
	 * TIME, GPSDateTime and the job, create and insert times are all plain Strings; comparing or
	 * subtracting them needs parsing outside this class.
	 */
	private String TIME;                 // 终端传输数据时间
	private String jobStartTime;         // 作业开始时间
	private String DATE_TYPE;            // 工作数据、农田数据
	private Double jobWidth;            // 作业幅宽 
	private String unit;                 // 亩数
	private String currentBlockNumber;    // 地块编号
	/**
	 * Held as a String rather than a boolean, so whatever text is set comes back verbatim.
	 */
	private String isData;
	/**
	 * Pairs with jobStartLat; each side is set on its own, so a record can hold one coordinate of
	 * the pair and null for the other.
	 */
	private Double jobStartLon;
	private String createTime;
	private String vehicleTypeCode;       // 车辆类型编码 
	private Integer jobType;              // 作业类型
	private Integer brand;                // 品牌
	private String farmDataType;
	private Integer jobEquipment;         // 作业机具  
	private String did;
	private String jobEndTime;
	private String insertTime;
	/**
	 * GPSLat and GPSLon form a third coordinate pair beside the job start and center pairs;
	 * nothing here links or compares them.
	 */
	private Double GPSLat;
	private Double GPSLon;
	/**
	 * jobTime and absoluteJobTime are separate Integers; neither is computed from the other or
	 * from the start and end time strings.
	 */
	private Integer jobTime;
	private Double centerLat;
	private Double centerLon;
	/**
	 * The array object itself is stored and returned, so the caller and this record share one
	 * buffer.
	 */
	private byte[] lk;
	private String uuid;
	private Double avgDepth;
	private Double avgPercentOfPass;
	private Double standardDepth;
	private Double averageSprayDose;
	private Double totalDose;
	private Double flowCoefficient; // 流量系数
	private Double avgFertilizationRate;
	private Double fertilizationTotal;
	private Double fertilizerDischargeCoefficient;
	private Double averageYieldPerMu;
	private Double totalPlotYield;
	private String province;
	private String city;
	private String district;
	private String sematicDescription;
	/**
	 * Set independently of wktPoly; nothing here checks that the count matches those bytes.
	 */
	private Integer totalPoints;
	private byte[] wktPoly;
	private Double dryingWeight;  //　烘干重量
	private Integer absoluteJobTime;
	private Double bundleWeight;
	/**
	 * bundles and bundleWeight are stored side by side with no derived relation between them.
	 */
	private Integer bundles;
	
	
	/**
	 * Returns the same constant as getSerialVersionUID below; the two static accessors differ only
	 * in letter case.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * Hands back the stored array, not a copy; writing into it changes this record.
     */
    public byte[] getWktPoly() {
        return wktPoly;
    }

    /**
     * Keeps the caller's reference, so later writes to that array by the caller show up here;
     * passing null leaves the field null.
     */
    public void setWktPoly(byte[] wktPoly) {
        this.wktPoly = wktPoly;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public void setSematicDescription(String sematicDescription) {
        this.sematicDescription = sematicDescription;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getGPSDateTime() {
		return GPSDateTime;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment targets the field without this.
	 */
	public void setGPSDateTime(String gPSDateTime) {
		GPSDateTime = gPSDateTime;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Double getJobArea() {
		return jobArea;
	}

	public void setJobArea(Double jobArea) {
		this.jobArea = jobArea;
	}

	public Double getJobStartLat() {
		return jobStartLat;
	}

	public void setJobStartLat(Double jobStartLat) {
		this.jobStartLat = jobStartLat;
	}

	public String getTIME() {
		return TIME;
	}

	/**
	 * Same case-only name difference as setGPSDateTime, so TIME is assigned directly.
	 */
	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getJobStartTime() {
		return jobStartTime;
	}

	public void setJobStartTime(String jobStartTime) {
		this.jobStartTime = jobStartTime;
	}

	public String getDATE_TYPE() {
		return DATE_TYPE;
	}

	/**
	 * DATE_TYPE is likewise assigned without this because the parameter name starts with a
	 * lowercase d.
	 */
	public void setDATE_TYPE(String dATE_TYPE) {
		DATE_TYPE = dATE_TYPE;
	}

	public Double getJobWidth() {
		return jobWidth;
	}

	public void setJobWidth(Double jobWidth) {
		this.jobWidth = jobWidth;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCurrentBlockNumber() {
		return currentBlockNumber;
	}

	public void setCurrentBlockNumber(String currentBlockNumber) {
		this.currentBlockNumber = currentBlockNumber;
	}

	public String getIsData() {
		return isData;
	}

	public void setIsData(String isData) {
		this.isData = isData;
	}

	public Double getJobStartLon() {
		return jobStartLon;
	}

	public void setJobStartLon(Double jobStartLon) {
		this.jobStartLon = jobStartLon;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getVehicleTypeCode() {
		return vehicleTypeCode;
	}

	public void setVehicleTypeCode(String vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}

	public Integer getJobType() {
		return jobType;
	}

	public void setJobType(Integer jobType) {
		this.jobType = jobType;
	}

	public Integer getBrand() {
		return brand;
	}

	public void setBrand(Integer brand) {
		this.brand = brand;
	}

	public String getFarmDataType() {
		return farmDataType;
	}

	public void setFarmDataType(String farmDataType) {
		this.farmDataType = farmDataType;
	}

	public Integer getJobEquipment() {
		return jobEquipment;
	}

	public void setJobEquipment(Integer jobEquipment) {
		this.jobEquipment = jobEquipment;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getJobEndTime() {
		return jobEndTime;
	}

	public void setJobEndTime(String jobEndTime) {
		this.jobEndTime = jobEndTime;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}

	public Double getGPSLat() {
		return GPSLat;
	}

	/**
	 * Assigns the field directly, as with the other setters whose parameter names differ only in
	 * first-letter case.
	 */
	public void setGPSLat(Double gPSLat) {
		GPSLat = gPSLat;
	}

	public Double getGPSLon() {
		return GPSLon;
	}

	public void setGPSLon(Double gPSLon) {
		GPSLon = gPSLon;
	}

	public Integer getJobTime() {
		return jobTime;
	}

	public void setJobTime(Integer jobTime) {
		this.jobTime = jobTime;
	}

	public Double getCenterLat() {
		return centerLat;
	}

	public void setCenterLat(Double centerLat) {
		this.centerLat = centerLat;
	}

	public Double getCenterLon() {
		return centerLon;
	}

	public void setCenterLon(Double centerLon) {
		this.centerLon = centerLon;
	}

	/**
	 * Like getWktPoly, returns the stored array itself.
	 */
	public byte[] getLk() {
		return lk;
	}

	/**
	 * Stores the given reference; a null argument leaves lk null, and toString then prints null
	 * for it.
	 */
	public void setLk(byte[] lk) {
		this.lk = lk;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Double getAvgDepth() {
		return avgDepth;
	}

	public void setAvgDepth(Double avgDepth) {
		this.avgDepth = avgDepth;
	}

	public Double getAvgPercentOfPass() {
		return avgPercentOfPass;
	}

	public void setAvgPercentOfPass(Double avgPercentOfPass) {
		this.avgPercentOfPass = avgPercentOfPass;
	}

	public Double getStandardDepth() {
		return standardDepth;
	}

	public void setStandardDepth(Double standardDepth) {
		this.standardDepth = standardDepth;
	}

	public Double getAverageSprayDose() {
		return averageSprayDose;
	}

	public void setAverageSprayDose(Double averageSprayDose) {
		this.averageSprayDose = averageSprayDose;
	}

	public Double getTotalDose() {
		return totalDose;
	}

	public void setTotalDose(Double totalDose) {
		this.totalDose = totalDose;
	}

	public Double getFlowCoefficient() {
		return flowCoefficient;
	}

	public void setFlowCoefficient(Double flowCoefficient) {
		this.flowCoefficient = flowCoefficient;
	}

	public Double getAvgFertilizationRate() {
		return avgFertilizationRate;
	}

	public void setAvgFertilizationRate(Double avgFertilizationRate) {
		this.avgFertilizationRate = avgFertilizationRate;
	}

	public Double getFertilizationTotal() {
		return fertilizationTotal;
	}

	public void setFertilizationTotal(Double fertilizationTotal) {
		this.fertilizationTotal = fertilizationTotal;
	}

	/**
	 * Returned exactly as stored; no relation to fertilizationTotal or avgFertilizationRate is
	 * kept.
	 */
	public Double getFertilizerDischargeCoefficient() {
		return fertilizerDischargeCoefficient;
	}

	public void setFertilizerDischargeCoefficient(
			Double fertilizerDischargeCoefficient) {
		this.fertilizerDischargeCoefficient = fertilizerDischargeCoefficient;
	}

	/**
	 * Stored as given; nothing here derives it from totalPlotYield and jobArea.
	 */
	public Double getAverageYieldPerMu() {
		return averageYieldPerMu;
	}

	public void setAverageYieldPerMu(Double averageYieldPerMu) {
		this.averageYieldPerMu = averageYieldPerMu;
	}

	public Double getTotalPlotYield() {
		return totalPlotYield;
	}

	public void setTotalPlotYield(Double totalPlotYield) {
		this.totalPlotYield = totalPlotYield;
	}

    public Double getDryingWeight() {
        return dryingWeight;
    }

    public void setDryingWeight(Double dryingWeight) {
        this.dryingWeight = dryingWeight;
    }

    public Integer getAbsoluteJobTime() {
        return absoluteJobTime;
    }

    public void setAbsoluteJobTime(Integer absoluteJobTime) {
        this.absoluteJobTime = absoluteJobTime;
    }

    public Double getBundleWeight() {
        return bundleWeight;
    }

    public void setBundleWeight(Double bundleWeight) {
        this.bundleWeight = bundleWeight;
    }

    public Integer getBundles() {
        return bundles;
    }

    public void setBundles(Integer bundles) {
        this.bundles = bundles;
    }

    /**
     * Joins fields by string concatenation, so null values print as the word null; lk goes through
     * Arrays.toString, which lists its bytes as signed numbers in brackets rather than an array
     * identity. Output covers unitPrice through totalPlotYield in declaration order; province,
     * city, district, sematicDescription, totalPoints, wktPoly, dryingWeight, absoluteJobTime,
     * bundleWeight and bundles do not appear, so a logged record will not show them.
     */
    @Override
	public String toString() {
		return "NjWorkInfo [unitPrice=" + unitPrice + ", GPSDateTime="
				+ GPSDateTime + ", serialNumber=" + serialNumber + ", jobArea="
				+ jobArea + ", jobStartLat=" + jobStartLat + ", TIME=" + TIME
				+ ", jobStartTime=" + jobStartTime + ", DATE_TYPE=" + DATE_TYPE
				+ ", jobWidth=" + jobWidth + ", unit=" + unit
				+ ", currentBlockNumber=" + currentBlockNumber + ", isData="
				+ isData + ", jobStartLon=" + jobStartLon + ", createTime="
				+ createTime + ", vehicleTypeCode=" + vehicleTypeCode
				+ ", jobType=" + jobType + ", brand=" + brand
				+ ", farmDataType=" + farmDataType + ", jobEquipment="
				+ jobEquipment + ", did=" + did + ", jobEndTime=" + jobEndTime
				+ ", insertTime=" + insertTime + ", GPSLat=" + GPSLat
				+ ", GPSLon=" + GPSLon + ", jobTime=" + jobTime + ", centerLat="
				+ centerLat + ", centerLon=" + centerLon + ", lk="
				+ Arrays.toString(lk) + ", uuid=" + uuid + ", avgDepth="
				+ avgDepth + ", avgPercentOfPass=" + avgPercentOfPass
				+ ", standardDepth=" + standardDepth + ", averageSprayDose="
				+ averageSprayDose + ", totalDose=" + totalDose
				+ ", flowCoefficient=" + flowCoefficient
				+ ", avgFertilizationRate=" + avgFertilizationRate
				+ ", fertilizationTotal=" + fertilizationTotal
				+ ", fertilizerDischargeCoefficient="
				+ fertilizerDischargeCoefficient + ", averageYieldPerMu="
				+ averageYieldPerMu + ", totalPlotYield=" + totalPlotYield + "]";
	}



}
