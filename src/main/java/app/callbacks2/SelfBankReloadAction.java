/*
 * Resets the SelfBankActivity form each time a() is called and returns the shared se.m_2.a value.
 * Both branches perform the same reset, so type 0 and any other type behave identically.
 */
package app.callbacks2;

import com.ralvilio.activity.SelfBankActivity;

public final class SelfBankReloadAction implements gf.a {
    public final int type;
    public final SelfBankActivity activity;

    public SelfBankReloadAction(SelfBankActivity selfBankActivity, int type) {
        this.type = type;
        this.activity = selfBankActivity;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = se.m_2.a;
        SelfBankActivity selfBankActivity = this.activity;
        switch (this.type) {
            case 0: {
                int flag = SelfBankActivity.DEFAULT_FLAG;
                selfBankActivity.resetForm();
                return unit;
            }
            default: {
                int flag = SelfBankActivity.DEFAULT_FLAG;
                selfBankActivity.resetForm();
                return unit;
            }
        }
    }
}
