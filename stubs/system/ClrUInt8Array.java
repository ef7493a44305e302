// Stand-in for the bridge's wrapper of a .NET byte array as this project calls it.
package system;

public class ClrUInt8Array {

    private final byte[] m_array;

    public ClrUInt8Array(byte[] array) {
        m_array = array;
    }

    public byte[] getArray() {
        return m_array;
    }

    public int getLength() {
        return m_array.length;
    }
}
