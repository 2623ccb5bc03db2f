package g3;

import api.ServiceType;

import app.callbacks2.PrepaidRequestType;
import app.dialog.Provider2;
import app.menu.ServiceItem;

import com.ralvilio.activity.Prepaid;

import kotlin.jvm.internal.Ref;

import viewmodel.ApiViewModel;

/**
 * Runs once the SMS password is entered. Kind 25: sends the prepaid recharge of the Prepaid screen
 * (STV "1" for a special recharge); its answer arrives as requestType RECHARGE.
 */
public final class ActivityTask implements Provider2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActivityTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onSubmit(String input) {
        Prepaid activity = (Prepaid) target;
        String stv = (String) ((Ref.ObjectRef) argument).element;
        ServiceItem operator = activity.selectedOperator;
        activity.requestType = PrepaidRequestType.RECHARGE;
        String request = "<REQTYPE>RCH</REQTYPE><MOBNO>" + activity.getBinding().mobile.getText() + "</MOBNO><OPCODE>" + operator.smsCode
                + "</OPCODE><AMT>" + activity.getBinding().amount.getText() + "</AMT><STV>" + stv + "</STV>";
        ApiViewModel.callApi(activity.getViewModel(), activity, request, "MobileRecharge", ServiceType.SERVICE, false, 48);
    }
}
