/*
 * Registers the protocolSdk bean from the config.xml.url property. It uses the same pattern and
 * schedule string as the alarm configuration.
 */
package uml.tech.bigdata.servicend.config.xml;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.sdkconfig.ProtocolSdk;

@Component
public class ReadConfigXml {

    Log log = LogFactory.get();


    @Value("${config.xml.url}")
   public String configXmlUrl;

    /**
     * Registered under the bean name protocolSdk, apart from the alarmSdk bean.
     */
    @Bean(value = "protocolSdk")
    public ProtocolSdk getProtocolSdk() throws IOException {
        // The URL is logged before construction, so it still shows in the log if the constructor
        // then fails.
        log.info("配置文件url:{}",configXmlUrl);
        // An IOException here makes bean creation fail, and with it the start of the application
        // context.
        return new ProtocolSdk(configXmlUrl,"0 0 0/1 * * ?");
    }

    public String getConfigXmlUrl() {
        return configXmlUrl;
    }

    public void setConfigXmlUrl(String configXmlUrl) {
        this.configXmlUrl = configXmlUrl;
    }
}
