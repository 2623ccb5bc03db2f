/*
 * Setting up the barcode module registers the context, makes sure the shared default FlagProvider
 * exists, and names the library "common". It then queues two background tasks, a version lookup
 * for that name and an instance-id read, and loads an optional module only when the static map
 * holds a "common" entry.
 */
package vision.pipeline;

import android.content.Context;

import java.util.HashMap;

import modules.ModuleLoader;

import sdk.ContextHolder;
import sdk.SettingsStore;
import sdk.TaskScheduler;

public final class BarcodeModule {
    public static final ModuleMap OPTIONAL_MODULES;
    public final String libraryName;

    static {
        Object[] objArr = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        // The constructor later looks up the key "common" in this map to decide whether to load a
        // module.
        OPTIONAL_MODULES = ModuleMap.of(1, objArr, null);
    }

    public BarcodeModule(Context context, SettingsStore settingsStore) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        ContextHolder.init(context);
        // The class lock makes the null check and the assignment one atomic step, so two threads
        // constructing at once cannot both create a default instance.
        synchronized (FlagProvider.class) {
            if (FlagProvider.defaultInstance == null) {
                FlagProvider.defaultInstance = new FlagProvider(0);
            }
        }
        // Must be assigned before the version task is submitted, because that task reads
        // libraryName from this object on another thread.
        this.libraryName = "common";
        TaskScheduler instanceStandaloneCallable = TaskScheduler.getInstance();
        DispatchCallable standaloneCallable = new DispatchCallable(0, this);
        instanceStandaloneCallable.getClass();
        TaskScheduler.submit(standaloneCallable);
        TaskScheduler instanceSupplierCallable = TaskScheduler.getInstance();
        // getClass acts as a null check here: a null settingsStore throws NullPointerException
        // before the instance-id task is queued.
        settingsStore.getClass();
        SupplierCallable supplierCallable = new SupplierCallable(settingsStore, 0);
        instanceSupplierCallable.getClass();
        TaskScheduler.submit(supplierCallable);
        ModuleMap moduleMap = OPTIONAL_MODULES;
        // With no "common" key the constructor ends after queuing its two tasks, and ModuleLoader
        // is never called.
        if (moduleMap.containsKey("common")) {
            ModuleLoader.load(context, (String) moduleMap.get("common"), false);
        }
    }
}
