/*
 * Copies three fields of a k0_2 by cast, throwing ClassCastException on a mismatched type, then
 * compares and hashes by those three values alone.
 */
package app.misc;

import java.util.Arrays;

import app.misc.k0_2;
import app.misc.wb_2;
import app.misc.ye_2;

public final class SettingsSnapshot {
    public final wb_2 primary;
    public final Boolean enabled;
    public final ye_2 mode;

    public SettingsSnapshot(k0_2 settings) {
        this.primary = (wb_2) settings.r;
        this.enabled = (Boolean) settings.s;
        this.mode = (ye_2) settings.t;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsSnapshot)) {
            return false;
        }
        SettingsSnapshot other = (SettingsSnapshot) obj;
        return k6.c0_2.k(this.primary, other.primary)
            && k6.c0_2.k(null, null)
            && k6.c0_2.k(this.enabled, other.enabled)
            && k6.c0_2.k(null, null)
            && k6.c0_2.k(this.mode, other.mode);
    }

    @Override
    public final int hashCode() {
        // The null slots still shift the result: with primary, enabled and mode hashes p, e, m,
        // the value is 31*(31*(31*(31*(31+p))+e))+m.
        Object[] objArr = {this.primary, null, this.enabled, null, this.mode};
        return Arrays.hashCode(objArr);
    }
}
