// Stand-in for .NET's System.Security.Cryptography.RijndaelManaged as this project calls it: AES, the Rijndael of 128-bit blocks.
package system.Security.Cryptography;

public class RijndaelManaged extends SymmetricAlgorithm {

    public RijndaelManaged() {
        super("AES", 256, 128);
    }
}
