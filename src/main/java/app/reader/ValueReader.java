/*
 * Keeps a cursor into text. peek skips separators and advances position before naming the next
 * token, and the read methods consume from there. For "[50, 25]": beginArray moves to 1,
 * nextDouble reads "50", hasNext skips ", " to reach 5, nextDouble reads "25", endArray moves to
 * 8, and peek then gives END.
 */
package app.reader;

/**
 * Reads numbers and arrays of them from text such as "[50, 25]"; commas and white space separate
 * values. peek() gives BEGIN_ARRAY, END_ARRAY, VALUE or END.
 */
public class ValueReader {
    public static final int BEGIN_ARRAY = 1;
    public static final int END_ARRAY = 2;
    public static final int VALUE = 3;
    public static final int END = 4;

    public final String text;
    /**
     * Starts at 0 and only ever moves forward.
     */
    public int position;

    public ValueReader(String text) {
        this.text = text;
    }

    public int peek() {
        while (position < text.length() && (text.charAt(position) == ',' || Character.isWhitespace(text.charAt(position)))) {
            position++;
        }
        if (position == text.length()) return END;
        char c = text.charAt(position);
        // Any other character, letters included, counts as VALUE; only nextDouble rejects a
        // non-number.
        return c == '[' ? BEGIN_ARRAY : c == ']' ? END_ARRAY : VALUE;
    }

    public void beginArray() throws ReaderException {
        expect(BEGIN_ARRAY);
    }

    public void endArray() throws ReaderException {
        expect(END_ARRAY);
    }

    public boolean hasNext() {
        int token = peek();
        return token != END_ARRAY && token != END;
    }

    public double nextDouble() throws ReaderException {
        String value = nextValue();
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            // For example, the value "abc" gives the message "Expected a number but was abc".
            throw new ReaderException("Expected a number but was " + value);
        }
    }

    public void skipValue() throws ReaderException {
        if (peek() != BEGIN_ARRAY) {
            nextValue();
            return;
        }
        // Recursion skips nested arrays whole, so "[[1, 2], 3]" is consumed in one call.
        beginArray();
        while (hasNext()) skipValue();
        endArray();
    }

    private void expect(int token) throws ReaderException {
        if (peek() != token) throw new ReaderException("Unexpected token at " + position);
        // Steps past the one bracket character the token stands for.
        position++;
    }

    private String nextValue() throws ReaderException {
        if (peek() != VALUE) throw new ReaderException("Expected a value at " + position);
        int start = position;
        while (position < text.length() && ",[] \t\r\n".indexOf(text.charAt(position)) < 0) position++;
        return text.substring(start, position);
    }
}
