/*
 * Walks a byte array with one public cursor. Every read or skip advances position by the number of
 * bytes it consumed. Reading past the end throws from the array access or from the String
 * constructor.
 */
package util;

import java.nio.charset.Charset;

/** Reads bytes of an array in order. */
public class ByteReader {
    private final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        // A null array becomes an empty one, so bytesLeft starts at 0.
        this.data = data == null ? new byte[0] : data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        // The mask turns a signed byte such as -1 into 255.
        return data[position++] & 0xff;
    }

    public String readString(int length, Charset charset) {
        String s = new String(data, position, length, charset);
        position += length;
        return s;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
