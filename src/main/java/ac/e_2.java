package ac;

import com.google.zxing.common.DecoderResult;

import java.util.List;

/** A decoded symbol under its scrambled name; hands on to ZXing's {@link DecoderResult}. */
public final class e_2 {
    public final DecoderResult result;
    /** Number of errors corrected. */
    public Integer e;

    public e_2(byte[] rawBytes, String text, List<byte[]> byteSegments, String ecLevel,
            int saSequence, int saParity, int symbologyModifier) {
        this.result = new DecoderResult(rawBytes, text, byteSegments, ecLevel, saSequence, saParity,
                symbologyModifier);
    }

    public DecoderResult a() {
        result.setErrorsCorrected(e);
        return result;
    }
}
