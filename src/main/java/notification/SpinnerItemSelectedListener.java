package notification;

import app.dmr.beneficiary.GatewaySpinnerListener;

import com.ralvilio.nppDMR.activities.NPPSendActivity;

/** GatewaySpinnerListener under the name NPPSendActivity uses (0 RD device, 1 bank gateway). */
public final class SpinnerItemSelectedListener extends GatewaySpinnerListener {
    public SpinnerItemSelectedListener(NPPSendActivity activity, int kind) {
        super(activity, kind);
    }
}
