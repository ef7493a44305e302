// Stand-in for .NET's System.IO.StringWriter as this project calls it; hands on to java.io.StringWriter.
package system.IO;

public class StringWriter extends java.io.StringWriter {
}
