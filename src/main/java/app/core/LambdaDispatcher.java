package app.core;

import android.util.Log;

import app.ui.Section;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function chosen by kind: 2 follows a completed in-app update, 3 gives the id a
 * section is saved under.
 */
public final class LambdaDispatcher implements Function1 {
    public final int kind;

    public LambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 2:
                Log.d("AppUpdateManager", "Update completed");
                return Unit.INSTANCE;
            default:
                return ((Section) obj).id;
        }
    }
}
