// Stand-in for .NET's System.Diagnostics.Trace as this project calls it; writes to standard error.
package system.Diagnostics;

public class Trace {

    public static void WriteLine(String message) {
        System.err.println(message);
    }
}
