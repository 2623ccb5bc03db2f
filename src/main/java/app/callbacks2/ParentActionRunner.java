/*
 * Runs one of six actions on a ParentActivity, chosen by the mode fixed at construction. Modes 0
 * and 3 navigate through ParentActivity.navigateTo, to the login and logout screens. Mode 2
 * dismisses the activity's biometric sheet if one exists. Modes 1, 4 and every other value first
 * set currentRequestType to a matching MenuAction and then send a fixed request through the
 * activity's mainApiClient.
 */
package app.callbacks2;

import viewmodel.ApiViewModel;
import app.text.StringHelper;
import app.ui.MenuAction;
import app.ui.ScreenType;
import api.ServiceType;
import app.ui.UserSession;
import com.ralvilio.R;
import com.ralvilio.activity.ParentActivity;

public final class ParentActionRunner implements gf.a {

    public final int mode;

    public final ParentActivity activity;

    public ParentActionRunner(ParentActivity parentActivity, int mode) {
        this.activity = parentActivity;
        this.mode = mode;
    }

    @Override
    public final Object a() {
        Object unit = se.m_2.a;
        ParentActivity parentActivity = this.activity;
        switch (this.mode) {
            case 0: {
                int defaultMode = ParentActivity.DEFAULT_MODE;
                // Navigation happens only when isPassExpired2 returns false; a true result leaves
                // the screen unchanged.
                if (!UserSession.instance.isPassExpired2()) {
                    ParentActivity.navigateTo(parentActivity, parentActivity, "Login", ScreenType.LOGIN, null, null, 24);
                }
                break;
            }
            case 1: {
                int defaultMode = ParentActivity.DEFAULT_MODE;
                // currentRequestType is assigned before sendRequest, so the field already names
                // this request while the call runs.
                parentActivity.currentRequestType = MenuAction.CALL;
                ApiViewModel.sendRequest(parentActivity.mainApiClient, parentActivity, "<REQTYPE>CTCR</REQTYPE>", "ClickToCallRequest", ServiceType.SERVICE, false, 48);
                break;
            }
            case 2: {
                adapter.UpiFragment bottomSheet = parentActivity.biometricSheet;
                // biometricSheet can be null, and then this mode does nothing.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                break;
            }
            case 3: {
                int defaultMode = ParentActivity.DEFAULT_MODE;
                String string = parentActivity.getString(R.string.logout);
                hf.i.d(string, "getString(...)");
                ParentActivity.navigateTo(parentActivity, parentActivity, string, ScreenType.LOGOUT, null, null, 24);
                break;
            }
            case 4: {
                int defaultMode = ParentActivity.DEFAULT_MODE;
                UserSession session = UserSession.instance;
                // The device id comes from UserSession's delegated property and is passed to
                // qf.q_2.i together with "--" and "-". The result goes between the DID tags of the
                // request.
                String replace = qf.q_2.i((String) UserSession.deviceId$delegate.getValue(session, UserSession.$$delegatedProperties[50]), "--", "-");
                parentActivity.currentRequestType = MenuAction.SDK;
                ApiViewModel.sendRequest(parentActivity.mainApiClient, parentActivity, StringHelper.concat("<REQTYPE>NWGAK</REQTYPE><DID>", replace, "</DID>"), "NWLA_GetAccessKey", ServiceType.OTHER, false, 48);
                break;
            }
            default: {
                // Any mode outside 0 to 4, negative values included, lands here and sends the
                // ForgotSMSPin request.
                int defaultMode = ParentActivity.DEFAULT_MODE;
                parentActivity.currentRequestType = MenuAction.FORGET_SMS;
                ApiViewModel.sendRequest(parentActivity.mainApiClient, parentActivity, "<REQTYPE>FORSMS</REQTYPE>", "ForgotSMSPin", ServiceType.SERVICE, false, 48);
                break;
            }
        }
        return unit;
    }

}
