package app.dmr.beneficiary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.TransactionReport;

/**
 * The refund pick of the DMRCMN transaction report rows (kind 0). It captures no screen: the
 * DMRCMN report offers no refund request, so the picked row is only checked and the pick ends.
 */
public final class NppBeneListSupplier implements Function1<Object, Unit> {
    public final int kind;

    public NppBeneListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object row) {
        Intrinsics.checkNotNullParameter((TransactionReport) row, "it");
        return Unit.INSTANCE;
    }
}
