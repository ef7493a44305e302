// Stand-in for .NET's System.Runtime.Serialization.SerializationInfo as this project calls it; named values in a map.
package system.Runtime.Serialization;

import java.util.HashMap;

public class SerializationInfo {

    private final HashMap<String, Object> m_values = new HashMap<>();

    public void AddValue(String name, Object value) {
        m_values.put(name, value);
    }

    public String GetString(String name) {
        return (String) m_values.get(name);
    }

    public int GetInt32(String name) {
        Object value = m_values.get(name);
        if (!(value instanceof Integer)) {
            throw new system.Exception("No Int32 value named '" + name + "'.");
        }
        return (Integer) value;
    }
}
