package wa;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/** Merged holder chosen by kind; kind 3 holds a GenericGF and decodes Reed-Solomon words with ZXing. */
public final class c_2 {
    public final int r;
    public final Object s;

    public c_2(int kind, Object value) {
        this.r = kind;
        this.s = value;
    }

    /** Corrects received in place (twoS check words); returns the number of errors corrected. */
    public int s(int[] received, int twoS) throws cc.c_2 {
        try {
            return new ReedSolomonDecoder((GenericGF) s).decodeWithECCount(received, twoS);
        } catch (ReedSolomonException e) {
            throw new cc.c_2(e);
        }
    }
}
