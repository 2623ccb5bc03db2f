/*
 * Supplies a value on demand by returning the result of a method on the held ComplaintActivity.
 * Modes 0 and 1 each pick one method, and any other mode falls to a third.
 */
package app.callbacks2;

import com.ralvilio.activity.ComplaintActivity;

public final class ComplaintProvider implements gf.a {

    public final int mode;

    public final ComplaintActivity activity;

    public ComplaintProvider(ComplaintActivity complaintActivity, int mode) {
        this.activity = complaintActivity;
        this.mode = mode;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }

}
