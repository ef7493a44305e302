// Stand-in for .NET's System.Text.UnicodeEncoding as this project calls it: UTF-16 little-endian, no byte order mark.
package system.Text;

import java.nio.charset.StandardCharsets;

public class UnicodeEncoding extends Encoding {

    public UnicodeEncoding() {
        super(StandardCharsets.UTF_16LE);
    }
}
