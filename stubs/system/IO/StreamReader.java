// Stand-in for .NET's System.IO.StreamReader as this project calls it; reads a UTF-8 file through java.io.
package system.IO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StreamReader extends TextReader {

    public StreamReader(String path) {
        super(Open(path));
    }

    private static java.io.Reader Open(String path) {
        try {
            // A leading byte order mark stays in the text here, while .NET's StreamReader detects
            // and drops it.
            return new InputStreamReader(new FileInputStream(File.ToJavaFile(path)), StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            throw new system.Exception("Could not find file '" + path + "'.");
        }
    }

    public String ReadToEnd() {
        java.io.StringWriter text = new java.io.StringWriter();
        try {
            transferTo(text);
        } catch (IOException e) {
            throw new system.Exception(e.getMessage());
        }
        return text.toString();
    }

    public void Close() {
        try {
            close();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage());
        }
    }
}
