// Stand-in for .NET's System.Collections.Hashtable as this project calls it; hands on to java.util.HashMap.
package system.Collections;

import java.util.HashMap;
import java.util.Map;

public class Hashtable {

    private final HashMap<Object, Object> m_table = new HashMap<>();

    public void Add(Object key, Object value) {
        // A duplicate key throws a plain system.Exception, unlike .NET's ArgumentException; a null
        // key is accepted, where .NET throws.
        if (m_table.containsKey(key)) {
            throw new system.Exception("Item has already been added. Key in dictionary: '" + key + "'");
        }
        m_table.put(key, value);
    }

    public boolean Contains(Object key) {
        return m_table.containsKey(key);
    }

    public boolean ContainsKey(Object key) {
        return m_table.containsKey(key);
    }

    public Object get_Item(Object key) {
        return m_table.get(key);
    }

    public ICollection get_Values() {
        ArrayList values = new ArrayList();
        for (Object value : m_table.values()) {
            values.Add(value);
        }
        return values;
    }

    public int get_Count() {
        return m_table.size();
    }

    public void Clear() {
        m_table.clear();
    }

    public IDictionaryEnumerator GetEnumerator() {
        ArrayList entries = new ArrayList();
        for (Map.Entry<Object, Object> entry : m_table.entrySet()) {
            entries.Add(entry);
        }
        IEnumerator enumerator = entries.GetEnumerator();
        return new IDictionaryEnumerator() {
            @Override
            public boolean MoveNext() {
                return enumerator.MoveNext();
            }

            @Override
            public Object get_Current() {
                // Current is a Map.Entry here, where .NET gives a DictionaryEntry.
                return enumerator.get_Current();
            }

            @Override
            public void Reset() {
                enumerator.Reset();
            }

            @Override
            public Object get_Key() {
                return ((Map.Entry<?, ?>) get_Current()).getKey();
            }

            @Override
            public Object get_Value() {
                return ((Map.Entry<?, ?>) get_Current()).getValue();
            }
        };
    }
}
