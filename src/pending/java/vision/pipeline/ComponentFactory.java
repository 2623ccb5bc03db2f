/*
 * Builds one of three vision components from an options object, choosing the type by kind. Each
 * branch first reads a static field of the target class so that class is initialized, then takes
 * the context and SettingsStore from the ModuleContext singleton and passes them to the
 * component's constructor. The barcode branch also sets up the transport runtime with the
 * Destination backend before building its module.
 */
package vision.pipeline;

import android.content.Context;

import app.misc.DetectorConfig;
import app.misc.DetectorModule;
import app.misc.DetectorOptions;

import base.FactoryBase;

import destinations.Destination;

import encoding.Format;

import java.util.ArrayList;

import com.google.android.datatransport.runtime.TransportRuntime;

import scan.ScanConfig;
import scan.ScanModule;
import scan.ScanOptions;

import sdk.ModuleContext;
import sdk.SettingsStore;

public final class ComponentFactory extends FactoryBase {
    public final int kind;

    public ComponentFactory(int kind) {
        super(3);
        this.kind = kind;
    }

    @Override
    public final Object create(Object obj) {
        // Kind 0 builds a BarcodeModule, 1 a ScanModule, and any other value a DetectorModule; obj
        // must be the options type that branch casts to, or a ClassCastException is thrown.
        switch (this.kind) {
            case 0: {
                ModuleOptions firebaseConfig = (ModuleOptions) obj;
                // Touches the static map so the class is initialized first.
                Object mgr = BarcodeModule.OPTIONAL_MODULES;
                ModuleContext boot = ModuleContext.getInstance();
                Context start2 = ModuleContext.getInstance().getContext();
                ArrayList arrayList = new ArrayList();
                // getClass throws NullPointerException for null options before the transport
                // runtime is touched.
                firebaseConfig.getClass();
                // This kind 3 instance only goes into the local list and is not handed to the
                // module.
                FlagProvider okListFlag = new FlagProvider(3);
                Destination directory = Destination.INSTANCE;
                String home = "json";
                // The transport runtime must be initialized with the context before getInstance is
                // called on the next line.
                TransportRuntime.initialize(start2);
                TransportRuntime.getInstance().newFactory(directory);
                Destination.SUPPORTED_ENCODINGS.contains(new Format(home));
                arrayList.add(okListFlag);
                Context start = boot.getContext();
                SettingsStore storageClient = (SettingsStore) boot.get(SettingsStore.class);
                // The BarcodeModule constructor queues its background tasks, so they are already
                // scheduled when the factory returns.
                BarcodeModule module = new BarcodeModule(start, storageClient);
                return module;
            }
            case 1: {
                ScanOptions options = (ScanOptions) obj;
                // As in the barcode branch, reading the static field forces ScanModule's class
                // initializer to run before its constructor.
                Object mgr = ScanModule.MODULE_NAMES;
                ModuleContext boot = ModuleContext.getInstance();
                Context start2 = ModuleContext.getInstance().getContext();
                // ScanConfig is built from the same singleton context that is later passed to
                // ScanModule as start.
                ScanConfig introspection = new ScanConfig(start2, options);
                Context start = boot.getContext();
                SettingsStore storageClient = (SettingsStore) boot.get(SettingsStore.class);
                ScanModule barcodeHelper = new ScanModule(start, storageClient, introspection);
                return barcodeHelper;
            }
            default: {
                DetectorOptions options = (DetectorOptions) obj;
                Object mgr = DetectorModule.MODULE_NAMES;
                ModuleContext boot = ModuleContext.getInstance();
                Context start2 = ModuleContext.getInstance().getContext();
                DetectorConfig introspection = new DetectorConfig(start2, options);
                // The detector's component name comes from the options; it is read after
                // DetectorConfig has already received the same options.
                String componentName = options.name;
                Context start = boot.getContext();
                SettingsStore storageClient = (SettingsStore) boot.get(SettingsStore.class);
                DetectorModule barcodeEncoder = new DetectorModule(start, storageClient, introspection, componentName);
                return barcodeEncoder;
            }
        }
    }
}
