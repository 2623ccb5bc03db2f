package ec;

import com.google.zxing.FormatException;
import com.google.zxing.datamatrix.decoder.Version;

import java.lang.reflect.Method;

/**
 * A Data Matrix symbol version under its scrambled name; hands on to ZXing's public {@link Version}.
 * ZXing keeps the version's block layout package-private, so it is read from the same Version.
 */
public final class c_2 {
    public final Version r;
    /** Version number (1..30). */
    public final int a;
    /** Total codewords (data + check). */
    public final int g;
    /** Error-correction block layout. */
    public final uf_2 f;

    public c_2(Version version) {
        this.r = version;
        this.a = version.getVersionNumber();
        this.g = version.getTotalCodewords();
        this.f = layoutOf(version);
    }

    /** The version of a symbol with the given rows and columns. */
    public static c_2 b(int numRows, int numColumns) throws ub.f_2 {
        try {
            return new c_2(Version.getVersionForDimensions(numRows, numColumns));
        } catch (FormatException e) {
            throw ub.f_2.a();
        }
    }

    private static uf_2 layoutOf(Version version) {
        try {
            Object blocks = call(version, "getECBlocks");
            Object[] runs = (Object[]) call(blocks, "getECBlocks");
            ee_2[] result = new ee_2[runs.length];
            for (int i = 0; i < runs.length; i++) {
                result[i] = new ee_2((Integer) call(runs[i], "getCount"), (Integer) call(runs[i], "getDataCodewords"));
            }
            return new uf_2((Integer) call(blocks, "getECCodewords"), result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Object target, String name) throws ReflectiveOperationException {
        Method method = target.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }
}
