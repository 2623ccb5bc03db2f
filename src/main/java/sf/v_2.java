package sf;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Kotlin's coroutine builders under the short names the callers use; each member hands straight on
 * to {@link BuildersKt}.
 */
public final class v_2 {
    private v_2() {
    }

    /**
     * launch: starts block in scope at once. Bit 1 of defaults (or a null context) runs it in the
     * scope's own context.
     */
    public static Job q(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** runBlocking: runs block on the calling thread and returns its result. */
    public static Object u(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }
}
