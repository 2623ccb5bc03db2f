/*
 * No-argument actions for the prepaid screen, chosen by kind and run from dialog buttons. Kind 0
 * resets the operator only when the stored request type is OPERATOR_CHECK, which is how the
 * generic error dialog undoes a failed operator check. Kind 1 rebuilds the operator adapter and
 * opens the picker the same way as PrepaidCallback kind 0. Any other kind resets the operator
 * unconditionally.
 */
package app.callbacks2;

import com.ralvilio.activity.Prepaid;

import app.dialog.ResultHandler;
import app.misc.OperatorListDialog;
import app.operator.OperatorLoadCallback;

// --- Callbacks ---
public final class PrepaidTask implements gf.a {
    public final int kind;
    public final Prepaid activity;

    public PrepaidTask(Prepaid activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                Prepaid activity = this.activity;
                if (activity.requestType == PrepaidRequestType.OPERATOR_CHECK) {
                    activity.resetOperator();
                }

                return se.m_2.a;
            }
            case 1: {
                Prepaid activity2 = this.activity;

                int requestCode = Prepaid.REQUEST_CODE;

                // Kind 7 falls to PrepaidCallback's default branch, which stores the picked
                // operator and closes the picker.
                PrepaidCallback callback = new PrepaidCallback(activity2, 7);

                ResultHandler handler = new ResultHandler(9, activity2);

                OperatorLoadCallback adapter = new OperatorLoadCallback(
                        activity2,
                        "pr",
                        activity2.operatorList,
                        callback,
                        handler
                );

                // Stored so that a later IMAGE_DOWNLOAD response can refresh the row of this
                // adapter.
                activity2.operatorAdapter = adapter;
                OperatorListDialog.showOperatorDialog(activity2, activity2.operatorList, adapter, true);

                return se.m_2.a;
            }
            default: {
                Prepaid activity3 = this.activity;

                int requestCode2 = Prepaid.REQUEST_CODE;

                activity3.resetOperator();

                return se.m_2.a;
            }
        }
    }
}
