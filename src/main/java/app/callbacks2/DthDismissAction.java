/*
 * Runs the follow-up action of a DTH dialog, chosen by type. Type 0 requests an OTP for the
 * activity through OtpRequestHelper, and every other type reloads the operator list. DthCallback
 * passes 0 from the recharge confirmation, 1 and 2 from the missing-operator dialogs, and 3 from
 * an operator-check error.
 */
package app.callbacks2;

import com.ralvilio.activity.DTHActivity;

import app.dialog.StringResources;
import app.loader.CacheProvider;
import app.misc.OtpRequestHelper;

public final class DthDismissAction implements gf.a {
    public final int type;
    public final DTHActivity activity;

    public DthDismissAction(DTHActivity dTHActivity, int type) {
        this.type = type;
        this.activity = dTHActivity;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = se.m_2.a;
        switch (this.type) {
            case 0: {
                int mode = DTHActivity.DEFAULT_MODE;
                int flag = StringResources.DEFAULT_FLAG;
                DTHActivity dTHActivity = this.activity;
                // The CacheProvider built with 12 and the activity is passed as the follow-up for
                // the OTP request.
                OtpRequestHelper.requestOtp(dTHActivity, new CacheProvider(12, dTHActivity));
                return unit;
            }
            case 1: {
                int mode = DTHActivity.DEFAULT_MODE;
                this.activity.fetchOperators();
                return unit;
            }
            case 2: {
                int mode = DTHActivity.DEFAULT_MODE;
                this.activity.fetchOperators();
                return unit;
            }
            default: {
                int mode = DTHActivity.DEFAULT_MODE;
                this.activity.fetchOperators();
                return unit;
            }
        }
    }
}
