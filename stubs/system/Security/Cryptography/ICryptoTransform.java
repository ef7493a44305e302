// Stand-in for .NET's System.Security.Cryptography.ICryptoTransform as this project calls it.
package system.Security.Cryptography;

import system.ClrUInt8Array;

public interface ICryptoTransform {

    ClrUInt8Array TransformFinalBlock(ClrUInt8Array inputBuffer, int inputOffset, int inputCount);
}
