package ac;

import com.google.zxing.common.BitMatrix;

/** A bit matrix (module grid) under its scrambled name; hands on to ZXing's {@link BitMatrix}. */
public final class b_2 {
    public final BitMatrix matrix;
    /** Width (columns). */
    public final int r;
    /** Height (rows). */
    public final int s;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.r = matrix.getWidth();
        this.s = matrix.getHeight();
    }

    public b_2(int width, int height) {
        this(new BitMatrix(width, height));
    }

    /** Whether the bit at column x, row y is set. */
    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }

    /** Sets the bit at column x, row y. */
    public void c(int x, int y) {
        matrix.set(x, y);
    }
}
