package uml.tech.bigdata.sdkconfig;

import java.io.IOException;

import org.w3c.dom.Document;

/**
 * Stand-in for the protocol-configuration SDK that no registry serves: keeps the XML document it
 * reads from the URL.
 */
public class ProtocolSdk extends XmlSdk {

    private volatile Document document;

    public ProtocolSdk(String url, String cron) throws IOException {
        super(url, cron);
    }

    @Override
    void load(Document document) {
        this.document = document;
    }
}
