/*
 * Splits a string into lines, treating "\n", "\r" and "\r\n" as breaks and returning each line
 * without its break. hasNext scans forward from position for the next break and caches the outcome
 * in state (0 not yet scanned, 1 line ready, 2 finished), so repeated calls do not rescan. next
 * consumes that line and moves position past the break. For "a\r\nb" it yields "a" then "b"; "a\n"
 * yields "a" then ""; an empty string yields a single "".
 */
package app.text;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

public final class LineIterator implements Iterator, MappedMarker {
    public int state;
    public final String text;
    public int position;
    public int lineStart;
    public int nextLineEnd;

    public LineIterator(String text) {
        super();
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        // A cached answer is reused until next sets state back to 0.
        if (state != 0) {
            return state == 1;
        }
        int i = nextLineEnd;
        // A negative value means the last line had no break after it, so the text is exhausted.
        if (i < 0) {
            state = 2;
            return false;
        }
        // Length of the line break found: 2 for "\r\n", 1 for a single one, -1 when none is left
        int delimiterLength = 2;
        String text = this.text;
        int end_index = text.length();
        int index = position;
        int length = text.length();
        while (true) {
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char ch = text.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int nextDelimiterStart;
            // A lone "\r", or a "\r" not followed by "\n", counts as a one-character break.
            if (ch != '\r' || (nextDelimiterStart = index + 1) >= text.length() || text.charAt(nextDelimiterStart) != '\n') {
                delimiterLength = 1;
            }
            end_index = index;
            break;
        }
        state = 1;
        // nextLineEnd now holds the break length and lineStart holds the end index of the line,
        // not its start.
        nextLineEnd = delimiterLength;
        lineStart = end_index;
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = 0;
        var start_index = position;
        // This skips the break; after the final line, -1 puts position one before the end, but
        // hasNext stops before it is used.
        position = (lineStart + nextLineEnd);
        return text.subSequence(start_index, lineStart).toString();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
