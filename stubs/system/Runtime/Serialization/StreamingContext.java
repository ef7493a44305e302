// Stand-in for .NET's System.Runtime.Serialization.StreamingContext: the project only passes it on.
package system.Runtime.Serialization;

public class StreamingContext {
}
