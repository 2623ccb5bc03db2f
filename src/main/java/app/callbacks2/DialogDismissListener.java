/*
 * Click handler that closes the dialog it was built with and returns the shared se.m_2.a value,
 * whatever the type. The type only decides which activity constant is read before dismissing:
 * ParentActivity for 0 and 1, ProfileActivity for 2, SelfBankActivity for 3 and TopReqListActivity
 * for any other value.
 */
package app.callbacks2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.ralvilio.activity.ParentActivity;
import com.ralvilio.activity.ProfileActivity;
import com.ralvilio.activity.SelfBankActivity;
import com.ralvilio.activity.TopReqListActivity;

public final class DialogDismissListener implements gf.l_2 {
    public final int type;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog bottomSheetDialog, int type) {
        this.type = type;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final Object i(Object it) {
        kotlin.Unit unit = se.m_2.a;
        switch (this.type) {
            case 0: {
                // The clicked argument is cast to View, so a non-View argument throws
                // ClassCastException before the dialog is dismissed.
                View view = (View) it;
                int flag = ParentActivity.DEFAULT_FLAG;
                this.dialog.dismiss();
                break;
            }
            case 1: {
                View view = (View) it;
                int flag = ParentActivity.DEFAULT_FLAG;
                this.dialog.dismiss();
                break;
            }
            case 2: {
                View view = (View) it;
                int flag = ProfileActivity.defaultFlag;
                this.dialog.dismiss();
                break;
            }
            case 3: {
                View view = (View) it;
                int flag = SelfBankActivity.DEFAULT_FLAG;
                this.dialog.dismiss();
                break;
            }
            default: {
                View view = (View) it;
                int flag = TopReqListActivity.DEFAULT_FLAG;
                this.dialog.dismiss();
                break;
            }
        }
        return unit;
    }
}
