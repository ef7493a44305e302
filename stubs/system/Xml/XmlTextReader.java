// Stand-in for .NET's System.Xml.XmlTextReader as this project calls it; an open file that XmlDocument.Load parses.
package system.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import system.IO.File;

public class XmlTextReader {

    private final InputStream m_stream;

    public XmlTextReader(String path) {
        try {
            // Takes a file path only; .NET's XmlTextReader also accepts a URL.
            m_stream = new FileInputStream(File.ToJavaFile(path));
        } catch (FileNotFoundException e) {
            throw new system.Exception("Could not find file '" + path + "'.");
        }
    }

    InputStream getStream() {
        return m_stream;
    }

    public void Close() {
        try {
            m_stream.close();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage());
        }
    }
}
