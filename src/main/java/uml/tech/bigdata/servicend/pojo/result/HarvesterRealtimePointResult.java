package uml.tech.bigdata.servicend.pojo.result;

/**
 * 收获机械最后位置
 */
public class HarvesterRealtimePointResult extends VehiclePosition {
}
