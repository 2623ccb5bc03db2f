package cc;

import com.google.zxing.common.reedsolomon.GenericGF;

/** Galois fields under their scrambled name; hands on to ZXing's {@link GenericGF}. */
public final class a {
    /** GF(256) of Data Matrix (x^8 + x^5 + x^3 + x^2 + 1). */
    public static final GenericGF m = GenericGF.DATA_MATRIX_FIELD_256;

    private a() {
    }
}
