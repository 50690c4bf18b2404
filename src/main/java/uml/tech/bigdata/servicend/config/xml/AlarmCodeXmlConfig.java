/*
 * Registers the alarmSdk bean. The bean is built from the alarm.code.url property and a schedule
 * string, and the URL is logged first.
 */
package uml.tech.bigdata.servicend.config.xml;

import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Component;

import uml.tech.bigdata.sdkconfig.AlarmSdk;

@Component
public class AlarmCodeXmlConfig {
    Log log = LogFactory.get();

    @Value("${alarm.code.url}")
   public String alarmUrl;

    @Bean(value = "alarmSdk")
    public AlarmSdk getAlarms() throws IOException {
        log.info("报警url:{}",alarmUrl);
        // In Quartz-style cron syntax, this string matches second 0 of minute 0 in every hour.
        return new AlarmSdk(alarmUrl,"0 0 0/1 * * ?");
    }

    public String getAlarmUrl() {
        return alarmUrl;
    }

    public void setAlarmUrl(String alarmUrl) {
        this.alarmUrl = alarmUrl;
    }
}
