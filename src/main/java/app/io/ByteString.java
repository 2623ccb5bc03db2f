package app.io;

/** okio's immutable byte sequence under the name this code uses. */
public class ByteString extends okio.ByteString {
    public ByteString(byte[] data) {
        super(data);
    }
}
