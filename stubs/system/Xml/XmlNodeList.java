// Stand-in for .NET's System.Xml.XmlNodeList as this project calls it; wraps a DOM NodeList.
package system.Xml;

import org.w3c.dom.NodeList;

public class XmlNodeList {

    private final NodeList m_nodes;

    XmlNodeList(NodeList nodes) {
        m_nodes = nodes;
    }

    public int get_Count() {
        return m_nodes.getLength();
    }

    public XmlNode Item(int index) {
        return XmlNode.Wrap(m_nodes.item(index));
    }
}
