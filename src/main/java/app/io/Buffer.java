package app.io;

import java.io.EOFException;

/**
 * An okio buffer under the name this code uses, with its byte count readable as the field size.
 * Strings are written as UTF-8, whole or as a range of characters.
 */
public final class Buffer {
    private final okio.Buffer buffer = new okio.Buffer();
    /** The number of bytes the buffer holds. */
    public long size;

    public Buffer writeByte(int b) {
        buffer.writeByte(b);
        size = buffer.size();
        return this;
    }

    public Buffer writeUtf8(String string) {
        buffer.writeUtf8(string);
        size = buffer.size();
        return this;
    }

    /** Writes the characters of string from beginIndex up to endIndex. */
    public Buffer writeUtf8Range(int beginIndex, int endIndex, String string) {
        buffer.writeUtf8(string, beginIndex, endIndex);
        size = buffer.size();
        return this;
    }

    public byte readByte() throws EOFException {
        byte b = buffer.readByte();
        size = buffer.size();
        return b;
    }

    public ByteString readByteString(long byteCount) throws EOFException {
        ByteString bytes = new ByteString(buffer.readByteArray(byteCount));
        size = buffer.size();
        return bytes;
    }
}
