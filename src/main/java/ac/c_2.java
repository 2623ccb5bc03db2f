package ac;

import com.google.zxing.common.BitSource;

/** Reads bits from a byte array; hands on to ZXing's {@link BitSource}, keeping its offsets readable. */
public final class c_2 {
    private final BitSource source;
    /** Byte offset of the next bit. */
    public int a;
    /** Bit offset within the current byte. */
    public int b;

    public c_2(byte[] bytes) {
        this.source = new BitSource(bytes);
    }

    /** Number of bits that can still be read. */
    public int a() {
        return source.available();
    }

    /** Reads numBits bits as an unsigned int. */
    public int b(int numBits) {
        int value = source.readBits(numBits);
        a = source.getByteOffset();
        b = source.getBitOffset();
        return value;
    }
}
