package uml.tech.bigdata.sdkconfig;

import cn.hutool.core.util.XmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executors;

import org.springframework.scheduling.concurrent.ConcurrentTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.w3c.dom.Document;

/**
 * Part of the stand-in for the configuration SDK that no registry serves: reads an XML document
 * from a URL (http or file) and reads it again on the given cron; a failed reload keeps the last
 * document.
 */
abstract class XmlSdk {

    private final String url;

    XmlSdk(String url, String cron) throws IOException {
        this.url = url;
        reload();
        new ConcurrentTaskScheduler(Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "xml-reload");
            thread.setDaemon(true);
            return thread;
        })).schedule(() -> {
            try {
                reload();
            } catch (IOException ignored) {
            }
        }, new CronTrigger(cron));
    }

    private void reload() throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            load(XmlUtil.readXML(in));
        }
    }

    abstract void load(Document document);
}
