/*
 * Binds a batch online-status check: a list of device numbers and a count of minutes defining the
 * recent-data window, both required by Bean Validation.
 */
package uml.tech.bigdata.servicend.pojo.params;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * 判断did号中的终端是不是在上下线之间
 */
@ApiModel
public class OnlineStatusDidsParam implements Serializable{

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "多少分钟内上过数据算在线？",required = true,example = "-5")
    @NotNull
    private Integer onlineOffset ;

    @NotEmpty
    @ApiModelProperty(value = "设备号列表，逗号分隔",required = true,example = "TEST201709150001,TEST201709150002")
    private String dids ;

    public Integer getOnlineOffset() {
        return onlineOffset;
    }

    public void setOnlineOffset(Integer onlineOffset) {
        this.onlineOffset = onlineOffset;
    }

    public String getDids() {
        return dids;
    }

    public void setDids(String dids) {
        this.dids = dids;
    }
}
