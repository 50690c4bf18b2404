package uml.tech.bigdata.sdkconfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the alarm-code SDK that no registry serves: keeps alarm code to name from the
 * elements of the XML document that carry code and name attributes.
 */
public class AlarmSdk extends XmlSdk {

    private volatile Map<String, String> names;

    public AlarmSdk(String url, String cron) throws IOException {
        super(url, cron);
    }

    @Override
    void load(Document document) {
        Map<String, String> loaded = new HashMap<>();
        NodeList elements = document.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            if (element.hasAttribute("code")) {
                loaded.put(element.getAttribute("code"), element.getAttribute("name"));
            }
        }
        names = loaded;
    }

    public String getName(String code) {
        return names.get(code);
    }
}
