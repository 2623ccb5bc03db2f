package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Kotlin's coroutine launch under the name some callers use; both members hand straight on to
 * {@link sf.v_2#q}: bit 1 of defaults (or a null context) runs the block in the scope's own
 * context.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return sf.v_2.q(scope, context, block, defaults);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return sf.v_2.q(scope, context, block, defaults);
    }
}
