package app.concurrent;

import java.util.concurrent.atomic.AtomicReference;

/** The run state of one sequenced task; generation counts the sequences started. */
public final class ExecutorState extends AtomicReference<RunState> {
    public static int generation;

    public ExecutorState() {
        super(RunState.NOT_RUN);
    }
}
