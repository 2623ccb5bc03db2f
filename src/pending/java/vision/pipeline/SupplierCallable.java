package vision.pipeline;

import java.util.concurrent.Callable;

import sdk.SettingsStore;

public final class SupplierCallable implements Callable {
    public final int kind;
    public final SettingsStore store;

    public SupplierCallable(SettingsStore settingsStore, int kind) {
        this.kind = kind;
        this.store = settingsStore;
    }

    @Override
    public final Object call() {
        // Every kind reads the same store, so the result never depends on kind.
        switch (this.kind) {
            case 0:
                return this.store.read();
            case 1:
                return this.store.read();
            default:
                return this.store.read();
        }
    }
}
