/*
 * Resolves a longitude and latitude pair to an address by filling the {lon} and {lat} placeholders
 * of the configured conversion.url template, sending an HTTP GET and returning the trimmed
 * response body, or null when that body is blank.
 */
package uml.tech.bigdata.servicend.service.impl;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import uml.tech.bigdata.servicend.service.IAddressService;

/**
* 获取地址的HTTP接口服务
*/
@Service
public class AddressServiceImpl implements IAddressService{
    @Value("${conversion.url}")
    String URL;

    /**
     * 换款定制话题
     */
    @Value("${change.work.topic}")
    String changeWorkInfoTopic;

    @Override
    public String getAddress(String lon, String lat) {
        // The replacement is plain text, so lon and lat go into the URL exactly as given, and a
        // template without a placeholder keeps its text unchanged.
        String address = HttpUtil.get(URL.replace("{lon}", lon).replace("{lat}", lat));
        if (StrUtil.isNotBlank(address)) {
            return address.trim();
        }
        return null;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getChangeWorkInfoTopic() {
        return changeWorkInfoTopic;
    }

    public void setChangeWorkInfoTopic(String changeWorkInfoTopic) {
        this.changeWorkInfoTopic = changeWorkInfoTopic;
    }
}
