package app.dmr.beneficiary;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.commonDMR.activities.DMRCMNSendActivity;
import com.ralvilio.customViews.CommonSpinnerView;
import com.ralvilio.nppDMR.activities.NPPSendActivity;

/**
 * Spinner picks of the money-transfer send screens. Kind 0: an RD device picked in the eKYC sheet
 * becomes the package the device-info and capture intents go to. Kind 1: another bank gateway
 * picked on the screen drops the customer state of the earlier login.
 */
public class GatewaySpinnerListener implements CommonSpinnerView.OnItemSelectedListener {
    public final ParentActivity activity;
    public final int kind;

    public GatewaySpinnerListener(ParentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(int position, Object item, String value) {
        if (kind == 0) {
            activity.rdServicePackage = value;
        } else if (activity instanceof DMRCMNSendActivity) {
            ((DMRCMNSendActivity) activity).setCustomerState("", "", "");
        } else {
            NPPSendActivity sendActivity = (NPPSendActivity) activity;
            sendActivity.lastMessage = "";
            sendActivity.lastStatus = "";
            sendActivity.lastReference = "";
        }
    }
}
