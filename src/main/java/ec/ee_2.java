package ec;

/** A run of Data Matrix blocks with the same size: b blocks of c data codewords. */
public final class ee_2 {
    public final int b;
    public final int c;

    public ee_2(int count, int dataCodewords) {
        this.b = count;
        this.c = dataCodewords;
    }
}
