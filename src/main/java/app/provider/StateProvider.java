package app.provider;

import androidx.savedstate.SavedStateRegistry;

/** A component's saved-state provider (saveState gives its Bundle) under the name this code uses. */
public interface StateProvider extends SavedStateRegistry.SavedStateProvider {
}
