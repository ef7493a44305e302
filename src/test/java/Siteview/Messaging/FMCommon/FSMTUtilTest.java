package Siteview.Messaging.FMCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import system.Collections.Hashtable;

public class FSMTUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void obfuscatedPasswordDeObfuscates() {
        byte[] first = FSMTUtil.Obfuscate("pässword");
        byte[] second = FSMTUtil.Obfuscate("pässword");
        // IV and key of 16 bytes each, then 16 UTF-16 bytes padded to two blocks.
        assertEquals(16 + 16 + 32, first.length);
        assertEquals("pässword", FSMTUtil.DeObfuscate(first));
        // Two calls on the same password give different bytes, so the output is not fixed for a
        // given password.
        assertFalse(Arrays.equals(first, second));
        // An input one byte short gives null rather than an exception.
        assertNull(FSMTUtil.DeObfuscate(Arrays.copyOf(first, first.length - 1)));
    }

    @Test
    public void storedMessageLoadsBack() {
        File folder = new File(tmp.getRoot(), "messages");
        FSMTUtil.StoreMsg(folder.getPath(), "<msg>hello</msg>");
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // The stored file is named by a 36-character id of hex digits and dashes, plus .xml.
        // LoadMsg returns the text with a line separator appended, and a missing file gives an
        // empty string.
        assertTrue(files[0].getName().matches("[0-9a-f-]{36}\\.xml"));
        assertEquals("<msg>hello</msg>" + System.lineSeparator(), FSMTUtil.LoadMsg(files[0].getPath()));
        assertEquals("", FSMTUtil.LoadMsg(new File(folder, "missing.xml").getPath()));
    }

    @Test
    public void tableDumpListsEachEntry() {
        Hashtable table = new Hashtable();
        table.Add("A", 1);
        table.Add("B", "two");
        String dump = FSMTUtil.ToStringKeysAndValues(table);
        assertTrue(dump.startsWith("KEY:\tVALUE\n"));
        assertTrue(dump.contains("A:\t1\n"));
        assertTrue(dump.contains("B:\ttwo\n"));
    }
}
