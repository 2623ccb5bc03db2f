/*
 * Supplies a value on demand by returning the result of a method on the held RegistrationActivity.
 * Modes 0 and 1 each pick one method, and every other mode, negatives included, falls to the
 * third.
 */
package app.callbacks2;

import com.ralvilio.activity.RegistrationActivity;

public final class RegistrationProvider implements gf.a {

    public final int mode;

    public final RegistrationActivity activity;

    public RegistrationProvider(RegistrationActivity registrationActivity, int mode) {
        this.activity = registrationActivity;
        this.mode = mode;
    }

    @Override
    public final Object a() {
        int mode = this.mode;
        RegistrationActivity registrationActivity = this.activity;
        switch (mode) {
            case 0:
                return registrationActivity.d();
            case 1:
                return registrationActivity.g();
            default:
                return registrationActivity.e();
        }
    }

}
