package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two lifecycle helpers under the short name the callers use: e gives an owner's lifecycle
 * coroutine scope, f the saved-state handles view model of a view model store owner. Both hand
 * straight on to the lifecycle library.
 */
public final class r0_2 {
    private r0_2() {
    }

    /** lifecycleScope */
    public static CoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** savedStateHandlesVM */
    public static Object f(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
