// Stand-in for .NET's System.Xml.XmlElement as this project calls it; hands on to the JDK's DOM.
package system.Xml;

import org.w3c.dom.Element;

public class XmlElement extends XmlNode {

    XmlElement(Element element) {
        super(element);
    }

    public void SetAttribute(String name, String value) {
        ((Element) m_node).setAttribute(name, value);
    }
}
