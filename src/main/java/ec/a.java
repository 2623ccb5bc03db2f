package ec;

/** One Data Matrix data block: its data codeword count and all its codewords. */
public final class a {
    public final int a;
    public final byte[] b;

    public a(int numDataCodewords, byte[] codewords) {
        this.a = numDataCodewords;
        this.b = codewords;
    }
}
