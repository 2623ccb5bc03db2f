package app.misc;

import okio.ByteString;
import okio.Options;

/** okio's option set (byte strings matched by prefix) under the name this code uses. */
public final class SelectOptions {
    private SelectOptions() {
    }

    public static Options of(ByteString... byteStrings) {
        return Options.of(byteStrings);
    }
}
