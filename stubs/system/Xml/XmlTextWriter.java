// Stand-in for .NET's System.Xml.XmlTextWriter as this project calls it; holds the writer that an XSLT transform writes to.
package system.Xml;

import system.IO.StringWriter;

public class XmlTextWriter {

    private final StringWriter m_writer;

    public XmlTextWriter(StringWriter writer) {
        m_writer = writer;
    }

    public java.io.Writer getWriter() {
        return m_writer;
    }
}
