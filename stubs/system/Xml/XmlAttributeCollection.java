// Stand-in for .NET's System.Xml.XmlAttributeCollection as this project calls it; the attributes of a DOM element.
package system.Xml;

import org.w3c.dom.Element;

public class XmlAttributeCollection {

    private final Element m_element;

    XmlAttributeCollection(Element element) {
        m_element = element;
    }

    public XmlNode get_ItemOf(String name) {
        return XmlNode.Wrap(m_element.getAttributeNode(name));
    }
}
