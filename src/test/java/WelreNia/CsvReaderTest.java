/*
 * Checks CsvReader through RecordEnumerator and directly: quoted fields with commas, line breaks
 * and doubled quotes, Reset back to the first record, and the row and column that
 * MalformedCsvException reports.
 */
package WelreNia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import system.IO.StringReader;

public class CsvReaderTest {

    @Test
    public void recordsEnumerateAndResetToTheFirst() {
        RecordEnumerator records = new RecordEnumerator(new CsvReader(new StringReader(
                "id,name\n1,\"Smith, John\"\n2,\"two\nlines, \"\"quoted\"\"\"\n")));
        String[][] expected = { { "id", "name" }, { "1", "Smith, John" }, { "2", "two\nlines, \"quoted\"" } };
        // After Reset, the second pass must give the same three records and the same end.
        for (int pass = 0; pass < 2; pass++) {
            for (String[] record : expected) {
                assertTrue(records.MoveNext());
                assertArrayEquals(record, (String[]) records.get_Current());
            }
            assertFalse(records.MoveNext());
            records.Reset();
        }
    }

    @Test
    public void corruptCsvSaysWhere() {
        CsvReader reader = new CsvReader(new StringReader("a,b\n1,\"open\n2,3\n"));
        assertTrue(reader.ReadLine());
        // The quote opened in record 1 never closes before the input ends, so ReadLine joins the
        // two physical lines with a newline and then throws; the row is record index 1, and the
        // column is the field index 1.
        MalformedCsvException unclosed = assertThrows(MalformedCsvException.class, reader::ReadLine);
        assertEquals(Integer.valueOf(1), unclosed.get_Row());
        assertEquals("The CSV appears to be corrupt near line '1', column '1'. Current record : '1,\"open\n2,3'",
                unclosed.getMessage());

        CsvReader afterQuote = new CsvReader(new StringReader("x,\"a\"b,c\n"));
        // In x,"a"b,c the closing quote is followed by b rather than a comma, so the error names
        // column 1, the second field.
        assertEquals(Integer.valueOf(1), assertThrows(MalformedCsvException.class, afterQuote::ReadLine).get_Column());
    }
}
