// Stand-in for .NET's System.IO.StringReader as this project calls it; hands on to java.io.StringReader.
package system.IO;

public class StringReader extends TextReader {

    public StringReader(String text) {
        super(new java.io.StringReader(text));
    }
}
