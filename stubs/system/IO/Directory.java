// Stand-in for .NET's System.IO.Directory as this project calls it; hands on to java.io.
package system.IO;

public class Directory {

    public static boolean Exists(String path) {
        return path != null && File.ToJavaFile(path).isDirectory();
    }

    public static void CreateDirectory(String path) {
        java.io.File folder = File.ToJavaFile(path);
        if (!folder.mkdirs() && !folder.isDirectory()) {
            throw new system.Exception("Could not create directory '" + path + "'.");
        }
    }
}
