package app.image;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of an {@link OperatorImageLoader#load} on the selected-operator card (kind 4: DTH, 16:
 * postpaid): a missing logo is logged, the card then shows the operator's name alone.
 */
public final class LogoResultCallback implements Function1<Object, Unit> {
    public final int kind;

    public LogoResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object found) {
        if (!Boolean.TRUE.equals(found)) {
            Log.d("OperatorImage", (kind == 4 ? "DTH" : "Postpaid") + " operator logo not found");
        }
        return Unit.INSTANCE;
    }
}
