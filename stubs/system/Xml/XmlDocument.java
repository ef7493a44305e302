// Stand-in for .NET's System.Xml.XmlDocument as this project calls it; hands on to the JDK's DOM parser.
package system.Xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class XmlDocument extends XmlNode {

    public XmlDocument() {
        super(NewBuilder().newDocument());
    }

    private static DocumentBuilder NewBuilder() {
        try {
            // Not namespace-aware by JDK default, unlike .NET's XmlDocument, which always resolves
            // namespace prefixes.
            return DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new system.Exception(e.getMessage());
        }
    }

    public void Load(XmlTextReader reader) {
        try {
            m_node = NewBuilder().parse(reader.getStream());
        } catch (org.xml.sax.SAXException | java.io.IOException e) {
            throw new system.Exception("Could not load XML: " + e.getMessage());
        }
    }

    public XmlElement CreateElement(String name) {
        return new XmlElement(((Document) m_node).createElement(name));
    }
}
