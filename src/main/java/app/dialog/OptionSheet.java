package app.dialog;

import androidx.fragment.app.FragmentManager;

/** The wallet choice under the name TopupReqCallback uses; hands on to PaymentDialogHelper. */
public final class OptionSheet {
    private OptionSheet() {
    }

    public static void show(FragmentManager fragmentManager, WalletSelectListener listener) {
        PaymentDialogHelper.showDialog(fragmentManager, listener);
    }
}
