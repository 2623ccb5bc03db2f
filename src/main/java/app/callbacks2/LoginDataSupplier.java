/*
 * Calls one of three no-argument members of the given LoginActivity when invoked. The type code
 * fixed at construction picks the member, and that member's result is returned unchanged.
 */
package app.callbacks2;

import com.ralvilio.activity.LoginActivity;

import kotlin.jvm.functions.Function0;

public final class LoginDataSupplier implements Function0 {
    public final int type;
    public final LoginActivity activity;

    public LoginDataSupplier(LoginActivity loginActivity, int i) {
        this.type = i;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                return loginActivity.d();
            case 1:
                return loginActivity.g();
            // Any code other than 0 or 1 ends up here, negatives included.
            default:
                return loginActivity.e();
        }
    }
}
