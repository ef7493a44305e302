// Stand-in for .NET's System.ApplicationException as this project calls it.
package system;

import system.Runtime.Serialization.SerializationInfo;
import system.Runtime.Serialization.StreamingContext;

public class ApplicationException extends Exception {

    public ApplicationException() {
        super();
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(String message, Exception innerException) {
        super(message, innerException);
    }

    protected ApplicationException(SerializationInfo info, StreamingContext context) {
        super(info, context);
    }
}
