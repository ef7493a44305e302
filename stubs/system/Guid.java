// Stand-in for .NET's System.Guid as this project calls it; hands on to java.util.UUID.
package system;

import java.util.UUID;

public class Guid {

    private final UUID m_uuid;

    private Guid(UUID uuid) {
        m_uuid = uuid;
    }

    public static Guid NewGuid() {
        return new Guid(UUID.randomUUID());
    }

    @Override
    public String toString() {
        return m_uuid.toString();
    }
}
