// Stand-in for .NET's System.Text.Encoding as this project calls it; hands on to java.nio.charset.
package system.Text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import system.ClrUInt8Array;

public class Encoding {

    private final Charset m_charset;

    protected Encoding(Charset charset) {
        m_charset = charset;
    }

    /**
     * A new instance each call; .NET's Encoding.UTF8 returns one shared object.
     */
    public static Encoding get_UTF8() {
        return new Encoding(StandardCharsets.UTF_8);
    }

    public int GetByteCount(String text) {
        return text.getBytes(m_charset).length;
    }

    public ClrUInt8Array GetBytes(String text) {
        return new ClrUInt8Array(text.getBytes(m_charset));
    }

    public String GetString(ClrUInt8Array bytes) {
        return new String(bytes.getArray(), m_charset);
    }
}
