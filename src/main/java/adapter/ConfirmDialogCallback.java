package adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Confirm-button action chosen by kind: 2 closes the UPI ATM sheet, discarding what was entered. */
public final class ConfirmDialogCallback implements Function0<Unit> {
    public final int kind;
    public final UpiFragment fragment;

    public ConfirmDialogCallback(int kind, UpiFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        fragment.dismiss();
        return Unit.INSTANCE;
    }
}
