/*
 * Represents a polynomial over a GaloisField in the trimmed form the constructor enforces, so
 * getDegree is the array length minus one and isZero only needs to check the first coefficient.
 * Every arithmetic method builds a new array and passes it back through the constructor, so each
 * result is trimmed again. Addition is XOR of aligned coefficients, and products use the field's
 * table-based multiply.
 */
package app.reedsolomon;

/**
 * A polynomial over a GaloisField, coefficients held highest degree first and without leading
 * zeros (the zero polynomial is {0}).
 */
public final class Polynomial {
    private final GaloisField field;
    private final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // Stops one short of the end, so an all-zero input keeps a single 0: {0,0,3} becomes {3}
        // and {0,0} becomes {0}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] trimmed = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        // Counts from the end of the array; for {3,0,5}, which is 3x^2+5, getCoefficient(0) gives
        // 5 and getCoefficient(2) gives 3.
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        int result = 0;
        for (int coefficient : coefficients) {
            // Horner's rule: for {3,0,5} the result is ((3·a) ^ 0)·a ^ 5.
            result = field.multiply(a, result) ^ coefficient;
        }
        return result;
    }

    /** Sum and difference are the same in characteristic two. */
    public Polynomial addOrSubtract(Polynomial other) {
        int[] a = coefficients;
        int[] b = other.coefficients;
        if (a.length < b.length) {
            int[] swap = a;
            a = b;
            b = swap;
        }
        int[] sum = a.clone();
        // Aligns the constant terms, so {1,2,3} + {4,5} gives {1, 2^4, 3^5}; equal leading terms
        // cancel and the constructor trims them.
        int offset = a.length - b.length;
        for (int i = 0; i < b.length; i++) {
            sum[offset + i] ^= b[i];
        }
        return new Polynomial(field, sum);
    }

    public Polynomial multiply(Polynomial other) {
        int[] a = coefficients;
        int[] b = other.coefficients;
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                product[i + j] ^= field.multiply(a[i], b[j]);
            }
        }
        return new Polynomial(field, product);
    }

    public Polynomial multiplyScalar(int scalar) {
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new Polynomial(field, product);
    }

    /** this · coefficient · x^degree. */
    public Polynomial multiplyByMonomial(int degree, int coefficient) {
        if (coefficient == 0) {
            return field.zero;
        }
        // The extra trailing zeros shift each term up by degree.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new Polynomial(field, product);
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(coefficients);
    }
}
