// Stand-in for .NET's System.Xml.XmlNode as this project calls it; hands on to the JDK's DOM and XPath.
package system.Xml;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import system.Collections.ArrayList;
import system.Collections.IEnumerator;

public class XmlNode {

    protected Node m_node;

    protected XmlNode(Node node) {
        m_node = node;
    }

    static XmlNode Wrap(Node node) {
        if (node == null) {
            return null;
        }
        return node instanceof Element ? new XmlElement((Element) node) : new XmlNode(node);
    }

    public XmlAttributeCollection get_Attributes() {
        return m_node instanceof Element ? new XmlAttributeCollection((Element) m_node) : null;
    }

    /**
     * For the document node DOM gives null here, while .NET's XmlDocument.InnerText returns all
     * its text.
     */
    public String get_InnerText() {
        return m_node.getTextContent();
    }

    public void set_InnerText(String value) {
        m_node.setTextContent(value);
    }

    public XmlNode SelectSingleNode(String xpath) {
        return Wrap((Node) Select(xpath, XPathConstants.NODE));
    }

    public XmlNodeList SelectNodes(String xpath) {
        return new XmlNodeList((NodeList) Select(xpath, XPathConstants.NODESET));
    }

    private Object Select(String xpath, javax.xml.namespace.QName type) {
        try {
            return XPathFactory.newInstance().newXPath().evaluate(xpath, m_node, type);
        } catch (XPathExpressionException e) {
            throw new system.Exception("Invalid XPath '" + xpath + "': " + e.getMessage());
        }
    }

    public IEnumerator GetEnumerator() {
        // Children are copied before enumeration, so later changes go unseen; .NET's enumerator
        // follows siblings live.
        ArrayList children = new ArrayList();
        for (Node child = m_node.getFirstChild(); child != null; child = child.getNextSibling()) {
            children.Add(Wrap(child));
        }
        return children.GetEnumerator();
    }

    public XmlNode AppendChild(XmlNode newChild) {
        m_node.appendChild(newChild.m_node);
        return newChild;
    }
}
