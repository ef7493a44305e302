// Stand-in for .NET's System.Convert as this project calls it; hands on to the JDK's parsing and java.util.Base64.
package system;

import java.util.Base64;

public class Convert {

    public static boolean ToBoolean(String value) {
        // A null value throws here, unlike .NET, whose Convert.ToBoolean(null) gives false and
        // Convert.ToInt16(null) gives 0.
        String text = value.trim();
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(text);
        }
        throw new Exception("String was not recognized as a valid Boolean.");
    }

    public static short ToInt16(String value) {
        try {
            return Short.parseShort(value.trim());
        } catch (NumberFormatException e) {
            throw new Exception("Value is not a number or is out of range for an Int16: " + value);
        }
    }

    public static String ToString(int value) {
        return Integer.toString(value);
    }

    public static String ToBase64String(ClrUInt8Array bytes) {
        return Base64.getEncoder().encodeToString(bytes.getArray());
    }

    public static ClrUInt8Array FromBase64String(String text) {
        try {
            return new ClrUInt8Array(Base64.getDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            throw new Exception("Invalid Base-64 string: " + e.getMessage());
        }
    }
}
