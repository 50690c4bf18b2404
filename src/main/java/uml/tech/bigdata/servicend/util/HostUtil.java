/*
 * A Spring bean that reports this machine's local address through Hutool NetUtil and the port read
 * from server.port.
 */
package uml.tech.bigdata.servicend.util;

import cn.hutool.core.net.NetUtil;

import java.net.InetAddress;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 本机地址与服务端口，用于拼接接口文档地址
 */
@Component
public class HostUtil {

    /**
     * Injected by Spring after construction, so it stays null if the class is created with new.
     */
    @Value("${server.port}")
    Integer serverPort;

    public InetAddress getHost() {
        return NetUtil.getLocalhost();
    }

    public Integer getServerPort() {
        return serverPort;
    }
}
