/*
 * Computes how long to wait before a scheduled retry, based on each Priority's delay settings and
 * an attempt count. It implements equality, hashing and toString over the clock and the map.
 */
package app.task;

import com.google.android.datatransport.Priority;
import app.time.TimeSource;

import java.util.HashMap;

public final class SchedulerConfig {
    public final TimeSource clock;
    public final HashMap values;

    public SchedulerConfig(TimeSource timeSource, HashMap hashMap) {
        this.clock = timeSource;
        this.values = hashMap;
    }

    /**
     * The delay grows as 3^(attempt-1) × baseDelay × factor. It never drops below the time left
     * until j and never exceeds maxDelay. For example, with base 1000 and attempt 3, the factor is
     * max(1, ln10000/ln2000) ≈ 1.21, which gives about 10905 ms. For attempt 1, ln(0) is
     * -infinity, so the factor is 1 and the delay is baseDelay. A priority missing from the map
     * makes config null.
     */
    public final long nextDelay(Priority priority, long j, int i) {
        long x = j - this.clock.currentTime();
        DelayConfig config = (DelayConfig) this.values.get(priority);
        long j2 = config.baseDelay;
        int i2 = i - 1;
        // Only the logarithm uses a base of at least 2
        long logBase = j2 > 1 ? j2 : 2;
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(i2 * logBase));
        return Math.min(Math.max((long) (Math.pow(3.0d, i2) * j2 * max), x), config.maxDelay);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof SchedulerConfig) && this.clock.equals(((SchedulerConfig) obj).clock) && this.values.equals(((SchedulerConfig) obj).values)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes both fields using the multiplier 1000003, so objects that are equal produce equal
        // hashes.
        return this.values.hashCode() ^ ((this.clock.hashCode() ^ 1000003) * 1000003);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("SchedulerConfig{clock=");
        sb.append(this.clock);
        sb.append(", values=");
        sb.append(this.values);
        sb.append("}");
        return sb.toString();
    }
}
