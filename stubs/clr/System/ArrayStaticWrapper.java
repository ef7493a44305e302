// Stand-in for the bridge's static wrapper of .NET's System.Array as this project calls it; hands on to System.arraycopy.
package clr.System;

import system.ClrUInt8Array;

public class ArrayStaticWrapper {

    public static void Copy(byte[] source, int sourceIndex, byte[] destination, int destinationIndex, int length) {
        try {
            System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
        } catch (IndexOutOfBoundsException e) {
            throw new system.Exception(e.getMessage());
        }
    }

    public static void Copy(ClrUInt8Array source, int sourceIndex, byte[] destination, int destinationIndex, int length) {
        Copy(source.getArray(), sourceIndex, destination, destinationIndex, length);
    }
}
