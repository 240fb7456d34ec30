/*
 * Checks that LineIterator splits on \r\n, a lone \r and a lone \n, yielding an empty trailing
 * line after a final break and one empty line for empty input. Once exhausted, next throws and
 * remove is unsupported.
 */
package app.text;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class LineIteratorTest {
    @Test
    public void splitsOnEachBreak() {
        String[][] cases = {{"a\r\nb", "a", "b"}, {"a\n", "a", ""}, {"", ""}, {"a\rb\nc", "a", "b", "c"},
                {"a\r", "a", ""}, {"\n\r\n", "", "", ""}, {"\n\r", "", "", ""}};
        LineIterator it = null;
        for (String[] c : cases) {
            it = new LineIterator(c[0]);
            List<Object> got = new ArrayList<>();
            it.forEachRemaining(got::add);
            assertEquals(c[0], List.of(c).subList(1, c.length), got);
        }
        // it is the last case's iterator, already drained by forEachRemaining.
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
