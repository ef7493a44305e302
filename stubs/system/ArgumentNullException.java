// Stand-in for .NET's System.ArgumentNullException as this project calls it.
package system;

public class ArgumentNullException extends Exception {

    public ArgumentNullException(String paramName) {
        super("Value cannot be null. Parameter name: " + paramName);
    }
}
