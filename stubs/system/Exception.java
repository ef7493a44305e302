// Stand-in for .NET's System.Exception as this project calls it; unchecked, so that catch blocks need no declaration.
package system;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class Exception extends RuntimeException {

    public Exception() {
        super();
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(String message, Exception innerException) {
        super(message, innerException);
    }

    protected Exception(SerializationInfo info, StreamingContext context) {
        super(info.GetString("Message"));
    }

    public void GetObjectData(SerializationInfo info, StreamingContext context) {
        info.AddValue("Message", get_Message());
    }

    /**
     * Null when no message was set; .NET returns a default text naming the type.
     */
    public String get_Message() {
        return super.getMessage();
    }

    @Override
    public String getMessage() {
        return get_Message();
    }
}
