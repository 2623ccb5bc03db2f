package ub;

import com.google.zxing.ChecksumException;

/** A symbol whose error correction failed; carries ZXing's {@link ChecksumException}. */
public final class c_2 extends Exception {
    public c_2() {
        super(ChecksumException.getChecksumInstance());
    }

    public static c_2 a() {
        return new c_2();
    }
}
