/*
 * Checks Delegate's text helpers, rounding, sleep and line loader on literal inputs and a
 * temporary file.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

public class DelegateTest
{
    @Test
    public void textHelpersCarveCompareAndScale() {
        // Word positions count from zero, and a position past the last word gives an empty string.
        assertEquals("b", Delegate.carvePos("a b c", 1));
        assertEquals("", Delegate.carvePos("a b c", 3));
        assertEquals("2", Delegate.carvePos("1,2", 1, ","));
        // Runs of spaces count as one break, so no empty pieces appear.
        assertArrayEquals(new String[] {"a", "b", "c"}, Delegate.stringCarver("a  b c"));
        final LinkedList list = new LinkedList();
        list.add("x");
        list.add("y");
        assertArrayEquals(new String[] {"x", "y"}, Delegate.linkedList2StringArray(list));
        // The character at the position is matched without regard to case.
        assertTrue(Delegate.equals("abc", 1, "B"));
        assertFalse(Delegate.equals("abc", 0, "b"));
        // 8 times 1.3 is 10.4, which rounds to 10.
        assertEquals(10, Delegate.scaleAndRound(8, 1.3));
        final long start = System.currentTimeMillis();
        Delegate.doze(50);
        assertTrue(System.currentTimeMillis() - start >= 50);
    }

    @Test
    public void loadListSkipsEmptyLinesAndThoseStartingWithAngleOrSemicolon() throws Exception {
        final File file = File.createTempFile("delegate", ".txt");
        try {
            final FileWriter writer = new FileWriter(file);
            writer.write("B 1\n\n<level>\n; note\nB 2\n");
            writer.close();
            assertEquals(Arrays.asList("B 1", "B 2"), Delegate.loadList(file.getPath()));
        }
        finally {
            // Deleting in finally removes the file even when the write or the assert fails.
            file.delete();
        }
    }
}
