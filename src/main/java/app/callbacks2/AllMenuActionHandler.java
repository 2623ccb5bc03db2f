/*
 * Serves as the click and observer callbacks of AllMenuActivity, with the branch fixed by the mode
 * given at construction. Modes 0 to 3 take a clicked View and toggle one of four recycler view and
 * expand icon pairs. Modes 4 to 7 take a MenuModel and open the screen it names, and mode 6 first
 * routes a few screen types elsewhere. Any other mode treats its argument as an ApiResponse: it
 * shows or hides the shared progress dialog and reports errors. Every branch returns Unit, and any
 * exception, checked or not, leaves invoke through rethrow.
 */
package app.callbacks2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.dialog.DialogUtils;
import app.menu.ApiResponse;
import app.menu.MenuModel;
import app.misc.ProgressDialogHelper;
import app.ui.MenuUtils;
import app.ui.ScreenType;

import com.ralvilio.activity.AllMenuActivity;
import com.ralvilio.activity.ParentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AllMenuActionHandler implements Function1 {
    /**
     * Picks the branch of invoke. It is final, so one instance only ever plays one role.
     */
    public final int mode;
    /**
     * The activity that every branch reads from and acts on; this callback keeps a strong
     * reference to it.
     */
    public final AllMenuActivity obj;

    public AllMenuActionHandler(AllMenuActivity allMenuActivity, int i) {
        this.mode = i;
        this.obj = allMenuActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The try exists because the default branch calls JSON getters that throw checked
        // exceptions, which Function1.invoke cannot declare.
        try {
            Unit unit = Unit.INSTANCE;
            AllMenuActivity allMenuActivity = this.obj;
            // The argument type depends on mode: a View for 0 to 3, a MenuModel for 4 to 7, and an
            // ApiResponse otherwise. A mismatched pairing fails with ClassCastException at the
            // cast.
            switch (this.mode) {
                case 0:
                    View it = (View) obj;
                    int i = AllMenuActivity.DEFAULT_INDEX;
                    // Throws if the view is null, before any UI is touched.
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Each of modes 0 to 3 differs only in the recyclerViewN and expandIconN pair
                    // it passes.
                    MenuUtils.toggleExpand(allMenuActivity.getBinding().recyclerView1, allMenuActivity.getBinding().expandIcon1);
                    return unit;
                case 1:
                    View it2 = (View) obj;
                    int i2 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it2, "it");
                    MenuUtils.toggleExpand(allMenuActivity.getBinding().recyclerView2, allMenuActivity.getBinding().expandIcon2);
                    return unit;
                case 2:
                    View it3 = (View) obj;
                    int i3 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    MenuUtils.toggleExpand(allMenuActivity.getBinding().recyclerView3, allMenuActivity.getBinding().expandIcon3);
                    return unit;
                case 3:
                    View it4 = (View) obj;
                    int i4 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it4, "it");
                    MenuUtils.toggleExpand(allMenuActivity.getBinding().recyclerView4, allMenuActivity.getBinding().expandIcon4);
                    return unit;
                case 4:
                    MenuModel it5 = (MenuModel) obj;
                    int i5 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it5, "it");
                    // Modes 4, 5 and 7 are identical: they navigate straight to the model's
                    // menuName and navigationType.
                    ParentActivity.navigateTo(allMenuActivity, allMenuActivity, it5.menuName, it5.navigationType, null, null, 24);
                    return unit;
                case 5:
                    MenuModel it6 = (MenuModel) obj;
                    int i6 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it6, "it");
                    ParentActivity.navigateTo(allMenuActivity, allMenuActivity, it6.menuName, it6.navigationType, null, null, 24);
                    return unit;
                case 6:
                    MenuModel it7 = (MenuModel) obj;
                    int i7 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it7, "it");
                    ScreenType navigationType = it7.navigationType;
                    // The branch depends on the enum's declaration order, so reordering or
                    // inserting ScreenType constants changes which types reach cases 56 to 59.
                    switch (navigationType.ordinal()) {
                        case 56:
                        case 57:
                        case 58:
                            // The chosen type is stored on the activity before the location check,
                            // so it is already set when the runner passed to checkLocationAndRun
                            // executes.
                            allMenuActivity.serviceType = navigationType;
                            allMenuActivity.checkLocationAndRun(new ParentActionRunner(allMenuActivity, 4));
                            break;
                        case 59:
                            // The biometric sheet reference is cleared before the status request
                            // is sent.
                            allMenuActivity.biometricSheet = null;
                            allMenuActivity.requestUpiKycStatus();
                            break;
                        default:
                            // Every other screen type navigates the same way as modes 4, 5 and 7.
                            ParentActivity.navigateTo(allMenuActivity, allMenuActivity, it7.menuName, it7.navigationType, null, null, 24);
                            break;
                    }
                    return unit;
                case 7:
                    MenuModel it8 = (MenuModel) obj;
                    int i8 = AllMenuActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(it8, "it");
                    ParentActivity.navigateTo(allMenuActivity, allMenuActivity, it8.menuName, it8.navigationType, null, null, 24);
                    return unit;
                default:
                    // Reached for mode 8 and any other value outside 0 to 7.
                    ApiResponse it9 = (ApiResponse) obj;
                    int i9 = AllMenuActivity.DEFAULT_INDEX;
                    boolean z = it9.loading;
                    // Loading true shows the shared progress dialog. Loading false hides it only
                    // when it exists and is showing, so repeated non-loading responses do nothing.
                    if (z) {
                        ProgressDialogHelper.showProgress(allMenuActivity);
                    } else {
                        Dialog dialog = ProgressDialogHelper.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            // The static field is read again after the check; dismiss is only
                            // reached once that check found a showing dialog.
                            Dialog dialog2 = ProgressDialogHelper.progressDialog;
                            Intrinsics.checkNotNull(dialog2);
                            dialog2.dismiss();
                        }
                    }
                    // Errors are logged and shown in a status dialog; the response part below is
                    // still checked independently.
                    if (it9.errorMessage != null) {
                        Log.e("TAG", "Error: " + it9.errorMessage);
                        DialogUtils.showStatusDialog(2, allMenuActivity, "Error!", it9.errorMessage);
                    }
                    if (it9.response != null) {
                        // Throws JSONException when MRRESP or STCODE is missing; the catch below
                        // passes it on unchecked.
                        String string = it9.response.getJSONObject("MRRESP").getString("STCODE");
                        if (!string.equals("0")) {
                            string.equals("1");
                        }
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that the statement
            // ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
