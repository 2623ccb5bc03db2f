package callbacks;

import app.callbacks2.ApiCallConsumer;
import app.dmr.beneficiary.SpinnerOrSelectionHandler;
import app.ui.MenuAction;

import bindings.BillDialogViews;

import com.ralvilio.activity.ParentActivity;

/**
 * The menuState holder of the money-transfer send screens while their registration sheet is open:
 * once the state list has been stored (STATE), the sheet's state spinner is filled again from it.
 * Kind 5 is the DMRCMN sheet (SpinnerOrSelectionHandler 0), 18 the NPP sheet (1).
 */
public class MenuStateCallback implements ApiCallConsumer {
    public final int kind;
    public final ParentActivity activity;
    public final BillDialogViews views;

    public MenuStateCallback(int kind, ParentActivity activity, BillDialogViews views) {
        this.kind = kind;
        this.activity = activity;
        this.views = views;
    }

    @Override
    public final void onApiCall(MenuAction apiCallType) {
        if (apiCallType == MenuAction.STATE) {
            activity.launchTask(new SpinnerOrSelectionHandler(activity, views, kind == 5 ? 0 : 1));
        }
    }
}
