// Stand-in for .NET's System.Resources.ResourceManager: the project only declares a field of this type.
package system.Resources;

public class ResourceManager {
}
