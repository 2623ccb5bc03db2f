package app.state;

import android.os.Bundle;

/** Bundle reads under the name this code uses. */
public final class Bundles {
    private Bundles() {
    }

    public static Bundle getBundle(Bundle bundle, String key) {
        return bundle.getBundle(key);
    }
}
