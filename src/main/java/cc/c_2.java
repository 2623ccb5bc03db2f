package cc;

/** Reed-Solomon decoding failed; carries ZXing's ReedSolomonException. */
public final class c_2 extends Exception {
    public c_2(Throwable cause) {
        super(cause);
    }
}
