package ec;

/** Data Matrix error-correction layout: r check codewords per block, s the block runs. */
public final class uf_2 {
    public final int r;
    public final Object s;

    public uf_2(int ecCodewords, ee_2[] blocks) {
        this.r = ecCodewords;
        this.s = blocks;
    }
}
