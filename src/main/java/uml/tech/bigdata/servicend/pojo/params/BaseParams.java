package uml.tech.bigdata.servicend.pojo.params;

import java.io.Serializable;

/**
 * 参数对象基类
 * */
public class BaseParams implements Serializable{
}
