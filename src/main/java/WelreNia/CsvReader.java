package WelreNia;

import java.util.ArrayList;

import system.IO.TextReader;

/**
 * Reads the records of a CSV text. Fields are split on commas; a field in double quotes may hold
 * commas, line breaks and doubled quotes, so one record (a logical line) may span several
 * physical lines. The logical lines read are kept as a chain of {@link Line}, so that MoveTo can
 * go back to an earlier record.
 */
public class CsvReader {

    ///#region Data Members
    private TextReader m_reader;
    private Line m_first;
    /** The logical line of the current record; null before the first record. */
    private Line m_current;
    private long m_currentRecordIndex = -1;
    private String[] m_currentRecord;

    ///#endregion

    public CsvReader(TextReader reader) {
        m_reader = reader;
    }

    /**
     * Moves to the next record.
     *
     * @return false at the end of the input.
     */
    public boolean ReadLine() {
        Line next = (m_current == null) ? m_first : m_current.get_Next();
        if (next == null) {
            String text = m_reader.ReadLine();
            if (text == null) {
                return false;
            }
            next = new Line(text);
            // A quoted field still open carries the record on to the next physical line.
            while ((m_currentRecord = ParseFields(next.get_Value(), text == null)) == null) {
                text = m_reader.ReadLine();
                if (text != null) {
                    next.SetValue(next.get_Value() + "\n" + text);
                }
            }
            if (m_current == null) {
                m_first = next;
            } else {
                m_current.SetNext(next);
            }
        } else {
            m_currentRecord = ParseFields(next.get_Value(), true);
        }
        m_current = next;
        m_currentRecordIndex++;
        return true;
    }

    /**
     * Moves to a record, 0 being the first and -1 before the first, reading on as far as needed.
     *
     * @return false when the input ends first.
     */
    public boolean MoveTo(long record) {
        if (record < m_currentRecordIndex) {
            m_current = null;
            m_currentRecord = null;
            m_currentRecordIndex = -1;
        }
        while (m_currentRecordIndex < record) {
            if (!ReadLine()) {
                return false;
            }
        }
        return true;
    }

    public String[] get_CurrentRecord() {
        return m_currentRecord;
    }

    /**
     * Splits a logical line into its fields; null when a quoted field is still open and more input
     * may follow.
     */
    private String[] ParseFields(String line, boolean atEnd) {
        ArrayList<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        int pos = 0;
        while (true) {
            if (pos < line.length() && line.charAt(pos) == '"') {
                pos++;
                while (true) {
                    if (pos >= line.length()) {
                        if (!atEnd) {
                            return null;
                        }
                        throw Malformed(line, fields.size());
                    }
                    char c = line.charAt(pos++);
                    if (c != '"') {
                        field.append(c);
                    } else if (pos < line.length() && line.charAt(pos) == '"') {
                        field.append('"');
                        pos++;
                    } else {
                        break;
                    }
                }
                if (pos < line.length() && line.charAt(pos) != ',') {
                    throw Malformed(line, fields.size());
                }
            } else {
                int comma = line.indexOf(',', pos);
                int end = (comma < 0) ? line.length() : comma;
                field.append(line, pos, end);
                pos = end;
            }
            fields.add(field.toString());
            field.setLength(0);
            if (pos >= line.length()) {
                return fields.toArray(new String[0]);
            }
            pos++;
        }
    }

    private MalformedCsvException Malformed(String line, int column) {
        return new MalformedCsvException(line, (int) (m_currentRecordIndex + 1), column);
    }
}
