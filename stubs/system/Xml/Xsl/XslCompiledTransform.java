// Stand-in for .NET's System.Xml.Xsl.XslCompiledTransform as this project calls it; hands on to javax.xml.transform.
package system.Xml.Xsl;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import system.IO.File;
import system.Xml.XmlReader;
import system.Xml.XmlTextWriter;

public class XslCompiledTransform {

    private Templates m_templates;

    // A URI has a scheme of two letters or more; anything else, "C:\x.xsl" too, is a file path.
    public void Load(String stylesheetUri) {
        Source source = stylesheetUri.matches("[A-Za-z][A-Za-z0-9+.-]+:.*")
                ? new StreamSource(stylesheetUri)
                : new StreamSource(File.ToJavaFile(stylesheetUri));
        try {
            m_templates = TransformerFactory.newInstance().newTemplates(source);
        } catch (TransformerException e) {
            throw new system.Exception("Could not load stylesheet '" + stylesheetUri + "': " + e.getMessage());
        }
    }

    public void Transform(XmlReader input, Object arguments, XmlTextWriter results, Object documentResolver) {
        try {
            m_templates.newTransformer().transform(new StreamSource(input.getReader()),
                    new StreamResult(results.getWriter()));
        } catch (TransformerException e) {
            throw new system.Exception("XSLT transform failed: " + e.getMessage());
        }
    }
}
