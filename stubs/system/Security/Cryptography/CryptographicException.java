// Stand-in for .NET's System.Security.Cryptography.CryptographicException as this project calls it.
package system.Security.Cryptography;

public class CryptographicException extends system.Exception {

    public CryptographicException(String message) {
        super(message);
    }
}
