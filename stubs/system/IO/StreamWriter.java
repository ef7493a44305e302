// Stand-in for .NET's System.IO.StreamWriter as this project calls it; writes UTF-8 text through java.io.
package system.IO;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class StreamWriter {

    private final PrintWriter m_writer;

    StreamWriter(OutputStream stream) {
        m_writer = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8));
    }

    public void WriteLine(String value) {
        m_writer.print(value);
        m_writer.print(System.lineSeparator());
    }

    public void Close() {
        m_writer.close();
        if (m_writer.checkError()) {
            throw new system.Exception("Could not write the file.");
        }
    }
}
