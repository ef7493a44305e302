// Stand-in for .NET's System.IO.File as this project calls it; hands on to java.io, taking '\' as a folder separator as well as '/'.
package system.IO;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class File {

    public static java.io.File ToJavaFile(String path) {
        return new java.io.File(path.replace('\\', '/'));
    }

    public static boolean Exists(String path) {
        return path != null && ToJavaFile(path).isFile();
    }

    public static StreamWriter CreateText(String path) {
        try {
            return new StreamWriter(new FileOutputStream(ToJavaFile(path)));
        } catch (FileNotFoundException e) {
            throw new system.Exception("Could not create file '" + path + "': " + e.getMessage());
        }
    }
}
