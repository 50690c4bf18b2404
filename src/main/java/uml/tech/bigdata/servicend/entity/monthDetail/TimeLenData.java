/*
 * Adds no members to BaseData; it only gives time-length entries a distinct type.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.io.Serializable;

public class TimeLenData extends BaseData implements Serializable {
}
