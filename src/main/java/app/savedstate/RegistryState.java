package app.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a saved-state registry keeps: its providers by key (guarded by lock), the state restored
 * for it, whether it has been restored, and whether saving is still allowed.
 */
public final class RegistryState {
    public final Object lock = new Object();
    public final Map providers = new LinkedHashMap();
    public Bundle restoredState;
    public boolean restored;
    public boolean allowingSave = true;
}
