// Stand-in for the bridge's static wrapper of .NET's System.String as this project calls it.
package clr.System;

public class StringStaticWrapper {

    public static String Concat(Object[] values) {
        StringBuilder result = new StringBuilder();
        for (Object value : values) {
            if (value != null) {
                result.append(value);
            }
        }
        return result.toString();
    }
}
