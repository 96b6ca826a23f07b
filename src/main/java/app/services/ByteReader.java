/*
 * position is public and advanced by every read. skip moves it without bounds checks, and reading
 * past the end throws ArrayIndexOutOfBoundsException.
 */
package app.services;

/** Reads big-endian values from a byte array; position is the index of the next byte. */
public class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public void skip(int count) {
        position += count;
    }

    public int readInt() {
        int value = 0;
        // & 0xff stops sign extension: the bytes 0x00 0x00 0x01 0xFF give 511, not -1.
        for (int i = 0; i < 4; i++) value = (value << 8) | (data[position++] & 0xff);
        return value;
    }

    public long readLong() {
        // Java evaluates the left readInt first, so it is the high word; the mask stops the low
        // word sign-extending.
        return ((long) readInt() << 32) | (readInt() & 0xffffffffL);
    }
}
