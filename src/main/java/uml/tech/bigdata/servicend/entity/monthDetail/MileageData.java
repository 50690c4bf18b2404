/*
 * Adds no members to BaseData; it only gives mileage entries a distinct type.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.io.Serializable;

public class MileageData extends BaseData implements Serializable {
}
