package app.core;

/**
 * The small actions of {@link ActionRunner} under the short name some callers use: each call hands
 * straight on to an ActionRunner built with the same opcode and payload.
 */
public final class g_2 implements gf.a {
    public final ActionRunner runner;

    public g_2(int opcode, Object payload) {
        this.runner = new ActionRunner(opcode, payload);
    }

    @Override
    public final Object a() {
        return runner.a();
    }
}
