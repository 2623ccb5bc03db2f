package app.task;

/**
 * One priority's entry in SchedulerConfig's values: the delay the back-off grows from and the most it
 * may reach, in milliseconds.
 */
public final class DelayConfig {
    public final long baseDelay;
    public final long maxDelay;

    public DelayConfig(long baseDelay, long maxDelay) {
        this.baseDelay = baseDelay;
        this.maxDelay = maxDelay;
    }

    @Override
    public String toString() {
        return "DelayConfig{baseDelay=" + baseDelay + ", maxDelay=" + maxDelay + "}";
    }
}
