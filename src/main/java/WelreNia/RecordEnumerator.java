/*
 * Lets a CsvReader be walked as a plain enumerator. Each step reads the next line, and the current
 * item is the reader's current record.
 */
package WelreNia;

import system.ArgumentNullException;
import system.Collections.IEnumerator;

/**
 * Supports a simple iteration over a non-generic <see cref="CsvReader"/> instance.
 */
public class RecordEnumerator implements IEnumerator
{

    private CsvReader m_reader;

    public RecordEnumerator(CsvReader reader) {
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }
        m_reader = reader;
    }

    /**
     * Asks the reader to move to position -1, so the walk starts again from there.
     */
    public void Reset() {
        m_reader.MoveTo(-1);
    }

    @Override
    public Object get_Current() {
        return m_reader.get_CurrentRecord();
    }

    @Override
    public boolean MoveNext() {
        return m_reader.ReadLine();
    }

}
