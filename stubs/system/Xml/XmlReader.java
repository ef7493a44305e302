// Stand-in for .NET's System.Xml.XmlReader as this project calls it; holds the text that an XSLT transform reads.
package system.Xml;

import system.IO.TextReader;

public class XmlReader {

    private final TextReader m_reader;

    private XmlReader(TextReader reader) {
        m_reader = reader;
    }

    public static XmlReader Create(TextReader input) {
        return new XmlReader(input);
    }

    public java.io.Reader getReader() {
        return m_reader;
    }
}
