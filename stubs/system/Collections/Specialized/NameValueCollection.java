// Stand-in for .NET's System.Collections.Specialized.NameValueCollection as this project calls it; keys keep the order they were first added in.
package system.Collections.Specialized;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NameValueCollection {

    /**
     * Keys here are case-sensitive, unlike .NET's default NameValueCollection, which matches names
     * ignoring case.
     */
    private final LinkedHashMap<String, List<String>> m_values = new LinkedHashMap<>();

    public void Add(String name, String value) {
        m_values.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }

    public String Get(int index) {
        return String.join(",", m_values.get(GetKey(index)));
    }

    public String GetKey(int index) {
        if (index < 0 || index >= m_values.size()) {
            throw new system.Exception("Index was out of range: " + index);
        }
        return new ArrayList<>(m_values.keySet()).get(index);
    }

    public int get_Count() {
        return m_values.size();
    }

    public void Clear() {
        m_values.clear();
    }
}
