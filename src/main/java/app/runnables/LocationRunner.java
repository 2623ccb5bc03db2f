package app.runnables;

import app.callbacks2.UtilityBillAction;

import com.ralvilio.activity.UtilityBillActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work that waits for the location check, chosen by kind. Kind 26: the utility bill screen's bill
 * verification with the captured field data.
 */
public final class LocationRunner implements Function0 {
    public final int kind;
    public final Object target;
    public final Object data;

    public LocationRunner(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 26:
                new UtilityBillAction((UtilityBillActivity) target, (String) data, 1).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("LocationRunner kind " + kind);
        }
    }
}
