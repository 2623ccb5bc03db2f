/*
 * Reads the ML SDK instance id from the given SharedPrefManager when run on a scheduler. Kind 0,
 * kind 1 and every other value take the same read, so kind never changes the result.
 */
package vision.pipeline;

import java.util.concurrent.Callable;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

public final class SupplierCallable implements Callable {
    public final int kind;
    public final SharedPrefManager store;

    public SupplierCallable(SharedPrefManager settingsStore, int kind) {
        this.kind = kind;
        this.store = settingsStore;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.store.getMlSdkInstanceId();
            case 1:
                return this.store.getMlSdkInstanceId();
            default:
                return this.store.getMlSdkInstanceId();
        }
    }
}
