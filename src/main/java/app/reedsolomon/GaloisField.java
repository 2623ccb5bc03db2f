package app.reedsolomon;

/**
 * The finite field GF(size) built from a primitive polynomial, with alpha = 2. Addition is XOR;
 * multiplication and inversion go through the exponent and logarithm tables.
 */
public final class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    /** The power of alpha that the first check symbol's root has. */
    public final int generatorBase;
    public final Polynomial zero;
    public final Polynomial one;

    /**
     * primitive is the field's reduction polynomial as bits, e.g. 0x011D for GF(256).
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new Polynomial(this, new int[]{0});
        one = new Polynomial(this, new int[]{1});
    }

    /** coefficient · x^degree. */
    public Polynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new Polynomial(this, coefficients);
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[size - 1 - logTable[a]];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
