package androidx.lifecycle;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * The lifecycle library's recreation step for saved-state handles (LegacySavedStateHandleController
 * .OnRecreation) under the scrambled name this code uses; it needs a no-argument constructor.
 */
public final class j_2 implements SavedStateRegistry.AutoRecreated {
    public j_2() {
    }

    @Override
    public void onRecreated(SavedStateRegistryOwner owner) {
        new LegacySavedStateHandleController.OnRecreation().onRecreated(owner);
    }
}
