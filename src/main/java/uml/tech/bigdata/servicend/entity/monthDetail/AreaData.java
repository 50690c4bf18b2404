/*
 * Adds no members to BaseData; it only gives area entries a distinct type.
 */
package uml.tech.bigdata.servicend.entity.monthDetail;

import java.io.Serializable;

public class AreaData extends BaseData implements Serializable {
}
