package ub;

import com.google.zxing.FormatException;

/** A symbol that does not follow its format; carries ZXing's {@link FormatException}. */
public final class f_2 extends Exception {
    public f_2() {
        super(FormatException.getFormatInstance());
    }

    public static f_2 a() {
        return new f_2();
    }
}
