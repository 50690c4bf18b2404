package uml.tech.bigdata.servicend.pojo.params;

import java.io.Serializable;

/**
 * 群参数
 */
public class GroupParam implements Serializable {
}
