// Stand-in for .NET's System.IO.TextReader as this project calls it; hands on to java.io.BufferedReader.
package system.IO;

import java.io.IOException;

public class TextReader extends java.io.BufferedReader {

    protected TextReader(java.io.Reader reader) {
        super(reader);
    }

    // Returns null at the end of the input.
    public String ReadLine() {
        try {
            return readLine();
        } catch (IOException e) {
            throw new system.Exception(e.getMessage());
        }
    }
}
