/*
 * Acts on a JSON response from the add screen. Kind 0 starts the OTP reference action with OTPREF,
 * and kind 1 fills the beneficiary name field from RNM.
 */
package app.notification;

import com.ralvilio.nppDMR.activities.NPPAddActivity;

import app.tagged.OtpReferenceAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class NppOtpNameCallback implements gf.a {
    public final int kind;
    public final JSONObject json;
    public final NPPAddActivity activity;

    /**
     * Argument order chooses the kind: (json, activity) gives kind 0 and (activity, json) gives
     * kind 1, so swapping the arguments changes the behaviour.
     */
    public NppOtpNameCallback(JSONObject json, NPPAddActivity activity) {
        this.kind = 0;
        this.json = json;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                JSONObject json = this.json;
                NPPAddActivity activity = this.activity;
                // optString returns "" when OTPREF is absent, so the action still runs, with an
                // empty reference.
                String otpRef = json.optString("OTPREF");
                activity.runAction(new OtpReferenceAction(18, activity, otpRef));
                return Unit.INSTANCE;
            }
            default: {
                JSONObject json = this.json;
                NPPAddActivity activity = this.activity;
                // A missing RNM clears the name field, because the fallback is "".
                activity.getBinding().etBeneName.setText(json.optString("RNM", ""));
                return Unit.INSTANCE;
            }
        }
    }

    public NppOtpNameCallback(NPPAddActivity activity, JSONObject json) {
        this.kind = 1;
        this.activity = activity;
        this.json = json;
    }
}
