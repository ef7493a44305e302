// Stand-in for .NET's System.Collections.ArrayList as this project calls it; hands on to java.util.ArrayList.
package system.Collections;

public class ArrayList implements ICollection {

    private final java.util.ArrayList<Object> m_items = new java.util.ArrayList<>();

    public int Add(Object value) {
        m_items.add(value);
        return m_items.size() - 1;
    }

    public Object get_Item(int index) {
        // An index out of range throws a plain system.Exception here, where .NET throws
        // ArgumentOutOfRangeException.
        if (index < 0 || index >= m_items.size()) {
            throw new system.Exception("Index was out of range: " + index);
        }
        return m_items.get(index);
    }

    @Override
    public IEnumerator GetEnumerator() {
        return new IEnumerator() {
            private int m_index = -1;

            @Override
            public boolean MoveNext() {
                return ++m_index < m_items.size();
            }

            @Override
            public Object get_Current() {
                return get_Item(m_index);
            }

            @Override
            public void Reset() {
                m_index = -1;
            }
        };
    }
}
